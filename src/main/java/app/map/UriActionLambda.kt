/*
 * Handles a picked document URI: mode 0 starts an export and any other mode an import, each
 * launched on the given scope after an in-progress status is shown. A null URI changes nothing.
 */
package app.map

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.location.tasks.MapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UriActionLambda (
    private val scope: CoroutineScope,
    private val statusState: MutableState<String>,
    private val viewModel: MapViewModel,
    private val mode: Int,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        when (mode) {
            0 ->
                if (uri != null) {
                    statusState.value = "Exporting\u2026"
                    // The export sets the final status text when it finishes.
                    scope.launch { ExportNetworksTask(viewModel, uri, statusState)(this) }
                }

            else ->
                if (uri != null) {
                    statusState.value = "Importing\u2026"
                    // The import runs in the coroutine and then replaces "Importing…" with its
                    // summary or error text.
                    scope.launch {
                        ImportAnchorsAction(viewModel, uri, statusState).run()
                    }
                }
        }
    }
}
