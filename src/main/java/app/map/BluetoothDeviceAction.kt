/*
 * Click handler for one Bluetooth device entry: it passes the device address to the callback,
 * collapses the menu, and runs the selection callback only when autoClose is set.
 */
package app.map

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.MutableState

class BluetoothDeviceAction(
    private val onDevice: (String) -> Unit,
    private val device: BluetoothDevice,
    private val autoClose: Boolean,
    private val onSelected: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onDevice(device.getAddress())
        expanded.value = false
        if (autoClose) {
            onSelected.invoke()
        }
    }
}
