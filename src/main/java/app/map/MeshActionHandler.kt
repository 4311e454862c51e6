package app.map

import app.location.tasks.ScannerViewModel
import app.radio.AdsbLinkStatus
import app.radio.MeshWifiLinkStatus
import app.radio.NrMode
import app.radio.PacketSource
import app.location.tasks.ConnectionState
import com.talsato.model.AprsSignal
import com.talsato.model.mergeAprsBySource
import kotlinx.coroutines.flow.update

/**
 * One callback of [ScannerViewModel]; [kind] selects which event the argument belongs to.
 */
class MeshActionHandler(private val viewModel: ScannerViewModel, private val kind: Int) :
    (Any?) -> Any? {
        /**
         * Every branch returns Unit; the Any? return type only satisfies the (Any?) -> Any?
         * function type. The argument is cast unchecked per branch, so a mismatched kind and
         * argument fails with ClassCastException here.
         */
        override fun invoke(arg: Any?): Any? {
            when (kind) {
                10 -> {
                    val newState = arg as ConnectionState
                    val vm = viewModel
                    val oldState = vm.state.value.connectionState
                    // Selecting the mode already active is a no-op, so a repeated selection does
                    // not restart a running source.
                    if (oldState == newState) return Unit
                    // The old mode is stopped before the state changes and the new mode is started
                    // only after, so the start routines already see the new connectionState and
                    // two modes never run at once.
                    when (oldState) {
                        ConnectionState.WIFI_ADSB -> vm.stopAdsb()
                        ConnectionState.CUBE_ORBITER -> vm.stopCubeSat()
                        ConnectionState.ORBCOMM -> vm.stopOrbcomm()
                        ConnectionState.FM_RDS -> vm.stopFmRds()
                        ConnectionState.APRS -> vm.stopAprsSdr()
                        ConnectionState.WATERFALL -> vm.stopWaterfall()
                    }
                    vm.state.update { it.copy(connectionState = newState) }
                    when (newState) {
                        ConnectionState.WIFI_ADSB -> vm.startAdsb()
                        ConnectionState.CUBE_ORBITER -> vm.startCubeSat()
                        ConnectionState.ORBCOMM -> vm.startOrbcomm()
                        ConnectionState.FM_RDS -> vm.startFmRds()
                        ConnectionState.APRS -> vm.startAprs()
                        ConnectionState.WATERFALL -> vm.startWaterfall()
                    }
                    return Unit
                }
                11 -> {
                    val freq = arg as Long
                    viewModel.setWaterfallFrequency(freq); return Unit
                }
                12 -> {
                    val src = arg as List<*>
                    val cs = viewModel.cellMonitor
                    val allLevels = cs.towers.values.flatten()
                    val merged = HashMap<String, NrMode>()
                    for ((pci, mode) in allLevels) {
                        // An entry is ADVANCED if any tower reported ADVANCED for that pci; every
                        // other combination collapses to NSA. For example, NSA then ADVANCED gives
                        // ADVANCED, and ADVANCED then NSA stays ADVANCED.
                        merged[pci] = when {
                            merged[pci] == NrMode.ADVANCED || mode == NrMode.ADVANCED ->
                                NrMode.ADVANCED
                            else -> NrMode.NSA
                        }
                    }
                    val allOps = cs.operators.values.flatten()
                    // Prefer an operator with a name, then one with entries.
                    val best = allOps.maxByOrNull { (if (it.name != null) 2 else 0) + (if (it.entries.isNotEmpty()) 1 else 0) }
                    // One update writes the results and clears isScanning together, so no observer
                    // sees new results while scanning still shows as running.
                    viewModel.state.update {
                        it.copy(
                            scanResults = src,
                            pciNrMode = merged,
                            operatorName = best,
                            isScanning = false,
                            lastScanTimestamp = System.currentTimeMillis()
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
                        it.copy(adsbAircraft = aircraft, adsbPollTick = System.currentTimeMillis())
                    }
                    return Unit
                }
                15 -> {
                    val status = arg as AdsbLinkStatus
                    viewModel.state.update { prev ->
                        prev.copy(
                            adsbStatus = status,
                            adsbActive = if (status.state.isTerminal) false else prev.adsbActive
                        )
                    }
                    return Unit
                }
                16 -> {
                    val candidates = arg as List<*>
                    viewModel.state.update {
                        it.copy(connectedCandidates = candidates)
                    }; return Unit
                }
                17 -> {
                    val stations = arg as List<AprsSignal>
                    viewModel.state.update { prev ->
                        val updated = mergeAprsBySource(stations, prev.aprsNetStations, prev.aprsTncStations)
                        prev.copy(aprsStations = updated, rtlAprsRawLines = stations, aprsPollTick = System.currentTimeMillis())
                    }
                    return Unit
                }
                18 -> {
                    val packet = arg as String
                    viewModel.state.update {
                        it.copy(
                            dmrLastPacket = (it.dmrLastPacket + packet).take(100)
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
                    // Each node-source branch swaps in its own fresh list and re-reads the other
                    // two sources, so the merged device list always covers all three sources.
                    viewModel.updateDevices(viewModel.mergeGaldevelNodes(viewModel.usbSource.nodes(), nodes, viewModel.galdevelTcp.nodes()))
                    return Unit
                }
                21 -> {
                    val devices = arg as List<*>
                    viewModel.state.update { it.copy(bluetoothDevices = devices) }
                    // The device list is stored first, so the auto-selection runs after state
                    // already holds the list it chose from.
                    viewModel.autoSelectBluetoothDevice(devices)
                    return Unit
                }
                22 -> {
                    val entries = arg as List<*>
                    viewModel.clearLogEntries(); return Unit
                }
                23 -> {
                    val oldLevel = arg as String?
                    viewModel.state.update { it.copy(radioScanning = false, scanLog = oldLevel?.let { l -> it.scanLog + l } ?: it.scanLog) }
                    viewModel.clearLogEntries(); return Unit
                }
                24 -> {
                    val entries = arg as List<*>
                    viewModel.clearLogEntries(); return Unit
                }
                26 -> {
                    val usbList = arg as List<*>
                    viewModel.updateDevices(viewModel.mergeGaldevelNodes(usbList, viewModel.meshBle.nodes(), viewModel.galdevelTcp.nodes()))
                    return Unit
                }
                25 -> {
                    val status = arg as MeshWifiLinkStatus
                    viewModel.state.update { prev ->
                        val failureLog = if (status.state == PacketSource.FAILED && status.detail.isNotBlank()) {
                            prev.scanLog + status.detail
                        } else prev.scanLog
                        prev.copy(
                            galdevelWifiStatus = status,
                            scanLog = failureLog
                        )
                    }; return Unit
                }
                28 -> {
                    val tcpList = arg as List<*>
                    viewModel.updateDevices(viewModel.mergeGaldevelNodes(viewModel.usbSource.nodes(), viewModel.meshBle.nodes(), tcpList))
                    return Unit
                }
                27 -> {
                    val name = arg as String
                    // All services with this name are dropped, including duplicates.
                    viewModel.state.update { prev -> prev.copy(discoveredMeshTcpServices = prev.discoveredMeshTcpServices.filterNot { it.name == name }) }
                    return Unit
                }
                7 -> {
                    val autoStart = arg as Boolean
                    viewModel.state.update { it.copy(autoStartScanner = autoStart) }
                    // Each toggle updates in-memory state and persists the value with the same
                    // key, so the setting survives a restart. apply() writes asynchronously.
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
                    if (autoDetect) {
                        // Enabling auto-connect without a stored host only saves the flag. With a
                        // host, the old TCP session is stopped first so the reconnect does not
                        // leave two sessions open.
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
                    if (autoDetect) {
                        // The current TCP link is dropped before discovery, so a service found
                        // afterwards connects on a fresh session.
                        viewModel.stopGaldevelTcp()
                        viewModel.discoverGaldevelServices()
                    } else {
                        // Disabling stops discovery first and then empties the list, so a late
                        // discovery result cannot repopulate it.
                        viewModel.galdevelDiscovery.stop()
                        viewModel.state.update { it.copy(discoveredMeshTcpServices = emptyList()) }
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
                    // The lookup, the saved settings and the connect share one lock, so concurrent
                    // selections cannot interleave and store one service's host with another's
                    // name. An unknown name does nothing.
                    synchronized(vm.meshWifiLock) {
                        val entry = vm.state.value.discoveredMeshTcpServices.firstOrNull { it.name == serviceName }
                        if (entry != null) {
                            vm.state.update { it.copy(meshWifiServiceName = serviceName) }
                            // The host and port are saved with the name, so they are available
                            // later without rediscovering the service.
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
                    // The address is set, the old client disconnected and the new connection
                    // started under one lock, so a parallel selection cannot interleave with the
                    // reconnect.
                    synchronized(vm.meshCoreBleLock) {
                        vm.setMeshCoreBleAddress(address)
                        vm.meshCoreBleClient.disconnect()
                        vm.connectMeshCoreBle(address, vm.state.value.meshCoreAutoDetect)
                    }
                    return Unit
                }
                3 -> {
                    val address = arg as String
                    // Only the address is stored here; no connection is made.
                    viewModel.setMeshCoreBleAddress(address)
                    return Unit
                }
                1 -> {
                    val newValue = arg as Boolean
                    val vm = viewModel
                    vm.state.update { it.copy(meshCoreAutoDetect = newValue) }
                    vm.settings.edit().putBoolean("meshcore_ble_auto_detect", newValue).apply()
                    if (newValue) {
                        vm.startMeshCoreBleAutoDetect()
                    } else {
                        // The detect job is cancelled and cleared, and the scanner stopped, before
                        // reconnecting, so the scan cannot pick another device during the
                        // reconnect. The found-device list is emptied as well.
                        vm.meshCoreBleDetectJob?.cancel(null)
                        vm.meshCoreBleDetectJob = null
                        vm.meshCoreBleScanner.stop()
                        vm.state.update { it.copy(bluetoothDevices = emptyList()) }
                        vm.reconnectMeshCoreBle()
                    }
                    return Unit
                }
                0 -> {
                    val newValue = arg as Boolean
                    viewModel.settings.edit().putBoolean("drone_nan_enabled", newValue).apply()
                    viewModel.state.update { it.copy(droneNanEnabled = newValue) }
                    // NAN is started only when both this flag and drone detection are on. Any
                    // other combination stops it, even if it was never running.
                    if (newValue && viewModel.state.value.droneDetectionEnabled) viewModel.startRemoteIdNan()
                    else viewModel.remoteIdNan.stop()
                    return Unit
                }
                else -> {
                    // Any kind not listed above lands here and is treated as a Galdevel WiFi
                    // status stored in meshWifiStatus, not galdevelWifiStatus.
                    val wifiStatus = arg as MeshWifiLinkStatus
                    viewModel.state.update { prev ->
                        val failureLog = if (wifiStatus.state == PacketSource.FAILED && wifiStatus.detail.isNotBlank()) {
                            prev.scanLog + wifiStatus.detail
                        } else prev.scanLog
                        prev.copy(
                            meshWifiStatus = wifiStatus,
                            scanLog = failureLog
                        )
                    }; return Unit
                }
            }
        }
    }
