package app.location.tasks

import app.radio.SignalComparator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Waits two seconds, marks auto-select as pending, then publishes the nodes
 * collected so far in sorted order and auto-selects from them.
 */
suspend fun ScannerViewModel.runDelayedPublish() {
    // Nodes found during these first two seconds are published together rather than one at a time.
    delay(2_000)
    autoSelectPending = true
    // Publish any nodes we already accumulated
    val snapshot = galdevelScanner.devices.values
        .sortedWith(SignalComparator(6))
    // With no nodes yet, state and selection stay untouched; the pending flag alone remains set.
    if (snapshot.isNotEmpty()) {
        state.update { it.copy(meshCoreDiscovered = snapshot) }
        ScannerViewModel.autoSelectBluetoothDevice(this, snapshot)
    }
}
