/*
 * Reads anchors from a URI through the view model and writes one status line describing the
 * outcome into shared Compose state, so the screen shows how the import ended.
 */
package app.map

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.location.tasks.MapViewModel
import com.talsato.location.LocalAnchorStore

internal class ImportAnchorsAction(
    private val viewModel: MapViewModel,
    private val uri: Uri,
    private val statusState: MutableState<String>,
) {
    public suspend fun run() {
        val id = viewModel.readFromUri(uri).fold(
            onSuccess = { result: LocalAnchorStore.ImportResult ->
                buildString {
                    append("Imported ${result.imported} networks")
                    // Skip counts appear only when above zero: imported 5, skippedCells 0 and
                    // skippedNoPosition 2 give "Imported 5 networks, 2 without position".
                    if (result.skippedCells > 0) append(", skipped ${result.skippedCells} cells")
                    if (result.skippedNoPosition > 0) append(", ${result.skippedNoPosition} without position")
                }
            },
            onFailure = { "Import failed: ${it.message}" },
        )
        statusState.value = id
    }
}
