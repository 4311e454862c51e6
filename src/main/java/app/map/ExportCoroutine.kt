/*
 * A coroutine body that exports one drive summary to the chosen URI through the map view model and
 * writes a readable outcome into the shared status state.
 */
package app.map

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.location.tasks.MapViewModel
import com.talsato.location.DriveSummary
import kotlinx.coroutines.CoroutineScope

class ExportCoroutine(
    private val repository: MapViewModel,
    private val summary: DriveSummary,
    private val uri: Uri,
    private val exporting: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val summaryId = summary.id
        val result = repository.exportToUri(summaryId, uri)
        // On success the result value is shown as a count, so 42 gives "Exported 42 points". On
        // failure the exception message, possibly null, is appended.
        exporting.value =
            if (result.isSuccess) {
                "Exported ${result.getOrNull()} points"
            } else {
                "Export failed: ${result.exceptionOrNull()?.message}"
            }
    }
}
