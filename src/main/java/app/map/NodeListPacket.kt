package app.map

import app.location.tasks.ScannerViewModel
import com.talsato.model.BluetoothSignal
import kotlinx.coroutines.flow.update

/** VoidCallback kind 9's found-TNC callback (kind 16): the BLE TNCs found so far go to the state. */
class NodeListPacket(private val viewModel: ScannerViewModel, private val kind: Int) : (List<BluetoothSignal>) -> Unit {
    override fun invoke(devices: List<BluetoothSignal>) {
        viewModel.state.update { it.copy(aprsBleCandidates = devices) }
    }
}
