package app.map

import androidx.compose.runtime.MutableState
import app.location.tasks.ScannerViewModel
import kotlinx.coroutines.flow.update

// Stores an edited host in the field state, the view model state and the
// shared preferences; kind picks the meshcore, mesh or rtl host.
class HostSettingWriter(
    private val viewModel: ScannerViewModel,
    private val hostState: MutableState<String>,
    private val kind: Int,
) : (String) -> Unit {
    /**
     * Every kind writes the same text three times; the state flow and preferences keys differ, so
     * a new kind needs all three.
     */
    override fun invoke(host: String) {
        when (kind) {
            0 -> {
                hostState.value = host
                viewModel.state.update { it.copy(meshCoreWifiHost = host) }
                viewModel.settings.edit().putString("meshcore_wifi_host", host).apply()
            }
            1 -> {
                hostState.value = host
                viewModel.state.update { it.copy(meshWifiHost = host) }
                viewModel.settings.edit().putString("mesh_wifi_host", host).apply()
            }
            else -> {
                hostState.value = host
                viewModel.state.update { it.copy(rtlHost = host) }
                viewModel.settings.edit().putString("rtl_host", host).apply()
            }
        }
    }
}
