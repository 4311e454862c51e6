/*
 * Result handler for a URI picker. A null URI does nothing; otherwise it launches a drive export
 * in the given scope and writes the outcome into the status state.
 */
package app.map

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.location.tasks.MapViewModel
import com.talsato.location.DriveSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UriPickerLambda(
    private val scope: CoroutineScope,
    private val repository: MapViewModel,
    private val summary: DriveSummary,
    private val status: MutableState<String>,
    private val kind: Int
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // Kind 0 calls exportDriveNetworks inside a launched coroutine. Any other kind launches
        // ExportCoroutine, which reports the point count or the failure message.
        when (kind) {
            0 -> {
                uri?.let {
                    scope.launch { exportDriveNetworks(repository, summary, it, status) }
                }
            }
            else -> {
                uri?.let {
                    scope.launch(block = ExportCoroutine(repository, summary, it, status))
                }
            }
        }
    }
}
