/*
 * Runs the network export to the given URI inside a coroutine and reports the outcome in
 * resultState. On success this reads e.g. "Exported 42 networks"; otherwise it reads "Export
 * failed: " plus the exception message.
 */
package app.map

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.location.tasks.MapViewModel
import kotlinx.coroutines.CoroutineScope

internal class ExportNetworksTask(private val repository: MapViewModel, private val uri: Uri, private val resultState: MutableState<String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val state = resultState
        val result = repository.writeToUri(uri)
        val error = result.exceptionOrNull()
        val message = if (error == null) "Exported ${result.getOrThrow()} networks" else "Export failed: ${error.message}"
        state.value = message
    }
}
