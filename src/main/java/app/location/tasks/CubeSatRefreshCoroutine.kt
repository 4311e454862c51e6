package app.location.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Refreshes CubeSat TLEs off the main thread; any exception becomes an entry in the state's error
 * list instead of propagating.
 */
suspend fun ScannerViewModel.runCubeSatRefresh() {
    try {
        withContext(Dispatchers.IO) { cubeSatSdr.refreshTle() }
        state.update {
            it.copy(
                cubeSatTleCount = cubeSatSdr.countTles(),
                cubeSatTleTimestamp = cubeSatSdr.latestTleTimestamp(),
            )
        }
    } catch (e: Exception) {
        state.update { it.copy(errors = it.errors + "CubeSat TLE refresh failed: ${e.message}") }
    }
}
