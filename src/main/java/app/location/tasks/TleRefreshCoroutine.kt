package app.location.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Refreshes Orbcomm TLEs on the IO dispatcher, then copies the store's entry count and last-update
 * time into state; failures append an error. The refreshing flag is cleared either way.
 */
suspend fun ScannerViewModel.runTleRefresh() {
    try {
        withContext(Dispatchers.IO) { orbcomm.refreshTle() }
        _state.update {
            it.copy(
                orbcommSatelliteCount = orbcomm.tleStore.tles.size,
                orbcommTleLastUpdateMs = orbcomm.tleStore.lastUpdateMs,
            )
        }
    } catch (e: Exception) {
        _state.update { it.copy(errors = it.errors + "TLE refresh failed: ${e.message}") }
    } finally {
        _state.update { it.copy(isOrbcommTleRefreshing = false) }
    }
}
