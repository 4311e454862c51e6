package app.location.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Refreshes CubeSat TLEs off the main thread; any exception becomes an entry in the state's error
 * list instead of propagating. The refreshing flag is cleared either way.
 */
suspend fun ScannerViewModel.runCubeSatRefresh() {
    try {
        withContext(Dispatchers.IO) { cubeSat.refreshTle() }
        _state.update {
            it.copy(
                cubesatSatelliteCount = cubeSat.countTles(),
                cubesatTleLastUpdateMs = cubeSat.latestTleTimestamp(),
            )
        }
    } catch (e: Exception) {
        _state.update { it.copy(errors = it.errors + "CubeSat TLE refresh failed: ${e.message}") }
    } finally {
        _state.update { it.copy(isCubesatTleRefreshing = false) }
    }
}
