package app.map

import app.location.tasks.MapViewModel
import app.location.tasks.SignalUiState
import app.radio.TncTransport
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update

/**
 * Variant 0 stores a mesh BLE address, 1 a TNC over SPP, others a TNC over BLE; auto-connect needs
 * a non-empty address.
 */
internal class AddressSelectHandler(private val variant: Int, private val signal: SignalUiState, private val repository: MapViewModel) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (variant) {
            0 -> {
                val address = p1
                repository.uiState.update { it.copy(bleTncAddress = address) }
                // The address is persisted under this key so it survives restarts; apply writes
                // asynchronously.
                repository.prefs.edit().putString("mesh_ble_address", address).apply()
                // An empty address is saved but never connected to.
                if (signal.meshAutoConnect && address.length > 0) {
                    repository.connectMesh(address)
                }
            }
            1 -> {
                val transport = TncTransport.SPP
                repository.setTncAddress(p1, transport)
                if (signal.tncAutoConnect && p1.length > 0) {
                    repository.connectTnc(p1, transport)
                }
            }
            else -> {
                val transport = TncTransport.BLE
                repository.setTncAddress(p1, transport)
                if (signal.tncAutoConnect && p1.length > 0) {
                    repository.connectTnc(p1, transport)
                }
            }
        }
    }
}
