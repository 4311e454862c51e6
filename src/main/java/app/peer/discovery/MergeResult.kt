package app.peer.discovery

// Merged local and peer signals, the raw peer copies, and merge counters.
data class MergeResult(
    val wifi: List<LocalWifiNetwork>,
    val ble: List<LocalBluetoothDevice>,
    val cell: List<LocalCellTower>,
    val mesh: List<LocalMeshNode>,
    val aprs: List<LocalAprsStation>,
    val adsb: List<LocalAdsbAircraft>,
    val orbcomm: List<LocalOrbcommFix>,
    val cubesat: List<LocalCubesatFix>,
    val fmTower: List<LocalFmRdsTowerFix>,
    val peerWifi: List<LocalWifiNetwork>,
    val peerBle: List<LocalBluetoothDevice>,
    val peerCell: List<LocalCellTower>,
    val peerMesh: List<LocalMeshNode>,
    val peerAdsb: List<LocalAdsbAircraft>,
    val peerOrbcomm: List<LocalOrbcommFix>,
    val peerCubesat: List<LocalCubesatFix>,
    val peerFmTower: List<LocalFmRdsTowerFix>,
    val addedSignals: Int,
    val peersConsidered: Int,
    val peersAccepted: Int,
    val rejectionsByReason: Map<String, Int>,
) {
    // Short form: peer lists are empty and the added/accepted counters are zero.
    constructor(
        wifi: List<LocalWifiNetwork>,
        ble: List<LocalBluetoothDevice>,
        cell: List<LocalCellTower>,
        mesh: List<LocalMeshNode>,
        aprs: List<LocalAprsStation>,
        adsb: List<LocalAdsbAircraft>,
        orbcomm: List<LocalOrbcommFix>,
        cubesat: List<LocalCubesatFix>,
        fmTower: List<LocalFmRdsTowerFix>,
        peersConsidered: Int,
        rejectionsByReason: Map<String, Int>,
    ) : this(
        wifi, ble, cell, mesh, aprs, adsb, orbcomm, cubesat, fmTower,
        emptyList(), emptyList(), emptyList(), emptyList(),
        emptyList(), emptyList(), emptyList(), emptyList(),
        addedSignals = 0, peersConsidered = peersConsidered,
        peersAccepted = 0, rejectionsByReason = rejectionsByReason,
    )
}
