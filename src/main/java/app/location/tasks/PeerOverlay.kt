package app.location.tasks

import com.talsato.model.AdsbSignal
import com.talsato.model.BluetoothSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.CubeSatFix
import com.talsato.model.FmTowerFix
import com.talsato.model.GaldevelSignal
import com.talsato.model.OrbcommFix
import com.talsato.model.WiFiSignal

/** Signals heard by LAN peers, shown beside the phone's own (SignalUiState merges them). */
data class PeerOverlay(
    val cellResults: List<CellTowerSignal>,
    val wifiResults: List<WiFiSignal>,
    val bleResults: List<BluetoothSignal>,
    val meshResults: List<GaldevelSignal>,
    val adsbResults: List<AdsbSignal>,
    val orbcommResults: List<OrbcommFix>,
    val cubesatResults: List<CubeSatFix>,
    val fmTowerResults: List<FmTowerFix>,
)
