/*
 * Handles a picked device address in one of three ways chosen by variant. 0 stores it as the mesh
 * BLE address, both in the view model state and in settings. 1 registers it as the APRS TNC over
 * SPP, and any other value registers it over BLE. Each path connects at once only when the
 * matching auto-connect flag on the captured signal is set.
 */
package app.map

import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.radio.TncTransport
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update

internal class AddressSelectHandler(private val variant: Int, private val signal: SignalUiState, private val repository: ScannerViewModel) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (variant) {
            0 -> {
                val address = p1
                repository.state.update { it.copy(meshBleDeviceAddress = address) }
                repository.settings.edit().putString("mesh_ble_address", address).apply()
                // An empty address is still stored and persisted, but it never starts a
                // connection.
                if (signal.meshBleAutoConnect && address.length > 0) {
                    repository.connectGaldevelBle(address)
                }
            }
            1 -> {
                val transport = TncTransport.SPP
                repository.setAprsTncDevice(p1, transport)
                if (signal.aprsAutoConnect && p1.length > 0) {
                    repository.connectAprsTnc(p1, transport)
                }
            }
            else -> {
                val transport = TncTransport.BLE
                repository.setAprsTncDevice(p1, transport)
                if (signal.aprsAutoConnect && p1.length > 0) {
                    repository.connectAprsTnc(p1, transport)
                }
            }
        }
    }
}
