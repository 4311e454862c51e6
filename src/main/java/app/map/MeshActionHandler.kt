/*
 * Routes a single kind-tagged callback from ScannerViewModel into its MutableStateFlow-held state,
 * its settings and the start/stop calls of its radios, so one class can stand in for many distinct
 * listeners. The integer kind, fixed at construction, picks one branch of invoke. That branch
 * casts the untyped argument to the type it expects and applies it, mostly through state.update
 * copy calls. Some branches also persist a toggle to settings or restart a link. Other branches
 * hand the argument to ScannerViewModel helpers that merge node lists.
 */
package app.map

import app.location.tasks.ScannerViewModel
import app.radio.AdsbState
import app.radio.MeshCoreBleDevice
import com.talsato.model.AdsbSignal
import com.talsato.model.CellTowerSignal
import app.radio.MeshWifiLinkStatus
import app.radio.NrMode
import app.radio.PacketSource
import app.location.tasks.ConnectionState
import com.talsato.model.AprsSignal
import com.talsato.model.BluetoothSignal
import com.talsato.model.GaldevelSignal
import com.talsato.model.mergeAprsBySource
import kotlinx.coroutines.flow.update

/**
 * One callback of [ScannerViewModel]; [kind] selects which event the argument belongs to.
 */
class MeshActionHandler(private val viewModel: ScannerViewModel, private val kind: Int) :
    (Any?) -> Any? {
        /**
         * Every branch returns Unit; an argument of the wrong type for the kind throws
         * ClassCastException from the cast at the top of its branch.
         */
        override fun invoke(arg: Any?): Any? {
            when (kind) {
                10 -> {
                    val newState = arg as ConnectionState
                    val vm = viewModel
                    val oldState = vm.state.value.sdrMode
                    // Selecting the mode already active returns early, so the running receiver is
                    // not stopped and restarted.
                    if (oldState == newState) return Unit
                    // The old receiver is stopped while sdrMode still holds the old value, and the
                    // new one is started only after sdrMode is updated, so the start call sees the
                    // new mode in state. A value with no matching arm is neither stopped nor
                    // started.
                    when (oldState) {
                        ConnectionState.WIFI_ADSB -> vm.stopAdsb()
                        ConnectionState.CUBE_ORBITER -> vm.stopCubeSat()
                        ConnectionState.ORBCOMM -> vm.stopOrbcomm()
                        ConnectionState.FM_RDS -> vm.stopFmRds()
                        ConnectionState.APRS -> vm.stopAprsSdr()
                        ConnectionState.WATERFALL -> vm.stopWaterfall()
                    }
                    vm.state.update { it.copy(sdrMode = newState) }
                    when (newState) {
                        ConnectionState.WIFI_ADSB -> vm.startAdsb()
                        ConnectionState.CUBE_ORBITER -> vm.startCubeSat()
                        ConnectionState.ORBCOMM -> vm.startOrbcomm()
                        ConnectionState.FM_RDS -> vm.startFmRds()
                        ConnectionState.APRS -> vm.startAprsSdr()
                        ConnectionState.WATERFALL -> vm.startWaterfallScanner()
                    }
                    return Unit
                }
                11 -> {
                    val freq = arg as Long
                    viewModel.setWaterfallFrequency(freq); return Unit
                }
                12 -> {
                    val src = arg as List<*>
                    val cs = viewModel.cellScanner
                    val allLevels = cs.signalCache.values
                    val merged = HashMap<String, NrMode>()
                    // Merges per-PCI modes so ADVANCED wins: entries ("101", NSA), ("101",
                    // ADVANCED), ("101", NSA) leave "101" as ADVANCED, because once stored it
                    // satisfies the first test on every later pass. Any PCI never seen with
                    // ADVANCED ends as NSA, whatever other mode it carried.
                    for ((pci, mode) in allLevels) {
                        merged[pci] = when {
                            merged[pci] == NrMode.ADVANCED || mode == NrMode.ADVANCED ->
                                NrMode.ADVANCED
                            else -> NrMode.NSA
                        }
                    }
                    val allOps = cs.probeResults.values
                    // Prefer an operator with a name, then one with entries.
                    val best = allOps.maxByOrNull { (if (it.registeredPlmn != null) 2 else 0) + (if (it.availableServices.isNotEmpty()) 1 else 0) }
                    viewModel.state.update {
                        it.copy(
                            localCellTowers = src as List<CellTowerSignal>,
                            pciNrMode = merged,
                            ntnLink = best,
                            isCellScanning = false,
                            lastCellScanTime = System.currentTimeMillis()
                        )
                    }
                    return Unit
                }
                13 -> {
                    val r = arg as List<*>
                    viewModel.state.update { prev ->
                        prev.copy(
                            rawResults = r,
                            isRawScanning = false,
                            statsTimestamp = System.currentTimeMillis()
                        )
                    }
                    return Unit
                }
                14 -> {
                    val aircraft = arg as List<*>
                    viewModel.state.update {
                        it.copy(localAdsbAircraft = aircraft as List<AdsbSignal>, lastAdsbScanTime = System.currentTimeMillis())
                    }
                    return Unit
                }
                15 -> {
                    val status = arg as AdsbState
                    // A terminal link state clears isAdsbScanning; a non-terminal state leaves the
                    // flag as it was and never sets it to true.
                    viewModel.state.update { prev ->
                        prev.copy(
                            adsbLink = status,
                            isAdsbScanning = if (status.state.isTerminal) false else prev.isAdsbScanning
                        )
                    }
                    return Unit
                }
                16 -> {
                    val candidates = arg as List<*>
                    viewModel.state.update {
                        it.copy(aprsBleCandidates = candidates as List<BluetoothSignal>)
                    }; return Unit
                }
                17 -> {
                    val stations = arg as List<AprsSignal>
                    // The SDR list replaces aprsSdrStations and is merged with the peer and TNC
                    // lists from the same snapshot, so the combined aprsStations never mixes two
                    // different states if update retries the lambda.
                    viewModel.state.update { prev ->
                        val updated = mergeAprsBySource(stations, prev.aprsPeerStations, prev.aprsTncStations)
                        prev.copy(aprsStations = updated, aprsSdrStations = stations, lastAprsScanTime = System.currentTimeMillis())
                    }
                    return Unit
                }
                18 -> {
                    val packet = arg as String
                    viewModel.state.update {
                        it.copy(
                            dmrLastPacket = (it.dmrLastPacket + packet).takeLast(100)
                        )
                    }
                    return Unit
                }
                19 -> {
                    val newDevices = arg as List<*>
                    viewModel.state.update {
                        it.copy(
                            availableDevices = newDevices,
                            devicesPollTick = System.currentTimeMillis()
                        )
                    }; return Unit
                }
                20 -> {
                    val nodes = arg as List<*>
                    // The incoming list takes the second of the three source slots, the one filled
                    // from galdevelBle.nodes in kinds 26 and 28. The USB and TCP slots are re-read
                    // from their connections, so the merged result reflects all three sources.
                    ScannerViewModel.updateDevices(viewModel, ScannerViewModel.mergeGaldevelNodes(viewModel, viewModel.usbConnection.getNodes(), nodes as List<GaldevelSignal>, viewModel.galdevelTcp.getDiscoveredNodes()))
                    return Unit
                }
                21 -> {
                    val devices = arg as List<MeshCoreBleDevice>
                    // Discovered devices are written to state before auto-selection runs on the
                    // same list.
                    viewModel.state.update { it.copy(meshCoreDiscovered = devices) }
                    ScannerViewModel.autoSelectBluetoothDevice(viewModel, devices)
                    return Unit
                }
                22 -> {
                    val entries = arg as List<*>
                    viewModel.refreshGaldevelStats(); return Unit
                }
                23 -> {
                    val oldLevel = arg as String?
                    viewModel.state.update { it.copy(isMeshScanning = false, errors = oldLevel?.let { l -> it.errors + l } ?: it.errors) }
                    viewModel.refreshGaldevelStats(); return Unit
                }
                24 -> {
                    val entries = arg as List<*>
                    viewModel.refreshGaldevelStats(); return Unit
                }
                26 -> {
                    val usbList = arg as List<*>
                    // Same merge as kind 20, with the incoming list in the USB slot and the other
                    // two sources read live.
                    ScannerViewModel.updateDevices(viewModel, ScannerViewModel.mergeGaldevelNodes(viewModel, usbList as List<GaldevelSignal>, viewModel.galdevelBle.nodes.values.toList(), viewModel.galdevelTcp.getDiscoveredNodes()))
                    return Unit
                }
                25 -> {
                    val status = arg as MeshWifiLinkStatus
                    viewModel.state.update { prev ->
                        val failureLog = if (status.state == PacketSource.FAILED && status.detail.isNotBlank()) {
                            prev.errors + status.detail
                        } else prev.errors
                        prev.copy(
                            meshCoreWifiLink = status,
                            errors = failureLog
                        )
                    }; return Unit
                }
                28 -> {
                    val tcpList = arg as List<*>
                    // Same merge again, with the incoming list in the TCP slot.
                    ScannerViewModel.updateDevices(viewModel, ScannerViewModel.mergeGaldevelNodes(viewModel, viewModel.usbConnection.getNodes(), viewModel.galdevelBle.nodes.values.toList(), tcpList as List<GaldevelSignal>))
                    return Unit
                }
                27 -> {
                    val name = arg as String
                    // Drops every discovered service with that name; a later selection of the same
                    // name in kind 6 then finds no entry and does nothing.
                    viewModel.state.update { prev -> prev.copy(meshWifiDiscovered = prev.meshWifiDiscovered.filterNot { it.name == name }) }
                    return Unit
                }
                7 -> {
                    val autoStart = arg as Boolean
                    viewModel.state.update { it.copy(autoStartScannerEnabled = autoStart) }
                    // The toggle is applied to state first and then persisted with apply, which
                    // writes asynchronously.
                    viewModel.settings.edit().putBoolean("auto_start_scanner", autoStart).apply(); return Unit
                }
                9 -> {
                    val autoDetect = arg as Boolean
                    viewModel.state.update { it.copy(aprsAutoConnect = autoDetect) }
                    viewModel.settings.edit().putBoolean("aprs_auto_connect", autoDetect).apply()
                    return Unit
                }
                4 -> {
                    val autoDetect = arg as Boolean
                    viewModel.state.update { it.copy(meshCoreWifiAutoConnect = autoDetect) }
                    viewModel.settings.edit().putBoolean("meshcore_wifi_auto_connect", autoDetect).apply()
                    val state = viewModel.state.value
                    // Enabling with a stored host stops any existing TCP session before
                    // reconnecting to the stored host and port. Enabling with a blank host changes
                    // only the flag, and disabling stops the session.
                    if (autoDetect) {
                        if (state.meshCoreWifiHost.isNotBlank()) {
                            viewModel.stopMeshCoreTcp()
                            viewModel.connectMeshCoreTcp(state.meshCoreWifiHost, state.meshCoreWifiPort, true)
                        }
                    } else viewModel.stopMeshCoreTcp()
                    return Unit
                }
                5 -> {
                    val autoDetect = arg as Boolean
                    viewModel.state.update { it.copy(meshWifiAutoDetect = autoDetect) }
                    viewModel.settings.edit().putBoolean("mesh_wifi_auto_detect", autoDetect).apply()
                    // Enabling stops the current Galdevel TCP link before discovery restarts.
                    // Disabling stops NSD discovery, empties the discovered list and stops TCP, so
                    // no stale services stay selectable.
                    if (autoDetect) {
                        viewModel.stopGaldevelTcp()
                        viewModel.startGaldevelDiscovery()
                    } else {
                        viewModel.nsdDiscoveryManager.stop()
                        viewModel.state.update { it.copy(meshWifiDiscovered = emptyList()) }
                        viewModel.stopGaldevelTcp()
                    }
                    return Unit
                }
                8 -> {
                    val autoDetect = arg as Boolean
                    viewModel.state.update { it.copy(meshBleAutoConnect = autoDetect) }
                    viewModel.settings.edit().putBoolean("mesh_ble_auto_connect", autoDetect).apply()
                    return Unit
                }
                6 -> {
                    val serviceName = arg as String
                    val vm = viewModel
                    // The lookup and connection run under meshLock, so the entry found is the one
                    // connected. A name absent from meshWifiDiscovered is ignored, leaving
                    // selection, settings and connection untouched.
                    synchronized(vm.meshLock) {
                        val entry = vm.state.value.meshWifiDiscovered.firstOrNull { it.name == serviceName }
                        if (entry != null) {
                            vm.state.update { it.copy(meshWifiSelectedName = serviceName) }
                            // Host and port are persisted together with the service name, so all
                            // three keys are written by the same apply.
                            vm.settings.edit().putString("mesh_wifi_service_name", serviceName).putString("mesh_wifi_host", entry.host)
                                .putInt("mesh_wifi_port", entry.port).apply()
                            vm.connectGaldevelTcp(entry.host, entry.port, true)
                        }
                    }
                    return Unit
                }
                2 -> {
                    val address = arg as String
                    val vm = viewModel
                    // Under stateLock the new address is stored, the running BLE link is stopped,
                    // and a connection to that address is opened with the current auto-detect
                    // flag.
                    synchronized(vm.stateLock) {
                        vm.setMeshCoreBleAddress(address)
                        vm.meshCoreBle.stop()
                        vm.connectMeshCoreBle(address, vm.state.value.meshCoreBleAutoDetect)
                    }
                    return Unit
                }
                3 -> {
                    val address = arg as String
                    // Stores the address only; unlike kind 2, it neither stops nor reconnects the
                    // BLE link.
                    viewModel.setMeshCoreBleAddress(address)
                    return Unit
                }
                1 -> {
                    val newValue = arg as Boolean
                    val vm = viewModel
                    vm.state.update { it.copy(meshCoreBleAutoDetect = newValue) }
                    vm.settings.edit().putBoolean("meshcore_ble_auto_detect", newValue).apply()
                    if (newValue) {
                        vm.startMeshCoreBleScan()
                    } else {
                        // Disabling cancels and clears the scan job, stops the scanner and empties
                        // the discovered list. It then connects to the stored address with
                        // auto-detect off.
                        vm.meshCoreScanJob?.cancel(null)
                        vm.meshCoreScanJob = null
                        vm.galdevelScanner.stop()
                        vm.state.update { it.copy(meshCoreDiscovered = emptyList()) }
                        vm.connectMeshCoreBle(vm.state.value.meshCoreBleAddress, false)
                    }
                    return Unit
                }
                0 -> {
                    val newValue = arg as Boolean
                    // Unlike the other toggles, this one persists the setting before updating
                    // state.
                    viewModel.settings.edit().putBoolean("drone_nan_enabled", newValue).apply()
                    viewModel.state.update { it.copy(droneNanEnabled = newValue) }
                    // Remote ID over NAN starts only when both this flag and droneDetectionEnabled
                    // are on; in every other case the Wi-Fi Aware controller is stopped.
                    if (newValue && viewModel.state.value.droneDetectionEnabled) viewModel.startRemoteIdNan()
                    else viewModel.wifiAwareController.stop()
                    return Unit
                }
                else -> {
                    // Any kind not listed above lands here and is treated as a Galdevel WiFi
                    // status stored in meshWifiStatus, not galdevelWifiStatus.
                    val wifiStatus = arg as MeshWifiLinkStatus
                    viewModel.state.update { prev ->
                        val failureLog = if (wifiStatus.state == PacketSource.FAILED && wifiStatus.detail.isNotBlank()) {
                            prev.errors + wifiStatus.detail
                        } else prev.errors
                        prev.copy(
                            meshWifiLink = wifiStatus,
                            errors = failureLog
                        )
                    }; return Unit
                }
            }
        }
    }
