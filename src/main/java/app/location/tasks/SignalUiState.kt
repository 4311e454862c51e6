/*
 * Holds one immutable snapshot of every scanner's results, flags, settings, counters and link
 * status for the signal screens. When an instance is built, each scanner's local results are
 * combined with the matching PeerOverlay list through CollectionCapacity.mergeWithPeers, using a
 * key from SignalKeyMapper. These merged lists are body properties, so a data class leaves them
 * out of equals, hashCode, toString and the copy parameters, but copy still rebuilds them because
 * it constructs a new instance. meshCount, totalItemCount and isAnyScanActive are getters, worked
 * out again on every read from the merged lists and the flags.
 */
package app.location.tasks

import android.bluetooth.BluetoothDevice
import app.radio.AdsbState
import app.radio.AprsRegion
import app.radio.Candidate
import app.radio.MeshCensus
import app.radio.MeshCoreCensus
import app.radio.MeshCoreRadio
import app.radio.MeshWifiLinkStatus
import app.radio.NrMode
import app.radio.PacketSource
import app.radio.TncTransport
import app.radio.WaterfallStatus
import app.util.CollectionCapacity
import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import com.talsato.model.BluetoothSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.CubeSatFix
import com.talsato.model.CubeSatPass
import com.talsato.model.FmTowerFix
import com.talsato.model.GaldevelSignal
import com.talsato.model.MeshCoreSignal
import com.talsato.model.OrbcommFix
import com.talsato.model.OrbcommPass
import com.talsato.model.RdsStation
import com.talsato.model.WiFiSignal

/**
 * Snapshot of the state shown by the signal screens.
 */
