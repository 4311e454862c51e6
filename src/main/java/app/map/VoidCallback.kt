/*
 * A zero-argument callable that runs one scanner action on a ScannerViewModel, picked by the
 * caseId fixed at construction. Cases load bonded Bluetooth devices into state for the MeshCore
 * BLE, Galdevel BLE or APRS TNC links, stop connections, launch TLE refreshes, start or stop a BLE
 * TNC scan, clear FM RDS data, or set connection and cell-scanning flags. Every result is written
 * by copying viewModel.state inside update, and problems are appended to its errors list. Each
 * invoke returns Unit.
 */
package app.map

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanSettings
import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.location.tasks.ScannerViewModel
import app.location.tasks.runCubeSatRefresh
import app.location.tasks.runTleRefresh
import app.radio.TncBleScanner
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class VoidCallback(
    val viewModel: ScannerViewModel,
    val caseId: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Used by case 14 to clear both mesh BLE flags and append one error entry per call, either the
     * Galdevel BLE error or a fixed message when it is null. Repeated calls therefore add repeated
     * entries.
     */
    private fun setDisconnectedStatus() {
        viewModel.state.update {
            it.copy(
                isMeshBleConnected = false,
                isMeshBleConnecting = false,
                errors =
                    it.errors + (
                        viewModel.galdevelBle.error
                            ?: "Galdevel BLE disconnected"
                    ),
            )
        }
    }

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val meshCoreBle = viewModel.meshCoreBle
                // The permission check and the bonded-device lookup run inside update.
                // MutableStateFlow.update may rerun its lambda when another writer races it, so
                // these reads can happen more than once per call.
                viewModel.state.update { s ->
                    val granted = if (Build.VERSION.SDK_INT >= 31) {
                        // From API 31 reading bonded devices needs BLUETOOTH_CONNECT, and 0 is
                        // PackageManager.PERMISSION_GRANTED. Below 31 this case treats the
                        // permission as granted.
                        ContextCompat.checkSelfPermission(meshCoreBle.context, "android.permission.BLUETOOTH_CONNECT") == 0
                    } else {
                        true
                    }
                    var devices: List<BluetoothDevice> = emptyList()
                    if (granted) {
                        // A missing manager, adapter or bonded set keeps the empty list, so the
                        // state is always replaced and never left with stale devices.
                        devices = meshCoreBle.bluetoothManager?.adapter?.bondedDevices?.toList() ?: devices
                    }
                    s.copy(meshCoreBlePairedDevices = devices)
                }
                return Unit
            }
            1 -> {
                viewModel.stopMeshCoreBle()
                return Unit
            }
            2 -> {
                viewModel.stopMeshCoreTcp()
                return Unit
            }
            3 -> {
                viewModel.stopGaldevelTcp()
                return Unit
            }
            4 -> {
                val meshBle = viewModel.galdevelBle
                viewModel.state.update { s ->
                    var devices: List<BluetoothDevice> = emptyList()
                    // Unlike case 0, the permission decision here is delegated to the Galdevel BLE
                    // object's own hasPermission.
                    if (meshBle.hasPermission()) {
                        devices = meshBle.bluetoothManager?.adapter?.bondedDevices?.toList() ?: devices
                    }
                    s.copy(meshBlePairedDevices = devices)
                }
                return Unit
            }
            5 -> {
                viewModel.stopGaldevelBle()
                return Unit
            }
            6 -> {
                viewModel.stopGaldevelBle()
                return Unit
            }
            7 -> {
                val state = viewModel.state
                // Each refresh sets its flag before launching and clears it when done, so a second
                // request while one is running starts nothing new.
                if (!state.value.isOrbcommTleRefreshing) {
                    state.update { s -> s.copy(isOrbcommTleRefreshing = true) }
                    // The two refreshes are guarded separately, so the CubeSat refresh can start
                    // even while the Orbcomm refresh is still running, and the other way round.
                    viewModel.viewModelScope.launch { viewModel.runTleRefresh() }
                }
                if (!state.value.isCubesatTleRefreshing) {
                    state.update { s -> s.copy(isCubesatTleRefreshing = true) }
                    viewModel.viewModelScope.launch { viewModel.runCubeSatRefresh() }
                }
                return Unit
            }
            8 -> {
                val aprsTnc = viewModel.aprsTnc
                viewModel.state.update { s ->
                    val context = aprsTnc.context
                    // Below API 31 this case checks the legacy BLUETOOTH permission instead of
                    // assuming it is granted as case 0 does.
                    val granted = if (Build.VERSION.SDK_INT >= 31) {
                        context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0
                    } else {
                        context.checkSelfPermission("android.permission.BLUETOOTH") == 0
                    }
                    var devices: List<BluetoothDevice> = emptyList()
                    if (granted) {
                        devices = aprsTnc.bluetoothManager?.adapter?.bondedDevices?.toList() ?: devices
                    }
                    s.copy(aprsPairedDevices = devices)
                }
                return Unit
            }
            9 -> {
                // isAprsBleDiscovering is set before the scan starts and is cleared again below if the
                // scanner reports an error.
                viewModel.state.update { s -> s.copy(isAprsBleDiscovering = true) }
                // The device-found callback is built on every call but is attached to the scanner
                // only when a scan actually starts.
                val cbQ = NodeListPacket(viewModel, 16)
                val scanner = viewModel.aprsTnc.scanner
                // Start a BLE scan for TNCs unless one is already running
                if (!scanner.isScanning) {
                    val context = scanner.context
                    val granted = if (Build.VERSION.SDK_INT >= 31) {
                        // On API 31 and later BLE scanning needs BLUETOOTH_SCAN. Older versions
                        // return scan results only with ACCESS_FINE_LOCATION.
                        context.checkSelfPermission("android.permission.BLUETOOTH_SCAN") == 0
                    } else {
                        context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0
                    }
                    if (granted) {
                        // The adapter returns a null LE scanner while Bluetooth is switched off.
                        // That case is reported as an error instead of starting a scan.
                        val leScanner = scanner.bluetoothManager?.adapter?.bluetoothLeScanner
                        if (leScanner == null) {
                            scanner.lastError = "Bluetooth is off"
                            Log.w("SNtnc", "discovery aborted: ${scanner.lastError}")
                        } else {
                            scanner.onDeviceFound = cbQ
                            // Earlier results, the last error and the last-seen time are reset
                            // before starting, so a new scan shows only devices it finds itself.
                            scanner.foundDevices.clear()
                            scanner.lastError = null
                            scanner.lastSeenMs = 0L
                            // Scan mode 2 is ScanSettings.SCAN_MODE_LOW_LATENCY.
                            val settings = ScanSettings.Builder().setScanMode(2).build()
                            val started = try {
                                // startScan can throw, for example a SecurityException. The
                                // message is kept in lastError, so the check below clears the
                                // discovering flag and reports the message.
                                leScanner.startScan(TncBleScanner.SCAN_FILTERS, settings, scanner.scanCallback)
                                true
                            } catch (e: Exception) {
                                scanner.lastError = "BLE scan failed to start: ${e.message}"
                                Log.w("SNtnc", scanner.lastError!!)
                                false
                            }
                            if (started) {
                                // isScanning is set only after a successful start, so a failed
                                // attempt leaves the scanner free for the next request to try
                                // again.
                                scanner.isScanning = true
                            }
                        }
                    } else {
                        scanner.lastError = "Bluetooth scan permission denied"
                        Log.w("SNtnc", "discovery aborted: ${scanner.lastError}")
                    }
                }
                // Any error, from this attempt or one left over when a scan was already running,
                // clears isAprsBleDiscovering and is added to the error list.
                val err = viewModel.aprsTnc.scanner.lastError
                if (err != null) {
                    viewModel.state.update { s ->
                        s.copy(isAprsBleDiscovering = false, errors = s.errors + err)
                    }
                }
                return Unit
            }
            10 -> {
                // The scanner is stopped before the flag is cleared, so the UI stops showing
                // discovery only once the scan is told to stop.
                viewModel.aprsTnc.scanner.stop()
                viewModel.state.update { s ->
                    s.copy(isAprsBleDiscovering = false)
                }
                return Unit
            }
            11 -> {
                viewModel.stopAprsTnc()
                return Unit
            }
            12 -> {
                val fmRdsSdr = viewModel.fmRds
                // Stations, groups and names are cleared before publishing, so the published list
                // ends up empty too.
                fmRdsSdr.stations.clear()
                // Clearing rdsGroups and psNames along with stations stops older groups or names
                // from filling the list again after publishing.
                fmRdsSdr.rdsGroups.clear()
                fmRdsSdr.psNames = emptyMap()
                fmRdsSdr.publish(true)
                // The state's station list and selected station are also reset here, independently
                // of whatever publish writes.
                viewModel.state.update { s ->
                    s.copy(fmRdsStations = emptyList(), fmRdsStation = null)
                }
                return Unit
            }
            13 -> {
                // Marks the mesh BLE link as connecting but not yet connected. Case 14 later
                // clears both flags.
                viewModel.state.update { s ->
                    s.copy(isMeshBleConnected = false, isMeshBleConnecting = true)
                }
                return Unit
            }
            14 -> {
                setDisconnectedStatus()
                return Unit
            }
            else -> {
                // Any caseId outside 0 to 14, including negatives, only sets isCellScanning and
                // starts nothing itself.
                viewModel.state.update { s -> s.copy(isCellScanning = true) }
                return Unit
            }
        }
    }
}
