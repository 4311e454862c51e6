package app.location.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Refreshes Orbcomm TLEs on the IO dispatcher, then copies the store's entry count and last-update
 * time into state; failures append an error.
 */
suspend fun ScannerViewModel.runTleRefresh() {
    try {
        withContext(Dispatchers.IO) { orbcommSdr.refreshTle() }
        state.update {
            it.copy(
                tleCount = orbcommSdr.tleStore.entries.size,
                tleTimestamp = orbcommSdr.tleStore.lastUpdateMs,
            )
        }
    } catch (e: Exception) {
        state.update { it.copy(errors = it.errors + "TLE refresh failed: ${e.message}") }
    }
}
