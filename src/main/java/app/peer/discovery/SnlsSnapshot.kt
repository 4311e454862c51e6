/*
 * Carries one device's local signal lists, its id, its wall-clock creation time and the BSSIDs to
 * exclude. buildSnapshot fills it from UI state, and SnlsController seeds the HTTP handler with it
 * when the server starts.
 */
package app.peer.discovery

import com.talsato.model.AprsSignal

// Snapshot of local signals served to peer clients.
data class SnlsSnapshot(
    val deviceId: String,
    val snapshotTs: Long,
    val wifi: List<LocalWifiNetwork>,
    val ble: List<LocalBluetoothDevice>,
    val cells: List<LocalCellTower>,
    val mesh: List<LocalMeshNode>,
    val aprs: List<AprsSignal>,
    val adsb: List<LocalAdsbAircraft>,
    val orbcomm: List<LocalOrbcommFix>,
    val cubesat: List<LocalCubesatFix>,
    val fmTower: List<LocalFmRdsTowerFix>,
    val excludedBssids: List<String>,
) {
    companion object {
        /**
         * EMPTY, with timestamp zero and no signals, is the controller's initial snapshot until
         * one is assigned.
         */
        val EMPTY = SnlsSnapshot(
            deviceId = "",
            snapshotTs = 0L,
            wifi = emptyList(),
            ble = emptyList(),
            cells = emptyList(),
            mesh = emptyList(),
            aprs = emptyList(),
            adsb = emptyList(),
            orbcomm = emptyList(),
            cubesat = emptyList(),
            fmTower = emptyList(),
            excludedBssids = emptyList(),
        )
    }
}