data class SignalUiState(
    val localCellTowers: List<CellTowerSignal>,
    val peers: PeerOverlay,

    val nsaOperators: Map<Int, Pair<String, NrMode>>,
    val ntnLink: Candidate?,

    val localWifiNetworks: List<WiFiSignal>,
    val localBluetoothDevices: List<BluetoothSignal>,
    val localMeshNodes: List<GaldevelSignal>,
    val aprsStations: List<AprsSignal>,
    val aprsTncStations: List<AprsSignal>,
    val aprsSdrStations: List<AprsSignal>,
    val aprsPeerStations: List<AprsSignal>,
    val aprsPackets: List<AprsSignal>,
    val aprsSdrPackets: List<AprsSignal>,
    val isAprsSdrScanning: Boolean,
    val aprsSdrRegion: AprsRegion,
    val aprsSdrBursts: Long,
    val aprsSdrFramesBadCrc: Long,
    val aprsSdrPeakSnrDb: Double,
    val localAdsbAircraft: List<AdsbSignal>,
    val localOrbcommFixes: List<OrbcommFix>,
    val orbcommPasses: List<OrbcommPass>,
    val orbcommActivePass: OrbcommPass?,
    val orbcommTleLastUpdateMs: Long,
    val orbcommSatelliteCount: Int,
    val localCubesatFixes: List<CubeSatFix>,
    val cubesatPasses: List<CubeSatPass>,
    val cubesatActivePasses: List<CubeSatPass>,
    val cubesatTleLastUpdateMs: Long,
    val cubesatSatelliteCount: Int,
    val fmRdsStation: RdsStation?,
    val fmRdsStations: List<RdsStation>,
    val localFmRdsTowerFixes: List<FmTowerFix>,
    val fmFrequencyHz: Long,
    val fmRdsPilotLocked: Boolean,
    val fmRdsGroupsPerSec: Double,
    val fmRdsSweepActive: Boolean,
    val fmRdsSweepProgress: Double,
    val fmRdsSweepCurrentHz: Long,
    val isCellScanning: Boolean,
    val isWifiScanning: Boolean,
    val isBleScanning: Boolean,
    val isMeshScanning: Boolean,
    val isAprsScanning: Boolean,
    val isAdsbScanning: Boolean,
    val adsbLink: AdsbState,
    val isOrbcommScanning: Boolean,
    val isOrbcommTleRefreshing: Boolean,
    val isCubesatScanning: Boolean,
    val isCubesatTleRefreshing: Boolean,
    val isFmRdsScanning: Boolean,
    val isWaterfallScanning: Boolean,
    val waterfall: WaterfallStatus,
    val lastCellScanTime: Long,
    val lastWifiScanTime: Long,
    val lastBleScanTime: Long,
    val lastMeshScanTime: Long,
    val lastAprsScanTime: Long,
    val lastAdsbScanTime: Long,
    val autoScanEnabled: Boolean,
    val autoStartScannerEnabled: Boolean,
    val sdrMode: ConnectionState,
    val rtlHost: String,
    val rtlPort: Int,
    val aprsTncAddress: String,
    val aprsTncError: String?,
    val aprsAutoConnect: Boolean,
    val aprsPairedDevices: List<BluetoothDevice>,
    val aprsTncTransport: TncTransport,
    val aprsBleCandidates: List<BluetoothSignal>,
    val isAprsBleDiscovering: Boolean,

    // ---- Mesh BLE path ----
    val meshBleDeviceAddress: String,
    val meshBleAutoConnect: Boolean,
    val isMeshBleConnecting: Boolean,
    val isMeshBleConnected: Boolean,
    val meshBlePairedDevices: List<BluetoothDevice>,

    // ---- Mesh WiFi path ----
    val meshWifiAutoDetect: Boolean,
    val meshWifiHost: String,
    val meshWifiPort: Int,
    val meshWifiDiscovered: List<MeshWifiDevice>,
    val meshWifiSelectedName: String,

    // ---- Mesh census ----
    val meshCensus: MeshCensus,

    // ---- MeshCore path ----
    val meshCoreContacts: List<MeshCoreSignal>,
    val meshCoreCensus: MeshCoreCensus,
    val meshCoreBleAddress: String,
    val meshCoreBlePairedDevices: List<BluetoothDevice>,
    val isMeshCoreBleConnected: Boolean,
    val meshCoreBleAutoDetect: Boolean,
    val meshCoreDiscovered: List<MeshCoreRadio>,
    val meshCoreWifiHost: String,
    val meshCoreWifiPort: Int,
    val meshCoreWifiAutoConnect: Boolean,
    val meshCoreWifiLink: MeshWifiLinkStatus,

    // ---- Mesh WiFi link status ----
    val meshWifiLink: MeshWifiLinkStatus,

    val droneDetectionEnabled: Boolean,
    val droneNanEnabled: Boolean,
    val droneNanAvailable: Boolean,

    val errors: List<String>,

    // ---- Kept for the scanner callbacks (MeshActionHandler kinds 12, 13, 18, 19) ----
    val pciNrMode: Map<String, NrMode> = emptyMap(),
    val rawResults: List<*> = emptyList<Any>(),
    val isRawScanning: Boolean = false,
    val statsTimestamp: Long = 0L,
    val dmrLastPacket: List<String> = emptyList(),
    val availableDevices: List<*> = emptyList<Any>(),
    val devicesPollTick: Long = 0L,
) {
    // Pre-computed combined lists for each scanner type (local + peer merged).
    val cellTowerItems: List<CellTowerSignal> =
        CollectionCapacity.mergeWithPeers(localCellTowers, peers.cellResults, SignalKeyMapper.CELL_TOWER_ID)

    // Local WiFi networks and peers.wifiResults are combined using the WIFI_BSSID key. Like every
    // merged list here, it is computed only once, in the constructor, so a change to either input
    // shows up only in a new instance made with copy.
    val wifiItems: List<WiFiSignal> =
        CollectionCapacity.mergeWithPeers(localWifiNetworks, peers.wifiResults, SignalKeyMapper.WIFI_BSSID)

    // Local Bluetooth devices and peers.bleResults are combined using the BLUETOOTH_ADDRESS key.
    // aprsBleCandidates is a separate list of BluetoothSignal and is not part of this merge.
    val bluetoothItems: List<BluetoothSignal> =
        CollectionCapacity.mergeWithPeers(localBluetoothDevices, peers.bleResults, SignalKeyMapper.BLUETOOTH_ADDRESS)

    // MeshCore contacts are kept out of this merge and have no peer list. They are added only in
    // meshCount, so code that walks meshItems sees Galdevel nodes only.
    val meshItems: List<GaldevelSignal> =
        CollectionCapacity.mergeWithPeers(localMeshNodes, peers.meshResults, SignalKeyMapper.GALDEVEL_NODE_ID)

    /** Total mesh nodes: mesh items plus MeshCore contacts */
    val meshCount: Int
        get() = meshItems.size + meshCoreContacts.size

    // Local aircraft and peers.adsbResults are combined using the ADSB_ICAO key. adsbLink and
    // isAdsbScanning describe the receiver and play no part in this list.
    val adsbItems: List<AdsbSignal> =
        CollectionCapacity.mergeWithPeers(localAdsbAircraft, peers.adsbResults, SignalKeyMapper.ADSB_ICAO)

    // Only the fixes are merged with peers, matched by the ORBCOMM_PASS_ID key. orbcommPasses and
    // orbcommActivePass come through exactly as given and are not added to totalItemCount.
    val orbcommItems: List<OrbcommFix> =
        CollectionCapacity.mergeWithPeers(localOrbcommFixes, peers.orbcommResults, SignalKeyMapper.ORBCOMM_PASS_ID)

    // The CubeSat fixes are merged with peers.cubesatResults using the CUBESAT_PASS_ID key.
    // cubesatPasses and cubesatActivePasses are not merged and are not counted in totalItemCount.
    val cubesatItems: List<CubeSatFix> =
        CollectionCapacity.mergeWithPeers(localCubesatFixes, peers.cubesatResults, SignalKeyMapper.CUBESAT_PASS_ID)

    // The FM tower fixes are merged with peers.fmTowerResults using the FM_TOWER_PI_FREQ key.
    // fmRdsStation and fmRdsStations are not part of this list. In totalItemCount below, each
    // scanner adds its merged list size, except APRS, which adds the unmerged aprsStations size,
    // and mesh, which adds meshCount.
    val fmRdsItems: List<FmTowerFix> =
        CollectionCapacity.mergeWithPeers(localFmRdsTowerFixes, peers.fmTowerResults, SignalKeyMapper.FM_TOWER_PI_FREQ)

    // Convenience totals
    val totalItemCount: Int
        get() = (
            cellTowerItems.size +
                wifiItems.size +
                bluetoothItems.size +
                meshCount +
                aprsStations.size +
                adsbItems.size +
                orbcommItems.size +
                cubesatItems.size +
                fmRdsItems.size
        )

    // In Kotlin, && binds tighter than ||, so the mesh WiFi link counts as active only when its
    // state is neither IDLE nor FAILED. Any other true flag makes the whole result true. For
    // example, with every flag false and the link state IDLE, the && clause is false and the
    // result is false. With the same flags and any other state except FAILED, the result is true.
    // A mesh BLE link that is still connecting or already connected also counts as active, even
    // with no scan running.
    val isAnyScanActive: Boolean
        get() = isCellScanning || isWifiScanning || isBleScanning || isMeshScanning ||
                isMeshBleConnecting || isMeshBleConnected ||
                meshWifiLink.state != PacketSource.IDLE &&
                meshWifiLink.state != PacketSource.FAILED ||
                isAprsScanning || isAprsSdrScanning || isAdsbScanning || isOrbcommScanning || isCubesatScanning ||
                isFmRdsScanning || isWaterfallScanning
}
