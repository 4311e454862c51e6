package app.location.tasks

import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import com.talsato.model.BluetoothSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.CubeSatFix
import com.talsato.model.FmTowerFix
import com.talsato.model.GaldevelSignal
import com.talsato.model.OrbcommFix
import com.talsato.model.WiFiSignal

/** The phone's own signals of one scan cycle (MapViewModel.collectSignals). */
data class ScanSignals(
    val cellTowersRaw: List<CellTowerSignal>,
    val wifiNetworksRaw: List<WiFiSignal>,
    val bleDevices: List<BluetoothSignal>,
    val meshNodes: List<GaldevelSignal>,
    val aprsStations: List<AprsSignal>,
    val adsbAircraft: List<AdsbSignal>,
    val orbcommFixes: List<OrbcommFix>,
    val cubesatFixes: List<CubeSatFix>,
    val fmTowerFixes: List<FmTowerFix>,
)
