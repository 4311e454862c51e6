/*
 * Suspending action that shares a drive summary's card image. It asks the view model to resolve
 * the summary id to a URI, opens a chooser around an ACTION_SEND intent for that URI, and stores
 * the outcome in statusState.
 */
package app.map

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.location.tasks.MapViewModel
import com.talsato.location.DriveSummary
import kotlinx.coroutines.CoroutineScope

/** Resolves the drive card, then opens the system share sheet; a failure is written to [statusState]. */
internal class ShareDriveCard(
    private val viewModel: MapViewModel,
    private val summary: DriveSummary,
    private val context: Context,
    private val statusState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The fold's value becomes the new status: null on success, which clears any earlier
        // error, or the failure's message otherwise.
        statusState.value = viewModel.resolveUri(summary.id)
            .fold(
                onSuccess = { uri ->
                    val send = Intent(Intent.ACTION_SEND).apply {
                        type = "image/png"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // Lets the chosen app read the content URI without holding its own
                        // permission.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(
                        Intent.createChooser(send, "Share drive card"),
                    )
                    null // clear any status
                },
                onFailure = { "Card failed: ${it.message}" },
            )
    }
}
