package app.location.tasks

import app.bands.CarrierEntry
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.usb.UsbManager
import android.net.Uri
import android.net.wifi.aware.WifiAwareManager
import android.bluetooth.le.ScanSettings
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.radio.AdsbLinkStatus
import app.radio.AdsbReceiver
import app.radio.AdsbState
import app.radio.AprsRegion
import app.radio.AprsSdrReceiver
import app.radio.AprsTncLink
import app.radio.CellInfoListener
import app.radio.CellScanner
import app.radio.CubeSatTracker
import app.radio.FmRdsScanner
import app.radio.MeshCoreBleDevice
import app.radio.MeshCoreBleLink
import app.radio.MeshCoreBleScanner
import app.radio.MeshCoreLink
import app.radio.MeshWifiLinkStatus
import app.radio.GaldevelBleLink
import app.radio.GaldevelTcpLink
import app.radio.NanAttachCallback
import app.radio.NsdDiscoveryListener
import app.radio.NsdDiscoveryManager
import app.radio.OrbcommTracker
import app.radio.RemoteIdCache
import app.radio.MeshCoreCodec
import app.radio.PacketSource
import app.radio.BleScanner2
import app.radio.TncTransport
import app.radio.UsbRadioConnection
import app.radio.RtlSdrController
import app.radio.RtlState
import app.radio.MeshCensus
import app.radio.MeshCoreCensus
import app.bands.Frame
import app.radio.WaterfallStatus
import app.radio.WifiAwareController
import app.radio.WifiSignalScanner
import app.map.MeshActionHandler
import app.compose.ComposeLambda
import com.talsato.model.MeshCoreSignal
import com.talsato.model.GaldevelSignal
import com.talsato.model.mergeAprsBySource
import com.talsato.scanner.aprs.AprsDemod
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Callbacks set here run on the receivers' own threads and write state only through
 * MutableStateFlow.update. That call may rerun its lambda when another writer wins the
 * compare-and-set, so the copy lambdas must stay free of side effects.
 */
class ScannerViewModel(application: Application) : AndroidViewModel(application) {

    @Volatile
    var autoSelectPending: Boolean = false
    /**
     * Waits for the first result of the current MeshCore BLE scan. startMeshCoreBleScan cancels
     * and replaces it on every successful scan start.
     */
    var meshCoreScanJob: Job? = null
    /**
     * Non-null and active exactly while a scan session runs. reconfigure uses it to decide whether
     * to stop or start, and startScan uses it to avoid a second session.
     */
    var scanJob: Job? = null

    /**
     * Each receiver below is built once with the application context and lives as long as this
     * view model. onCleared stops or releases each one.
     */
    val cellScanner = CellScanner(application)
    val bleScanner = BleScanner2(application)
    val wifiScanner = WifiSignalScanner(application)
    val usbConnection = UsbRadioConnection(application)
    val galdevelBle = GaldevelBleLink(application)
    val galdevelTcp = GaldevelTcpLink(application)
    val nsdDiscoveryManager = NsdDiscoveryManager(application)
    val meshCoreBle = MeshCoreBleLink(application)
    val meshCoreLink = MeshCoreLink()
    /**
     * This is the MeshCore BLE discovery scanner that startMeshCoreBleScan drives, despite the
     * field name.
     */
    val galdevelScanner = MeshCoreBleScanner(application)
    val aprsTnc = AprsTncLink(application)
    val aprsSdr = AprsSdrReceiver(application)
    val adsb = AdsbReceiver(application)
    val orbcomm = OrbcommTracker(application)
    val cubeSat = CubeSatTracker(application)
    val fmRds = FmRdsScanner(application)
    /**
     * Used only by the waterfall mode: startWaterfallScanner, setWaterfallFrequency and
     * setSdrSampleRate.
     */
    val waterfallSdr = RtlSdrController(application)
    val wifiAwareController = WifiAwareController(application)

    /**
     * Mode 0 is MODE_PRIVATE. The receivers open the same "talsato_config" file by name, so the
     * name must stay identical everywhere.
     */
    val settings: SharedPreferences = application.getSharedPreferences("talsato_config", 0)

    val _state = MutableStateFlow(
        SignalUiState(
            emptyList(),
            PeerOverlay(
                emptyList(), emptyList(), emptyList(), emptyList(),
                emptyList(), emptyList(), emptyList(), emptyList(),
            ),
            emptyMap(), null,
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(),
            false, AprsRegion.NA, 0L, 0L, 0.0,
            emptyList(), emptyList(), emptyList(), null, 0L, 0,
            emptyList(), emptyList(), emptyList(), 0L, 0, null,
            emptyList(), emptyList(), 98100000L, false, 0.0, false, 0.0, 0L,
            false, false, false, false, false, false, AdsbState(),
            false, false, false, false, false, false, WaterfallStatus(),
            0L, 0L, 0L, 0L, 0L, 0L, true, false, ConnectionState.WIFI_ADSB, "127.0.0.1", 14423, "", null, false,
            emptyList(), TncTransport.SPP, emptyList(), false, "", false, false, false, emptyList(), false, "", 4403,
            emptyList(), "", MeshCensus(0, 0, 0), emptyList(), MeshCoreCensus(), "", emptyList(), false, false, emptyList(),
            "", 5000, false, MeshWifiLinkStatus(), MeshWifiLinkStatus(), false, false, false, emptyList(),
        )
    )
    /** The one state flow; screens and tasks update it as well. */
    val state: MutableStateFlow<SignalUiState> get() = _state

    /** Waterfall frames for the spectrum screen, newest kept when it lags. */
    val sdrFrames = MutableSharedFlow<Frame>(0, 4, BufferOverflow.DROP_OLDEST)

    val meshLock = Any()

    /**
     * Kotlin runs property initializers and init blocks in textual order. That means stateLock,
     * _events and events, declared below, are not yet assigned while this block runs, and code
     * reached from here must not rely on them.
     */
    init {
        // Set before any scan loop runs. Each scan result replaces the whole access-point list and
        // stamps the scan time.
        wifiScanner.listener = { aps ->
            _state.update { it.copy(localWifiNetworks = aps, lastWifiScanTime = System.currentTimeMillis()) }
        }
        _state.update {
            it.copy(autoStartScannerEnabled = settings.getBoolean("auto_start_scanner", false))
        }

        val droneNanEnabled = settings.getBoolean("drone_nan_enabled", false)
        // Remote ID listening always starts off here. The stored drone_nan_enabled flag only goes
        // into state and starts nothing by itself.
        RemoteIdCache.setListening(false)
        _state.update {
            it.copy(
                droneNanEnabled = droneNanEnabled,
                droneNanAvailable = wifiAwareController.context.packageManager
                    .hasSystemFeature("android.hardware.wifi.aware"),
            )
        }

        _state.update {
            // A missing or unknown stored code falls back to AprsRegion.NA. For example, a null
            // read finds no region whose code equals null unless an entry has a null code.
            val code = settings.getString("aprs_sdr_region", null)
            it.copy(aprsSdrRegion = AprsRegion.entries.firstOrNull { region -> region.code == code } ?: AprsRegion.NA)
        }

        val tncAddress = settings.getString("aprs_tnc_address", "") ?: ""
        val tncAutoConnect = settings.getBoolean("aprs_auto_connect", false)
        val transportKey = settings.getString("aprs_tnc_transport", null)
        // An unknown or missing transport key falls back to TncTransport.SPP.
        val tncTransport = TncTransport.entries.firstOrNull { it.key == transportKey } ?: TncTransport.SPP
        val tncContext = aprsTnc.context
        // bondedDevices is read only when the permission check passes (BLUETOOTH_CONNECT from API
        // 31, BLUETOOTH before; 0 is PERMISSION_GRANTED). Otherwise the paired list stays empty.
        val tncBonded: List<BluetoothDevice> = if (
            if (Build.VERSION.SDK_INT >= 31) {
                tncContext.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0
            } else {
                tncContext.checkSelfPermission("android.permission.BLUETOOTH") == 0
            }
        ) {
            aprsTnc.bluetoothManager?.adapter?.bondedDevices?.toList() ?: emptyList()
        } else {
            emptyList()
        }
        _state.update {
            it.copy(
                aprsTncAddress = tncAddress,
                aprsTncError = null,
                aprsAutoConnect = tncAutoConnect,
                aprsPairedDevices = tncBonded,
                aprsTncTransport = tncTransport,
            )
        }
        // The static preferred BLE address is set only for the BLE transport with a non-blank
        // address and is cleared to null in every other case. setAprsTncDevice keeps the same
        // rule.
        AprsTncLink.preferredBleAddress =
            if (tncTransport == TncTransport.BLE && !tncAddress.isBlank()) tncAddress else null
        // Auto-connect needs both the stored flag and a non-empty address. connectAprsTnc itself
        // also ignores blank addresses.
        if (tncAutoConnect && tncAddress.length > 0) {
            connectAprsTnc(tncAddress, tncTransport)
        }

        val meshBleAddress = settings.getString("mesh_ble_address", "") ?: ""
        val meshBleAutoConnect = settings.getBoolean("mesh_ble_auto_connect", false)
        var meshBonded: List<BluetoothDevice> = emptyList()
        // Without Bluetooth permission the paired list stays empty rather than reading
        // bondedDevices.
        if (galdevelBle.hasPermission()) {
            val bonded = galdevelBle.bluetoothManager?.adapter?.bondedDevices
            if (bonded != null) {
                meshBonded = bonded.toList()
            }
        }
        _state.update {
            it.copy(
                meshBleDeviceAddress = meshBleAddress,
                meshBleAutoConnect = meshBleAutoConnect,
                meshBlePairedDevices = meshBonded,
            )
        }
        // Restores the mesh BLE link on launch only when the user enabled auto-connect and an
        // address was stored.
        if (meshBleAutoConnect && meshBleAddress.length > 0) {
            connectGaldevelBle(meshBleAddress)
        }

        val meshWifiAutoDetect = settings.getBoolean("mesh_wifi_auto_detect", false)
        _state.update {
            it.copy(
                meshWifiAutoDetect = meshWifiAutoDetect,
                meshWifiHost = settings.getString("mesh_wifi_host", "") ?: "",
                meshWifiPort = settings.getInt("mesh_wifi_port", 4403),
                meshWifiSelectedName = settings.getString("mesh_wifi_service_name", "") ?: "",
            )
        }
        // Auto-detect only starts the network-service discovery. Connecting to a found service is
        // left to the discovery callbacks.
        if (meshWifiAutoDetect) {
            startGaldevelDiscovery()
        }

        val meshCoreBleAutoDetect = settings.getBoolean("meshcore_ble_auto_detect", false)
        val meshCoreWifiAutoConnect = settings.getBoolean("meshcore_wifi_auto_connect", false)
        val meshCoreWifiHost = settings.getString("meshcore_wifi_host", "") ?: ""
        val meshCoreWifiPort = settings.getInt("meshcore_wifi_port", 5000)
        _state.update {
            it.copy(
                meshCoreBleAddress = settings.getString("meshcore_ble_address", "") ?: "",
                meshCoreBleAutoDetect = meshCoreBleAutoDetect,
                meshCoreWifiHost = meshCoreWifiHost,
                meshCoreWifiPort = meshCoreWifiPort,
                meshCoreWifiAutoConnect = meshCoreWifiAutoConnect,
            )
        }
        // Starts the discovery scan. Once it reports a result, autoSelectPending is armed for
        // autoSelectBluetoothDevice.
        if (meshCoreBleAutoDetect) {
            startMeshCoreBleScan()
        }
        // A blank host skips the connect. The stored link is opened with autoReconnect set to
        // true.
        if (meshCoreWifiAutoConnect && !meshCoreWifiHost.isBlank()) {
            connectMeshCoreTcp(meshCoreWifiHost, meshCoreWifiPort, true)
        }

        // These defaults match the literals in the initial state and the driver launch arguments
        // built in the SDR start methods.
        val rtlHost = settings.getString("rtl_host", "127.0.0.1") ?: "127.0.0.1"
        val rtlPort = settings.getInt("rtl_port", 14423)
        val fmFrequencyHz = settings.getLong("fm_rds_freq_hz", 98100000L)
        _state.update {
            it.copy(
                fmRdsStations = fmRds.stations(),
                fmFrequencyHz = fmFrequencyHz,
                rtlHost = rtlHost,
                rtlPort = rtlPort,
            )
        }

        // The cached TLE sets must be loaded before the next update reads their counts and
        // timestamps. Swapping the two steps would publish zero counts.
        orbcomm.tleStore.loadCache()
        for (source in cubeSat.tleGroups.values) {
            source.loadCache()
        }
        _state.update {
            it.copy(
                orbcommSatelliteCount = orbcomm.tleStore.tles.size,
                orbcommTleLastUpdateMs = orbcomm.tleStore.lastUpdateMs,
                cubesatSatelliteCount = cubeSat.countTles(),
                cubesatTleLastUpdateMs = cubeSat.latestTleTimestamp(),
            )
        }
    }

    /**
     * Serialises autoSelectBluetoothDevice, so two device lists arriving together cannot both
     * start a connect. The second caller sees meshCoreBle.active, which connectMeshCoreBle sets
     * before it returns.
     */
    val stateLock = Any()

    /**
     * Keeps the last four messages for new collectors plus room for two more. With the default
     * overflow mode, emit suspends and tryEmit fails once a slow collector has filled that room.
     */
    val _events = MutableSharedFlow<String>(4, 2)
    val events = _events.asSharedFlow()

    /** Stops the receiver of the SDR's current mode. */
    fun stopSelectedMode() {
        // The ordinal mapping is 0 ADS-B, 1 CubeSat, 2 Orbcomm, 3 FM RDS, 4 APRS-SDR and 5
        // waterfall. It must follow the declaration order of the sdrMode enum, and any other
        // ordinal does nothing.
        when (_state.value.sdrMode.ordinal) {
            0 -> stopAdsb()
            1 -> stopCubeSat()
            2 -> stopOrbcomm()
            3 -> stopFmRds()
            4 -> stopAprsSdr()
            5 -> stopWaterfall()
        }
    }

    /**
     * Uses the same ordinal-to-receiver mapping as stopSelectedMode, so reordering the enum
     * changes both methods.
     */
    fun startSelectedMode() {
        when (_state.value.sdrMode.ordinal) {
            0 -> startAdsb()
            1 -> startCubeSat()
            2 -> startOrbcomm()
            3 -> startFmRds()
            4 -> startAprsSdr()
            5 -> startWaterfallScanner()
        }
    }

    /**
     * Sets the scanning flag first, then prepares and starts the controller only if it is not
     * already running. The steps are: restore frequency and rate, reset the status fields,
     * configure the tuner, check the driver, optionally launch it, and start the reader thread.
     */
    fun startWaterfallScanner() {
        // Guards against a second start while the flag is already set. A repeated call changes
        // nothing.
        if (!_state.value.isWaterfallScanning) {
            _state.update { it.copy(isWaterfallScanning = true) }
            val receiver = waterfallSdr
            // If the controller is still running from an earlier start, only the UI flag is set
            // and no new thread is made.
            if (!receiver.running) {
                receiver.startListener = FrameAndStatusHandler(this, 0)
                receiver.statusListener = FrameAndStatusHandler(this, 1)
                // Restores the last tuning that setWaterfallFrequency and setSdrSampleRate saved,
                // defaulting to 98.1 MHz at 2.048 MS/s.
                receiver.frequencyHz = receiver.prefs().getLong("waterfall_freq_hz", 98100000L)
                receiver.sampleRateHz = receiver.prefs().getInt("waterfall_rate_hz", 2048000)
                // Clears the previous session's status, spectrum and detail so stale data is not
                // shown as current.
                receiver.lastStatusMs = 0L
                receiver.spectrum = null
                receiver.statusDetail = null
                // running is raised before the driver check, so any failure path must lower it
                // again, as the block below does.
                receiver.running = true
                receiver.tuner.configure(receiver.sampleRateHz, receiver.frequencyHz)
                // A non-null result is the message shown to the user. The start stops here with a
                // FAILED status and no thread.
                val driverError = receiver.checkDriverInstalled()
                if (driverError != null) {
                    receiver.statusDetail = driverError
                    receiver.running = false
                    receiver.publishStatus(RtlState.FAILED, driverError, false)
                    return
                }
                receiver.publishStatus(RtlState.CONNECTING, "Starting RTL-SDR driver\u2026", false)
                val host = receiver.prefs().getString("rtl_host", "127.0.0.1") ?: "127.0.0.1"
                if (host == "127.0.0.1" || host.equals("localhost", ignoreCase = true) || host == "::1") {
                    val launcher = receiver.driverLauncher
                    if (launcher == null) {
                        Log.w("SNwf", "No driver launcher \u2014 assuming rtl_tcp already running")
                    } else {
                        val args = "-a " + host + " -p " + receiver.prefs().getInt("rtl_port", 14423) +
                            " -s " + receiver.sampleRateHz + " -f " + receiver.frequencyHz + " -g 0 -P 0 -T 0"
                        try {
                            // A failed launch is only logged. The reader thread below still starts
                            // and connects to whatever server is listening.
                            launcher(Intent("android.intent.action.VIEW", Uri.parse("iqsrc://" + args)))
                        } catch (e: Exception) {
                            Log.w("SNwf", "Could not launch rtl_tcp_andro: " + e.message)
                        }
                    }
                }
                // The thread is kept on the controller so its stop method can reach it.
                val thread = Thread({ receiver.readLoop() }, "WaterfallReader")
                thread.start()
                receiver.worker = thread
            }
        }
    }

    /**
     * Resets the link status to a fresh AdsbState and empties the aircraft list, so the map drops
     * the aircraft at once.
     */
    fun stopAdsb() {
        adsb.stop()
        _state.update { it.copy(isAdsbScanning = false, adsbLink = AdsbState(), localAdsbAircraft = emptyList()) }
    }

    /**
     * Also clears the TNC error, so a deliberate stop leaves no failure message on screen.
     */
    fun stopAprsTnc() {
        aprsTnc.disconnect()
        _state.update { it.copy(isAprsScanning = false, aprsTncError = null) }
    }

    /**
     * After a stop, the combined station list is rebuilt from the TNC stations merged with the SDR
     * packet history. Only the live SDR list is emptied.
     */
    fun stopAprsSdr() {
        aprsSdr.stop()
        _state.update {
            it.copy(
                aprsStations = mergeAprsBySource(it.aprsTncStations, it.aprsSdrPackets),
                aprsSdrStations = emptyList(),
                isAprsSdrScanning = false,
            )
        }
    }

    fun stopCubeSat() {
        cubeSat.stop()
        _state.update { it.copy(isCubesatScanning = false) }
    }

    /**
     * The stereo pilot flag is cleared with the scanning flag so the screen does not keep showing
     * a lock.
     */
    fun stopFmRds() {
        fmRds.stop()
        _state.update { it.copy(fmRdsPilotLocked = false, isFmRdsScanning = false) }
    }

    /**
     * The census is recomputed after the stop so the counts reflect the decoders' current totals.
     */
    fun stopGaldevelBle() {
        galdevelBle.stop()
        _state.update { it.copy(isMeshBleConnecting = false, isMeshBleConnected = false) }
        refreshGaldevelStats()
    }

    /**
     * The node list is rebuilt after the stop, so the remaining TCP nodes stay listed.
     */
    fun stopMeshCoreBle() {
        meshCoreBle.stop()
        _state.update { it.copy(isMeshCoreBleConnected = false) }
        refreshMeshCoreNodes()
    }

    /**
     * A fresh MeshWifiLinkStatus resets the displayed link state, and the node list is rebuilt
     * from what remains.
     */
    fun stopMeshCoreTcp() {
        meshCoreLink.stop()
        _state.update { it.copy(meshCoreWifiLink = MeshWifiLinkStatus()) }
        refreshMeshCoreNodes()
    }

    /**
     * Same pattern as stopMeshCoreTcp for the Galdevel TCP link, followed by a census refresh.
     */
    fun stopGaldevelTcp() {
        galdevelTcp.stop()
        _state.update { it.copy(meshWifiLink = MeshWifiLinkStatus()) }
        refreshGaldevelStats()
    }

    /**
     * Only the tracker and the scanning flag change; the fixes and passes already in state stay as
     * they are.
     */
    fun stopOrbcomm() {
        orbcomm.stopStreaming()
        _state.update { it.copy(isOrbcommScanning = false) }
    }

    /**
     * Resets the waterfall status to its default so the screen drops the last stream's numbers.
     */
    fun stopWaterfall() {
        waterfallSdr.stop()
        _state.update { it.copy(isWaterfallScanning = false, waterfall = WaterfallStatus()) }
    }

    /**
     * The frequency is clamped, stored on the controller, saved in settings and left in
     * pendingFrequencyHz. For example, 10000000 becomes 24000000, and 2000000000 becomes
     * 1766000000.
     */
    fun setWaterfallFrequency(frequencyHz: Long) {
        val receiver = waterfallSdr
        val clamped = frequencyHz.coerceIn(24000000L, 1766000000L)
        receiver.frequencyHz = clamped
        receiver.prefs().edit().putLong("waterfall_freq_hz", clamped).apply()
        // The pending value is written under the controller's lock, the same lock setSdrSampleRate
        // uses for pendingRateHz.
        synchronized(receiver.lock) {
            receiver.pendingFrequencyHz = clamped
        }
        // When no stream runs, a status is published so the change is reported without a reader.
        if (!receiver.running) {
            receiver.publishStatus(if (receiver.running) RtlState.STREAMING else RtlState.IDLE, "", false)
        }
    }

    /** Sets the waterfall's span; rates other than RtlSdrController.SAMPLE_RATES are ignored. */
    fun setSdrSampleRate(rateHz: Int) {
        val receiver = waterfallSdr
        // A rate outside the list returns before anything is stored, so settings keep the last
        // valid rate.
        if (!RtlSdrController.SAMPLE_RATES.contains(rateHz)) return
        receiver.sampleRateHz = rateHz
        receiver.prefs().edit().putInt("waterfall_rate_hz", rateHz).apply()
        // Like the frequency, the new rate is handed over through a pending field under
        // receiver.lock.
        synchronized(receiver.lock) {
            receiver.pendingRateHz = rateHz
        }
        if (!receiver.running) {
            receiver.publishStatus(RtlState.IDLE, "", false)
        }
    }

    /** Tunes the waterfall to the first window of [band] at the span [rateHz] (2.048 MS/s before a stream). */
    fun selectSdrBand(band: CarrierEntry, rateHz: Int) {
        // An empty window list leaves the tuning as it was. Otherwise the first window goes
        // through setWaterfallFrequency, so it is clamped and saved like a manual entry.
        val windows = band.windowsFor(if (rateHz > 0) rateHz else 2_048_000)
        if (windows.isNotEmpty()) setWaterfallFrequency(windows.first())
    }

    /**
     * Only records the choice in state and settings; it does not connect. The next connectAprsTnc
     * or launch auto-connect uses it.
     */
    fun setAprsTncDevice(address: String, transport: TncTransport) {
        _state.update { it.copy(aprsTncAddress = address, aprsTncTransport = transport) }
        settings.edit()
            .putString("aprs_tnc_address", address)
            .putString("aprs_tnc_transport", transport.key)
            .apply()
        AprsTncLink.preferredBleAddress =
            if (transport == TncTransport.BLE && !address.isBlank()) address else null
    }

    /**
     * Saves the address that autoSelectBluetoothDevice matches first on later scans.
     */
    fun setMeshCoreBleAddress(address: String) {
        _state.update { it.copy(meshCoreBleAddress = address) }
        settings.edit().putString("meshcore_ble_address", address).apply()
    }

    /** Starts the scan session once (reconfigure toggles), and the chosen SDR mode when set to. */
    fun startScan() {
        // Returns when a session is already active, so reconfigure below always takes its start
        // branch here.
        if (scanJob?.isActive == true) return
        reconfigure(this)
        if (_state.value.autoStartScannerEnabled) startSelectedMode()
    }

    /** Asks for the cells heard every few seconds while the scan runs. */
    suspend fun pollCells() {
        // Never returns by itself. It ends only when scanJob is cancelled, because delay is a
        // cancellable suspension point.
        while (true) {
            // Each reply replaces the tower list and also copies the scanner's per-subscription
            // caches. ntnLink takes the first probe result, or null when there is none.
            cellScanner.requestCellSignals { cells ->
                _state.update {
                    it.copy(
                        localCellTowers = cells,
                        lastCellScanTime = System.currentTimeMillis(),
                        nsaOperators = cellScanner.signalCache.toMap(),
                        ntnLink = cellScanner.probeResults.values.firstOrNull(),
                    )
                }
            }
            delay(3_000L)
        }
    }

    /**
     * Returns whether the scan started. reconfigure stores the result as isBleScanning, so a
     * refused scan shows as off.
     */
    fun startBleScan(): Boolean = bleScanner.startScanning { devices ->
        _state.update { it.copy(localBluetoothDevices = devices, lastBleScanTime = System.currentTimeMillis()) }
    }

    /**
     * Cancelling scanJob first stops the poll and Wi-Fi loops before their scanners are torn down
     * below.
     */
    override fun onCleared() {
        scanJob?.cancel()
        // Also unregisters its screen-on receiver.
        bleScanner.stopScanning()
        wifiScanner.stop()
        // Shuts the cell scan executor down after its queued work.
        cellScanner.release()
        usbConnection.stop()
        galdevelBle.stop()
        galdevelTcp.stop()
        nsdDiscoveryManager.stop()
        meshCoreBle.stop()
        galdevelScanner.stop()
        meshCoreLink.stop()
        val tnc = aprsTnc
        // The TNC is released before it is disconnected.
        tnc.release()
        tnc.disconnect()
        adsb.stop()
        orbcomm.stopStreaming()
        cubeSat.stop()
        fmRds.stop()
        aprsSdr.stop()
        waterfallSdr.stop()
        val nan = wifiAwareController
        nan.stop()
        // quitSafely lets messages already due finish. The fields are nulled so a later
        // startRemoteIdNan would build a new thread.
        nan.handlerThread?.quitSafely()
        nan.handlerThread = null
        nan.handler = null
    }

    /**
     * Only while drone detection is enabled; otherwise the result is an empty list and the cache
     * is left untouched.
     */
    fun remoteIdSignals() = if (_state.value.droneDetectionEnabled) {
        // Entries older than 60 s are dropped. For example, at a time of 1000000 ms the cutoff is
        // 940000, so a drone last heard at 939999 is removed.
        val cutoff = System.currentTimeMillis() - 60000L
        val drones = RemoteIdCache.signals
        // This prunes the shared RemoteIdCache map itself, not a copy, so every reader loses the
        // expired drones.
        drones.entries.removeAll { it.value.timestamp < cutoff }
        drones.values.sortedWith(compareByDescending { it.timestamp })
    } else {
        emptyList()
    }

    /**
     * Merges the BLE and TCP node maps by nodeId, keeping the newest advert per node, and sums
     * both decoders' census counts into state.
     */
    fun refreshMeshCoreNodes() {
        val merged = LinkedHashMap<Any?, MeshCoreSignal>()
        val bleNodes = meshCoreBle.nodes
        // Each map is pruned before it is read, so expired nodes never reach the merge.
        MeshCoreCodec.prune(bleNodes)
        val bleList = bleNodes.values.sortedWith(compareByDescending { it.lastAdvertSecs })
        val tcpNodes = meshCoreLink.nodes
        MeshCoreCodec.prune(tcpNodes)
        // TCP nodes come first, so on equal lastAdvertSecs the TCP copy wins. For example, a node
        // at 50 on TCP and 50 on BLE keeps the TCP copy, while 60 on BLE replaces it.
        for (signal in tcpNodes.values.sortedWith(compareByDescending { it.lastAdvertSecs }) + bleList) {
            val existing = merged[signal.nodeId]
            if (existing != null && signal.lastAdvertSecs <= existing.lastAdvertSecs) {
                continue
            }
            merged[signal.nodeId] = signal
        }
        // The census fields are added pairwise, so the totals count both links together.
        val bleStats = meshCoreBle.decoder.census
        val tcpStats = meshCoreLink.decoder.census
        _state.update {
            it.copy(
                meshCoreContacts = merged.values.sortedWith(compareByDescending { node -> node.lastAdvertSecs }),
                meshCoreCensus = MeshCoreCensus(
                    bleStats.seen + tcpStats.seen,
                    bleStats.noPosition + tcpStats.noPosition,
                    bleStats.direct + tcpStats.direct,
                    bleStats.relayed + tcpStats.relayed,
                    bleStats.pathUnknown + tcpStats.pathUnknown,
                ),
            )
        }
    }

    /**
     * Combines the USB, BLE and TCP decoders' census with plus and stores the result.
     * updateDevices computes the same value.
     */
    fun refreshGaldevelStats() {
        val stats = usbConnection.decoder.census
            .plus(galdevelBle.decoder.census)
            .plus(galdevelTcp.decoder.census)
        _state.update { it.copy(meshCensus = stats) }
    }

    /**
     * The frequency is clamped to 87.5 MHz through 108 MHz and always saved. For example,
     * 120000000 is stored as 108000000.
     */
    fun setFmFrequency(frequencyHz: Long) {
        val scanner = fmRds
        val clamped = frequencyHz.coerceIn(87500000L, 108000000L)
        scanner.context.getSharedPreferences("talsato_config", 0).edit()
            .putLong("fm_rds_freq_hz", clamped).apply()
        // Without an open source the frequency is only stored for the next start.
        val retuneNow = synchronized(scanner.tuneLock) {
            if (scanner.activeSource == null) {
                scanner.frequencyHz = clamped
                false
            } else {
                true
            }
        }
        // The retune runs outside tuneLock, after the check under the lock has decided that a
        // source is open.
        if (retuneNow) {
            scanner.retune(clamped)
        }
        // The displayed station is cleared, because it belonged to the old frequency.
        _state.update { it.copy(fmRdsStation = null, fmFrequencyHz = clamped) }
    }

    /**
     * Sets the scanning flag, then starts the receiver if it is not running. It checks for the
     * driver app on a loopback host, resets the decoding buffers and starts a reader thread. Any
     * error left on the receiver turns the flag off again.
     */
    fun startAdsb() {
        if (!_state.value.isAdsbScanning) {
            _state.update { it.copy(isAdsbScanning = true, adsbLink = AdsbState()) }
            val receiver = adsb
            if (!receiver.running) {
                // Status updates go to a MeshActionHandler on this view model. Aircraft updates,
                // set below, go to another such handler.
                receiver.onStatus = { MeshActionHandler(this, 15)(it) }
                val host = receiver.host()
                var driverError: String?
                if (host == "127.0.0.1" || host.equals("localhost", ignoreCase = true) || host == "::1") {
                    driverError = "RTL-SDR driver not installed. Install 'RTL2832U driver' by Signalware Ltd from Play Store."
                    try {
                        // A NameNotFoundException from getPackageInfo means the driver app's
                        // package is not installed, so the error text stays set.
                        receiver.context.packageManager.getPackageInfo("marto.rtl_tcp_andro", 0)
                        driverError = null
                    } catch (_: PackageManager.NameNotFoundException) {
                        // Driver app is missing; keep the error.
                    }
                } else {
                    driverError = null
                }
                if (driverError != null) {
                    receiver.error = driverError
                    receiver.setStatus(AdsbLinkStatus.FAILED, driverError)
                } else {
                    receiver.onAircraft = { MeshActionHandler(this, 14)(it.aircraft) }
                    // Aircraft, position frame pairs, the byte buffer and the decoder are cleared
                    // before the new stream, so frames from the last session cannot mix in.
                    receiver.aircraft.clear()
                    receiver.evenFrames.clear()
                    receiver.oddFrames.clear()
                    receiver.buffer = ByteArray(0)
                    receiver.decoder.reset()
                    receiver.error = null
                    receiver.connected = false
                    // Each start takes a fresh number from generation and hands it to its read
                    // loop.
                    val generation = receiver.generation.incrementAndGet()
                    receiver.running = true
                    receiver.setStatus(AdsbLinkStatus.CONNECTING, "")
                    val driverHost = receiver.host()
                    if (driverHost == "127.0.0.1" || driverHost.equals("localhost", ignoreCase = true) || driverHost == "::1") {
                        val launcher = receiver.driverLauncher
                        if (launcher == null) {
                            Log.w("SNa", "No driver launcher registered \u2014 assuming rtl_tcp is already running")
                        } else {
                            val args = "-a " + driverHost + " -p " +
                                receiver.context.getSharedPreferences("talsato_config", 0).getInt("rtl_port", 14423) +
                                " -s 2000000 -f 1090000000 -g 0 -P 0 -T 0"
                            val intent = Intent("android.intent.action.VIEW", Uri.parse("iqsrc://" + args))
                            try {
                                launcher(intent)
                            } catch (e: Exception) {
                                Log.w("SNa", "Could not launch rtl_tcp_andro: " + e.message)
                            }
                        }
                    }
                    val thread = Thread({ receiver.readLoop(generation) }, "AdsbReader")
                    thread.start()
                    receiver.thread = thread
                }
            }
            // The error is read after the start attempt. It is appended to errors directly,
            // without the duplicate check that computeSelectionState applies.
            val error = adsb.error
            if (error != null) {
                _state.update { it.copy(isAdsbScanning = false, errors = it.errors + error) }
            }
        }
    }

    /**
     * Targets one TNC by address and transport. A link already active on another target is
     * disconnected first, and a new link starts only when the current one is inactive. Errors
     * found during the start are recorded unless the link has already reported its own failure.
     */
    fun connectAprsTnc(deviceAddress: String, transport: TncTransport) {
        // A blank address does nothing, neither in state nor on the link.
        if (!deviceAddress.isBlank()) {
            val current = aprsTnc
            var target = current.target
            // A stored target counts only while the link is active, so a dead link never forces a
            // disconnect.
            if (!current.active) {
                target = null
            }
            if (target != null) {
                val (address, currentTransport) = target
                // For example, a link active on the same address but with a different transport is
                // also disconnected.
                if (address != deviceAddress || currentTransport != transport) {
                    aprsTnc.disconnect()
                }
            }
            // State shows scanning before the connect starts. The failure paths below clear the
            // flag again.
            _state.update {
                it.copy(
                    isAprsScanning = true,
                    aprsTncAddress = deviceAddress,
                    aprsTncError = null,
                    aprsTncTransport = transport,
                )
            }
            // Set when the link reports its own failure, so it is not recorded twice.
            val failed = AtomicBoolean(false)
            val link = aprsTnc
            // If the link is still active on the same target, nothing new is started and the call
            // only refreshes state.
            if (!link.active) {
                val context = link.context
                // Connecting needs BLUETOOTH_CONNECT from API 31, or BLUETOOTH before it.
                if (if (Build.VERSION.SDK_INT >= 31) {
                        context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0
                    } else {
                        context.checkSelfPermission("android.permission.BLUETOOTH") == 0
                    }
                ) {
                    // Each frame batch replaces the TNC station list, merges into the packet
                    // history, and rebuilds the combined list with the current SDR stations.
                    link.onFrame = { signals ->
                        _state.update {
                            it.copy(aprsTncStations = signals, aprsPackets = mergeAprsBySource(it.aprsPackets, signals), aprsStations = mergeAprsBySource(signals, it.aprsSdrStations))
                        }
                    }
                    // The scanning flag follows the link's active field, read at the time of each
                    // status.
                    link.onStatus = { _ -> _state.update { it.copy(isAprsScanning = aprsTnc.active) } }
                    link.onDisconnected = { error ->
                        failed.set(true)
                        _state.update { it.copy(isAprsScanning = false, aprsTncError = error) }
                    }
                    // The KISS decoder's buffer, station list and mode are reset so the new link
                    // starts from a clean decode.
                    val kiss = link.kiss
                    kiss.buffer.reset()
                    kiss.stations.clear()
                    kiss.kissMode = false
                    link.error = null
                    // active and target are set before the transport starts, so a repeated call
                    // with the same target finds this link active and leaves it alone.
                    link.active = true
                    link.target = Pair(deviceAddress, transport)
                    // Ordinal 0 runs the serial read thread and ordinal 1 the BLE link, following
                    // TncTransport's declaration order.
                    when (transport.ordinal) {
                        0 -> {
                            // getRemoteDevice throws IllegalArgumentException for a malformed
                            // address. That case is logged and handled like an unknown device.
                            val device: BluetoothDevice? = try {
                                link.bluetoothManager?.adapter?.getRemoteDevice(deviceAddress)
                            } catch (e: IllegalArgumentException) {
                                Log.w("SNtnc", "bad address " + deviceAddress + ": " + e.message)
                                null
                            }
                            // Without a device the link records the error and drops active, so the
                            // error is reported after this block.
                            if (device == null) {
                                link.error = "Device not found: " + deviceAddress
                                link.active = false
                            } else {
                                // The read thread is kept on the link so disconnect can reach it.
                                val thread = Thread({ link.readSpp(device) }, "AprsReader")
                                thread.start()
                                link.sppThread = thread
                            }
                        }
                        1 -> {
                            val ble = link.bleLink
                            // Clears active on error, so the next connect call starts a fresh
                            // link, and tells the state as the serial link's failure does.
                            val onBleError: (String?) -> Unit = { error ->
                                link.error = error
                                link.active = false
                                link.onDisconnected?.invoke(error)
                            }
                            // A BLE link that is still active is reused and not reconnected.
                            if (!ble.active) {
                                val device: BluetoothDevice? = try {
                                    ble.bluetoothManager?.adapter?.getRemoteDevice(deviceAddress)
                                } catch (e: IllegalArgumentException) {
                                    Log.w("SNtnc", "bad address " + deviceAddress + ": " + e.message)
                                    null
                                }
                                // This path goes through onBleError, which calls onDisconnected
                                // and so sets failed. The final error check therefore skips it.
                                if (device == null) {
                                    ble.error = "Device not found: " + deviceAddress
                                    Log.w("SNtnc", ble.error!!)
                                    onBleError(ble.error)
                                } else {
                                    // Incoming bytes and readiness are forwarded to the TNC link,
                                    // which owns the KISS decoding.
                                    ble.onData = { bytes -> link.onBleBytes(bytes) }
                                    ble.onReady = { link.onBleConnected() }
                                    ble.onDisconnected = onBleError
                                    ble.error = null
                                    // active is set before connectGatt, so callbacks that fire
                                    // during the connect see a live link.
                                    ble.active = true
                                    val thread = HandlerThread("TncBle")
                                    thread.start()
                                    ble.handlerThread = thread
                                    ble.handler = Handler(thread.looper)
                                    device.name ?: device.address
                                    // autoConnect false asks for a direct connection, and
                                    // transport 2 is TRANSPORT_LE.
                                    val gatt = device.connectGatt(ble.context, false, ble.gattCallback, 2)
                                    if (gatt == null) {
                                        ble.fail("connectGatt returned null (Bluetooth off?)")
                                    } else {
                                        ble.gatt = gatt
                                        // If a callback has already cleared active during
                                        // connectGatt, the new connection is abandoned and closed
                                        // here.
                                        if (!ble.active) {
                                            try {
                                                gatt.disconnect()
                                                gatt.close()
                                            } catch (_: Exception) {
                                                // Closing an abandoned connection is best effort.
                                            }
                                            ble.gatt = null
                                        } else {
                                            // Posts the link's connect timeout to run after 15 s
                                            // on its handler thread.
                                            ble.handler?.postDelayed(ble.connectTimeout, 15000L)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The error is reported by the check below, since failed is still false.
                    link.error = "Bluetooth permission denied"
                }
            }
            // Records only errors the link did not report itself, both as the TNC error and in the
            // shared error list.
            if (!failed.get()) {
                val error = aprsTnc.error
                if (error != null) {
                    _state.update {
                        it.copy(isAprsScanning = false, aprsTncError = error, errors = it.errors + error)
                    }
                }
            }
        }
    }

    /** The APRS-SDR region (ViewActionFunction kind 4): kept in the settings; a running receiver restarts on its channel. */
    fun setAprsSdrRegion(region: AprsRegion) {
        settings.edit().putString("aprs_sdr_region", region.code).apply()
        _state.update { it.copy(aprsSdrRegion = region) }
        // The region is also set on the receiver, so the next start and the restart below use it.
        aprsSdr.region = region
        if (_state.value.isAprsSdrScanning) {
            // A restart through stopAprsSdr also clears the live SDR station list before the
            // receiver comes back on the new region.
            stopAprsSdr()
            startAprsSdr()
        }
    }

    /**
     * Copies the chosen region to the receiver, starts it if it is not running, then marks the
     * mode requested. computeSelectionState turns the flag off again if the receiver is not
     * running or has an error.
     */
    fun startAprsSdr() {
        if (!_state.value.isAprsSdrScanning) {
            aprsSdr.region = _state.value.aprsSdrRegion
            val receiver = aprsSdr
            if (!receiver.running) {
                // Each update also copies the demodulator's counters (bursts, bad-CRC frames and
                // peak SNR), using zero while no demodulator exists.
                receiver.onUpdate = { stations ->
                    _state.update {
                        it.copy(
                            aprsSdrStations = stations,
                            aprsSdrBursts = receiver.demod?.bursts ?: 0L,
                            aprsSdrFramesBadCrc = receiver.demod?.framesBadCrc ?: 0L,
                            aprsSdrPeakSnrDb = receiver.demod?.peakSnrDb ?: 0.0,
                            aprsSdrPackets = mergeAprsBySource(it.aprsSdrPackets, stations),
                            aprsStations = mergeAprsBySource(it.aprsTncStations, stations),
                        )
                    }
                }
                receiver.error = null
                receiver.streaming = false
                receiver.lastPacket = null
                // On a driver error nothing is started. The error is published, and the selection
                // check below switches the mode off.
                val driverError = receiver.checkDriver()
                if (driverError != null) {
                    receiver.error = driverError
                    receiver.publish(true)
                } else {
                    // A new demodulator is made for each start and set under demodLock. The same
                    // instance goes to the read loop with this start's generation.
                    val generation = receiver.generation.incrementAndGet()
                    val demod = AprsDemod()
                    synchronized(receiver.demodLock) {
                        receiver.demod = demod
                    }
                    receiver.running = true
                    val host = receiver.host()
                    if (host == "127.0.0.1" || host.equals("localhost", ignoreCase = true) || host == "::1") {
                        val launcher = receiver.driverLauncher
                        if (launcher == null) {
                            Log.w("SNas", "No driver launcher registered")
                        } else {
                            val args = "-a " + host + " -p " +
                                receiver.context.getSharedPreferences("talsato_config", 0).getInt("rtl_port", 14423) +
                                " -s 240000"
                            try {
                                launcher(Intent("android.intent.action.VIEW", Uri.parse("iqsrc://" + args)))
                            } catch (e: Exception) {
                                Log.w("SNas", "Could not launch rtl_tcp_andro: " + e.message)
                            }
                        }
                    }
                    val thread = Thread({ receiver.readLoop(generation, demod) }, "AprsSdrReader")
                    thread.start()
                    receiver.thread = thread
                    receiver.publish(true)
                }
            }
            _state.update { it.copy(isAprsSdrScanning = true) }
            // The flag is set to requested first and then checked against the receiver. For
            // example, a receiver left with error "X" yields false and one new "X" in errors.
            _state.update {
                val (running, errors) = computeSelectionState(it, it.isAprsSdrScanning, aprsSdr.running, aprsSdr.error)
                it.copy(isAprsSdrScanning = running, errors = errors)
            }
        }
    }

    /**
     * Starts or restarts the tracker unless it is already running cleanly. It checks the catalog,
     * starts the catalog and prediction threads, checks the driver and then starts the reader. The
     * same selection check as the other SDR modes then settles the flag.
     */
    fun startCubeSat() {
        if (!_state.value.isCubesatScanning) {
            val tracker = cubeSat
            // A tracker that is running without an error is left alone; a failed one is restarted.
            if (!tracker.running || tracker.errorMessage != null) {
                // A running tracker with an error is stopped first. Its error is cleared
                // beforehand.
                if (tracker.running) {
                    tracker.errorMessage = null
                    tracker.stop()
                }
                tracker.stateHolder = { fixes, passes, active ->
                    _state.update { it.copy(localCubesatFixes = fixes, cubesatPasses = passes, cubesatActivePasses = active) }
                }
                tracker.errorMessage = null
                tracker.hasError = false
                tracker.running = true
                val generation = tracker.sessionId.incrementAndGet()
                // An empty catalog stops the start before any thread exists. running stays true
                // with an error, so the selection check turns the mode off.
                if (tracker.catalog.isEmpty()) {
                    tracker.errorMessage = "CubeSat catalog missing or empty (assets/cubesats.json)"
                    Log.w("SNc", tracker.errorMessage!!)
                    tracker.pushState(true)
                } else {
                    // The catalog and prediction threads start before the driver check and keep
                    // running when it fails.
                    val catalogThread = Thread({ tracker.refreshCatalog() }, "CubeSatCatalog")
                    catalogThread.start()
                    tracker.workerThread = catalogThread
                    val predictThread = Thread({ tracker.predictLoop() }, "CubeSatPredict")
                    predictThread.start()
                    tracker.timerThread = predictThread
                    val driverError = tracker.driverMissingMessage()
                    if (driverError != null) {
                        tracker.errorMessage = driverError
                        tracker.pushState(true)
                    } else {
                        val host = tracker.getRtlHost()
                        if (CubeSatTracker.isLocalHost(host)) {
                            val launcher = tracker.driverLauncher
                            if (launcher == null) {
                                Log.w("SNc", "No driver launcher \u2014 assuming rtl_tcp already running")
                            } else {
                                // The port is read from this view model's settings, the same file
                                // the other receivers open. For example, port 14423 gives -s
                                // 2000000 -f 437000000.
                                val args = "-a " + host + " -p " +
                                    settings.getInt("rtl_port", 14423) +
                                    " -s 2000000 -f 437000000 -g 0 -P 0 -T 0"
                                try {
                                    launcher(Intent("android.intent.action.VIEW", Uri.parse("iqsrc://" + args)))
                                } catch (e: Exception) {
                                    Log.w("SNc", "Could not launch rtl_tcp_andro: " + e.message)
                                }
                            }
                        }
                        // The reader gets the session number taken from sessionId above.
                        val readerThread = Thread({ tracker.readLoop(generation) }, "CubeSatReader")
                        readerThread.start()
                        tracker.readerThread = readerThread
                    }
                }
            }
            _state.update { it.copy(isCubesatScanning = true) }
            _state.update {
                val (running, errors) = computeSelectionState(it, it.isCubesatScanning, cubeSat.running, cubeSat.errorMessage)
                it.copy(isCubesatScanning = running, errors = errors)
            }
        }
    }

    /**
     * Resets the scanner's decoded data and demodulator, restores the saved frequency, and starts
     * the reader unless the driver check fails. The station list and flags are then copied into
     * state and the selection check applied.
     */
    fun startFmRds() {
        if (!_state.value.isFmRdsScanning) {
            val scanner = fmRds
            if (!scanner.running) {
                scanner.onUpdate = { fm ->
                    _state.update {
                        it.copy(
                            fmRdsStations = fm.stations(),
                            fmRdsStation = fm.stations().firstOrNull { station -> station.freqHz == fm.frequencyHz },
                            fmRdsPilotLocked = fm.stereo,
                            fmRdsSweepActive = fm.sweeping,
                            // While sweeping, the tuned channel and how far up the band it lies.
                            fmRdsSweepCurrentHz = fm.frequencyHz,
                            fmRdsSweepProgress = (fm.frequencyHz - FmRdsScanner.BAND_LOW_HZ).toDouble() /
                                (FmRdsScanner.BAND_HIGH_HZ - FmRdsScanner.BAND_LOW_HZ),
                        )
                    }
                }
                // This is the key setFmFrequency writes, so a start resumes at the last chosen
                // frequency.
                scanner.frequencyHz = scanner.context.getSharedPreferences("talsato_config", 0)
                    .getLong("fm_rds_freq_hz", 98100000L)
                scanner.radioText = null
                scanner.rdsGroups.clear()
                scanner.psNames = emptyMap()
                scanner.stereo = false
                // The demodulator and the signal time are reset under their own locks, because the
                // reader thread may still use them.
                synchronized(scanner.demodLock) {
                    scanner.demod.reset()
                }
                scanner.error = null
                scanner.streaming = false
                synchronized(scanner.signalLock) {
                    // -1 marks that no signal has been seen in this session.
                    scanner.lastSignalAt = -1L
                }
                val driverError = scanner.checkDriver()
                if (driverError != null) {
                    scanner.error = driverError
                    scanner.publish(true)
                } else {
                    val generation = scanner.generation.incrementAndGet()
                    scanner.running = true
                    val host = scanner.host()
                    if (host == "127.0.0.1" || host.equals("localhost", ignoreCase = true) || host == "::1") {
                        val launcher = scanner.driverLauncher
                        if (launcher == null) {
                            Log.w("SNfm", "No driver launcher \u2014 assuming rtl_tcp already running")
                        } else {
                            val port = scanner.context.getSharedPreferences("talsato_config", 0).getInt("rtl_port", 14423)
                            val args = "-a " + host + " -p " + port + " -s 2000000 -f " +
                                scanner.frequencyHz + " -g 0 -P 0 -T 0"
                            try {
                                launcher(Intent("android.intent.action.VIEW", Uri.parse("iqsrc://" + args)))
                            } catch (e: Exception) {
                                Log.w("SNfm", "Could not launch rtl_tcp_andro: " + e.message)
                            }
                        }
                    }
                    val thread = Thread({ scanner.readLoop(generation) }, "FmRdsReader")
                    thread.start()
                    scanner.thread = thread
                    scanner.publish(true)
                }
            }
            // The stored station list is shown straight away, before the reader delivers anything.
            _state.update {
                it.copy(
                    fmRdsStations = fmRds.stations(),
                    isFmRdsScanning = true,
                )
            }
            _state.update {
                val (running, errors) = computeSelectionState(it, it.isFmRdsScanning, fmRds.running, fmRds.error)
                it.copy(isFmRdsScanning = running, errors = errors)
            }
        }
    }

    /**
     * Needs a Bluetooth adapter and permission. It marks the link connecting, then opens a GATT
     * connection unless the link is already active. Any error left on the link clears both flags
     * and is appended to errors.
     */
    fun connectGaldevelBle(deviceAddress: String) {
        if (!deviceAddress.isBlank()) {
            val link = galdevelBle
            if (link.bluetoothManager?.adapter != null && link.hasPermission()) {
                _state.update {
                    it.copy(meshBleDeviceAddress = deviceAddress, isMeshBleConnecting = true, isMeshBleConnected = false)
                }
                val ble = galdevelBle
                if (!ble.active) {
                    if (!ble.hasPermission()) {
                        ble.error = "Bluetooth permission denied"
                    } else {
                        val device: BluetoothDevice? = try {
                            ble.bluetoothManager?.adapter?.getRemoteDevice(deviceAddress)
                        } catch (e: IllegalArgumentException) {
                            Log.w("SNmb", "bad address " + deviceAddress + ": " + e.message)
                            null
                        }
                        if (device == null) {
                            ble.error = "Device not found: " + deviceAddress
                        } else {
                            // Every packet refreshes the census. Node lists go to a
                            // MeshActionHandler, and status updates set connected from
                            // servicesReady.
                            ble.onPacket = { _ -> refreshGaldevelStats() }
                            ble.onNodes = { MeshActionHandler(this, 20)(it) }
                            ble.onStatus = { _ ->
                                _state.update {
                                    it.copy(isMeshBleConnecting = false, isMeshBleConnected = galdevelBle.servicesReady)
                                }
                            }
                            // Nodes, decoder and readiness are reset before the connect, so old
                            // nodes are not counted as live.
                            ble.nodes.clear()
                            ble.decoder.reset()
                            ble.error = null
                            ble.servicesReady = false
                            ble.active = true
                            val thread = HandlerThread("GaldevelBle")
                            thread.start()
                            ble.handlerThread = thread
                            ble.handler = Handler(thread.looper)
                            device.name ?: device.address
                            // A direct connection (autoConnect false) on transport 2,
                            // TRANSPORT_LE. The link's connect timeout fires after 15 s on its
                            // handler thread.
                            ble.gatt = device.connectGatt(ble.context, false, ble.gattCallback, 2)
                            ble.handler?.postDelayed(ble.connectTimeout, 15000L)
                        }
                    }
                }
                val error = galdevelBle.error
                if (error != null) {
                    _state.update {
                        it.copy(isMeshBleConnecting = false, isMeshBleConnected = false, errors = it.errors + error)
                    }
                }
            } else {
                // Reached when there is no adapter or no permission. Only an error is added, and
                // the connection flags are left as they were.
                _state.update { it.copy(errors = it.errors + "Bluetooth not available for Galdevel") }
            }
        }
    }

    /**
     * Clears the discovered list and disarms auto selection, then starts a low-latency LE scan if
     * permission and Bluetooth allow. If the scan is running, it launches a coroutine that arms
     * autoSelectPending after the first result.
     */
    fun startMeshCoreBleScan() {
        if (!galdevelScanner.scanning) {
            _state.update { it.copy(meshCoreDiscovered = emptyList()) }
            autoSelectPending = false
            val scanner = galdevelScanner
            if (!scanner.scanning) {
                val context = scanner.context
                // Scanning needs BLUETOOTH_SCAN from API 31, or fine location before it.
                if (if (Build.VERSION.SDK_INT >= 31) {
                        ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") == 0
                    } else {
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                    }
                ) {
                    val leScanner = scanner.bluetoothManager?.adapter?.bluetoothLeScanner
                    // A null LE scanner means Bluetooth is off. The error is reported below and no
                    // scan starts.
                    if (leScanner == null) {
                        scanner.error = "MeshCore: Bluetooth is off"
                        Log.w("SNmcd", scanner.error!!)
                    } else {
                        scanner.onDevices = { MeshActionHandler(this, 21)(it) }
                        scanner.devices.clear()
                        scanner.error = null
                        scanner.lastResultAt = 0L
                        // Scan mode 2 is SCAN_MODE_LOW_LATENCY.
                        val settings = ScanSettings.Builder().setScanMode(2).build()
                        try {
                            // scanning is set only after startScan returns, so a throwing start
                            // leaves it false and records the message.
                            leScanner.startScan(MeshCoreBleScanner.scanFilters, settings, scanner.scanCallback)
                            scanner.scanning = true
                        } catch (e: Exception) {
                            scanner.error = "MeshCore: BLE scan failed to start (" + e.message + ")"
                            Log.w("SNmcd", scanner.error!!)
                        }
                    }
                } else {
                    scanner.error = "MeshCore: Bluetooth scan permission denied"
                    Log.w("SNmcd", scanner.error!!)
                }
            }
            val error = galdevelScanner.error
            if (error != null) {
                _state.update { it.copy(errors = it.errors + error) }
            }
            // Only a running scan gets a waiting job. The previous job is cancelled first, so only
            // the latest scan can arm auto selection.
            if (galdevelScanner.scanning) {
                meshCoreScanJob?.cancel()
                meshCoreScanJob = viewModelScope.launch {
                    galdevelScanner.awaitFirstResult()
                    autoSelectPending = true
                }
                return
            }
        }
    }

    /**
     * Opens the MeshCore BLE link on its own handler thread unless it is already active. Errors
     * reported by the link are appended to errors, and null errors are ignored.
     */
    fun connectMeshCoreBle(address: String, autoReconnect: Boolean) {
        if (!address.isBlank()) {
            if (meshCoreBle.bluetoothManager?.adapter != null) {
                val link = meshCoreBle
                val onError: (String?) -> Unit = { error ->
                    if (error != null) {
                        _state.update { it.copy(errors = it.errors + error) }
                    }
                }
                if (!link.active) {
                    // The permission is checked only on API 31 and later; earlier versions go
                    // straight to the connect.
                    if (Build.VERSION.SDK_INT >= 31 &&
                        ContextCompat.checkSelfPermission(link.context, "android.permission.BLUETOOTH_CONNECT") != 0
                    ) {
                        link.error = "MeshCore: Bluetooth permission denied"
                        onError(link.error)
                        return
                    }
                    // Any node update triggers refreshMeshCoreNodes, which merges this link's
                    // nodes with the TCP link's.
                    link.onNodes = { _ -> refreshMeshCoreNodes() }
                    link.onError = onError
                    link.nodes.clear()
                    link.decoder.reset()
                    link.error = null
                    link.address = address
                    link.autoReconnect = autoReconnect
                    // The retry delay starts at 2 s for each new connect.
                    link.retryDelayMs = 2000L
                    link.active = true
                    val thread = HandlerThread("MeshCoreBle")
                    thread.start()
                    link.handlerThread = thread
                    link.handler = Handler(thread.looper)
                    // The handler is set before connect, so the link's callbacks have a looper to
                    // run on.
                    link.connect()
                    return
                }
            } else {
                _state.update { it.copy(errors = it.errors + "Bluetooth not available for MeshCore") }
            }
        }
    }

    /**
     * Starts a TCP session thread for the MeshCore link unless it is already active. A running
     * link is left alone even if the host or port differs.
     */
    fun connectMeshCoreTcp(host: String, port: Int, autoReconnect: Boolean) {
        if (!host.isBlank()) {
            val link = meshCoreLink
            val onStatus: (MeshWifiLinkStatus) -> Unit = { MeshActionHandler(this, 25)(it) }
            if (!link.active) {
                if (host.isBlank()) {
                    onStatus(MeshWifiLinkStatus(PacketSource.FAILED, "No address configured"))
                    return
                }
                // Every packet rebuilds the merged MeshCore node list, and status updates go to a
                // MeshActionHandler.
                link.onPacket = { _ -> refreshMeshCoreNodes() }
                link.onStatus = onStatus
                link.autoReconnect = autoReconnect
                link.nodes.clear()
                link.decoder.reset()
                link.error = null
                // The session gets this start's generation number along with the host and port.
                val generation = link.generation.incrementAndGet()
                link.active = true
                val thread = Thread({ link.runSession(host, port, generation) }, "MeshCoreTcp")
                thread.start()
                link.thread = thread
                return
            }
        }
    }

    /**
     * Does nothing unless a supported device is attached. Otherwise it marks mesh scanning, starts
     * the connection, and reverts the flag if the connection reports an error.
     */
    fun connectUsb() {
        // "usb" is the Context.USB_SERVICE name.
        val usbManager = usbConnection.context.getSystemService("usb") as UsbManager
        if (UsbRadioConnection.findDevice(usbManager) != null) {
            _state.update { it.copy(isMeshScanning = true) }
            usbConnection.start { MeshActionHandler(this, 26)(it) }
            val error = usbConnection.lastError
            if (error != null) {
                _state.update { it.copy(isMeshScanning = false, errors = it.errors + error) }
            }
        }
    }

    /**
     * Runs only when no discovery listener is registered, so repeated calls do not stack
     * listeners.
     */
    fun startGaldevelDiscovery() {
        if (nsdDiscoveryManager.listener == null) {
            _state.update { it.copy(meshWifiDiscovered = emptyList()) }
            val discovery = nsdDiscoveryManager
            // Stops whatever discovery state remains before a new listener is made.
            discovery.stop()
            val listener = NsdDiscoveryListener(
                discovery,
                ComposeLambda(this, 7),
                { MeshActionHandler(this, 27)(it) },
            )
            try {
                // Protocol 1 is NsdManager.PROTOCOL_DNS_SD. The listener is stored only after
                // discoverServices accepts it, so a throwing call leaves it null and a later call
                // can try again.
                discovery.nsdManager.discoverServices("_galdevel._tcp", 1, listener)
                discovery.listener = listener
                return
            } catch (e: Exception) {
                Log.w("SNmw", "discoverServices threw: " + e.message)
                return
            }
        }
    }

    /**
     * Always stops the current Galdevel TCP link first, then shows CONNECTING with host:port, for
     * example radio:4403. It then starts a session thread for the new host.
     */
    fun connectGaldevelTcp(host: String, port: Int, autoReconnect: Boolean) {
        if (!host.isBlank()) {
            stopGaldevelTcp()
            _state.update {
                it.copy(
                    meshWifiHost = host,
                    meshWifiPort = port,
                    meshWifiLink = MeshWifiLinkStatus(PacketSource.CONNECTING, host + ":" + port),
                )
            }
            val link = galdevelTcp
            val onStatus: (MeshWifiLinkStatus) -> Unit = { MeshActionHandler(this, 29)(it) }
            if (!link.active) {
                if (host.isBlank()) {
                    onStatus(MeshWifiLinkStatus(PacketSource.FAILED, "No address configured"))
                    return
                }
                // Packets and status updates each go to their own MeshActionHandler.
                link.onPacket = { MeshActionHandler(this, 28)(it) }
                link.onStatus = onStatus
                link.autoReconnect = autoReconnect
                link.nodes.clear()
                link.decoder.reset()
                link.error = null
                // Each session gets a fresh generation number from the link.
                val generation = link.generation.incrementAndGet()
                link.active = true
                val thread = Thread({ link.runSession(host, port, generation) }, "GaldevelTcp")
                thread.start()
                link.thread = thread
                return
            }
        }
    }

    /**
     * Follows the CubeSat start: a failed running tracker is restarted, and state is reset before
     * the threads start. The selection check then settles the scanning flag.
     */
    fun startOrbcomm() {
        if (!_state.value.isOrbcommScanning) {
            val tracker = orbcomm
            // A tracker that is running without an error is left alone; a failed one is restarted.
            if (!tracker.running || tracker.errorMessage != null) {
                if (tracker.running) {
                    tracker.errorMessage = null
                    tracker.stopStreaming()
                }
                // Fix, pass and active-pass updates are copied into state through a ServiceHolder.
                tracker.stateStore = ServiceHolder { fixes, passes, active ->
                    _state.update { it.copy(localOrbcommFixes = fixes, orbcommPasses = passes, orbcommActivePass = active) }
                }
                // Samples, Doppler state and the active pass and satellite are cleared, so a new
                // session starts with no pass.
                tracker.samples.clear()
                tracker.dopplerTracker.reset()
                tracker.activePass = null
                tracker.activeSatellite = null
                tracker.errorMessage = null
                tracker.running = true
                val generation = tracker.generation.incrementAndGet()
                // Catalog and prediction threads start before the driver check and keep running
                // when it fails.
                val catalogThread = Thread({ tracker.refreshCatalog() }, "OrbcommCatalog")
                catalogThread.start()
                tracker.workerThread = catalogThread
                val predictThread = Thread({ tracker.predictLoop() }, "OrbcommPredict")
                predictThread.start()
                tracker.monitorThread = predictThread
                val driverError = tracker.rtlDriverError()
                // On a driver error the fixes are refreshed with force, so predictions still show
                // without a stream.
                if (driverError != null) {
                    tracker.errorMessage = driverError
                    tracker.refreshFixes(force = true)
                } else {
                    val host = tracker.getRtlHost()
                    if (OrbcommTracker.isLoopbackHost(host)) {
                        val launcher = tracker.driverLauncher
                        if (launcher == null) {
                            Log.w("SNo", "No driver launcher \u2014 assuming rtl_tcp already running")
                        } else {
                            val args = "-a " + host + " -p " +
                                tracker.context.getSharedPreferences("talsato_config", 0).getInt("rtl_port", 14423) +
                                " -s 2048000 -f 137500000 -g 0 -P 0 -T 0"
                            try {
                                launcher(Intent("android.intent.action.VIEW", Uri.parse("iqsrc://" + args)))
                            } catch (e: Exception) {
                                Log.w("SNo", "Could not launch rtl_tcp_andro: " + e.message)
                            }
                        }
                    }
                    val readerThread = Thread({ tracker.readLoop(generation) }, "OrbcommReader")
                    readerThread.start()
                    tracker.readerThread = readerThread
                }
            }
            _state.update { it.copy(isOrbcommScanning = true) }
            _state.update {
                val (running, errors) = computeSelectionState(it, it.isOrbcommScanning, orbcomm.running, orbcomm.errorMessage)
                it.copy(isOrbcommScanning = running, errors = errors)
            }
        }
    }

    /**
     * Attaches to Wi-Fi Aware on a handler thread unless the controller is already running. An
     * availability problem is stored as its error and nothing starts.
     */
    fun startRemoteIdNan() {
        val nan = wifiAwareController
        if (!nan.running) {
            val unavailable = nan.checkAvailability()
            if (unavailable != null) {
                nan.error = unavailable
                Log.w("SNrid", "NAN not started: " + unavailable)
                return
            }
            // "wifiaware" is the Wi-Fi Aware service name. If the service is missing, nothing
            // happens and running stays false.
            val manager = nan.context.getSystemService("wifiaware") as? WifiAwareManager
            if (manager != null) {
                nan.error = null
                nan.running = true
                // An existing handler thread is reused, so restarts do not create more threads.
                // onCleared quits it.
                var handler = nan.handler
                if (handler == null) {
                    val thread = HandlerThread("RemoteIdNan")
                    thread.start()
                    nan.handlerThread = thread
                    handler = Handler(thread.looper)
                    nan.handler = handler
                }
                // The attach callback runs on the same handler thread.
                manager.attach(NanAttachCallback(nan, handler), handler)
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun reconfigure(viewModel: ScannerViewModel) {
            val job = viewModel.scanJob
            if (job != null && job.isActive) {
                // The job is cancelled and nulled first, so pollCells and the Wi-Fi scan loop end
                // before their scanners stop.
                viewModel.scanJob?.cancel()
                viewModel.scanJob = null
                viewModel.wifiScanner.stop()
                viewModel.bleScanner.stopScanning()
                viewModel._state.update { it.copy(isWifiScanning = false, isBleScanning = false) }
                viewModel.usbConnection.stop()
                viewModel._state.update { it.copy(isMeshScanning = false) }
                viewModel.refreshGaldevelStats()
                viewModel.stopAprsTnc()
                // The same ordinal mapping as stopSelectedMode. Only the receiver of the current
                // mode is stopped.
                when (viewModel._state.value.sdrMode.ordinal) {
                    0 -> viewModel.stopAdsb()
                    1 -> viewModel.stopCubeSat()
                    2 -> viewModel.stopOrbcomm()
                    3 -> viewModel.stopFmRds()
                    4 -> viewModel.stopAprsSdr()
                    5 -> viewModel.stopWaterfall()
                }
                // Releasing the cell scanner and clearing the NSA maps and NTN link keep stale
                // per-subscription data off the screen.
                viewModel.cellScanner.release()
                viewModel._state.update {
                    it.copy(nsaOperators = emptyMap(), ntnLink = null, isCellScanning = false)
                }
            } else {
                viewModel._state.update { it.copy(isCellScanning = true) }
                val cells = viewModel.cellScanner
                // NSA listeners are managed only on API 31 and later with fine location granted,
                // under cells.stateLock.
                if (Build.VERSION.SDK_INT >= 31 &&
                    ContextCompat.checkSelfPermission(cells.context, "android.permission.ACCESS_FINE_LOCATION") == 0
                ) {
                    // Listeners are added and removed under cells.stateLock, so they do not race
                    // other users of the same maps.
                    synchronized(cells.stateLock) {
                        cells.listening = true
                        if (cells.scanExecutor == null) {
                            // A single thread delivers every subscription's telephony callbacks in
                            // order. The executor is made once and reused.
                            cells.scanExecutor = Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }
                        }
                        val executor = cells.scanExecutor
                        if (executor != null) {
                            val activeIds = cells.activeSubscriptions().map { it.subId }.toSet()
                            // Drop listeners of subscriptions that are gone.
                            val stale = cells.telephonyCallbacks.keys.filter { !activeIds.contains(it) }
                            for (subId in stale) {
                                // A failed unregister is ignored; the entries below are removed
                                // anyway.
                                runCatching {
                                    val callback = cells.telephonyCallbacks[subId]
                                    if (callback != null) {
                                        cells.telephonyManager.createForSubscriptionId(subId)
                                            .unregisterTelephonyCallback(callback)
                                    }
                                }
                                cells.telephonyCallbacks.remove(subId)
                                cells.signalCache.remove(subId)
                                cells.probeResults.remove(subId)
                            }
                            for (subId in activeIds) {
                                // Only subscriptions without a listener get one, so calling this
                                // again registers nothing twice. A failure is logged with its
                                // exception class, and that subscription stays unregistered.
                                if (!cells.telephonyCallbacks.containsKey(subId)) {
                                    runCatching {
                                        val listener = CellInfoListener(cells, subId)
                                        cells.telephonyManager.createForSubscriptionId(subId)
                                            .registerTelephonyCallback(executor, listener)
                                        cells.telephonyCallbacks[subId] = listener
                                    }.exceptionOrNull()?.let { e ->
                                        Log.w("SNcell", "NSA listener sub " + subId + ": " + e.javaClass.simpleName)
                                    }
                                }
                            }
                        }
                    }
                }
                viewModel._state.update { it.copy(isWifiScanning = true, isBleScanning = viewModel.startBleScan()) }
                // pollCells runs as a child coroutine and the Wi-Fi loop runs in the parent, so
                // cancelling scanJob ends both.
                viewModel.scanJob = viewModel.viewModelScope.launch {
                    launch { viewModel.pollCells() }
                    viewModel.wifiScanner.runScanLoop()
                }
            }
        }

        /**
         * Merges the lists by nodeId and keeps the entry with the largest lastHeardSecs. Earlier
         * lists win ties, and the result is sorted newest first.
         */
        @JvmStatic
        fun mergeGaldevelNodes(
            viewModel: ScannerViewModel,
            vararg lists: List<GaldevelSignal>,
        ): List<GaldevelSignal> {
            // The map key is nodeId, and LinkedHashMap allows a null key, so all nodes with a null
            // id merge into one entry.
            val merged = LinkedHashMap<Any?, GaldevelSignal>()
            for (list in lists) {
                for (signal in list) {
                    val existing = merged[signal.nodeId]
                    // For example, node A at 100 in the first list and at 120 in the second keeps
                    // 120. At 100 in both, the first list's entry stays.
                    if (existing != null && signal.lastHeardSecs <= existing.lastHeardSecs) {
                        continue
                    }
                    merged[signal.nodeId] = signal
                }
            }
            return merged.values.sortedWith(compareByDescending { it.lastHeardSecs })
        }

        /**
         * Connects to a discovered MeshCore device when auto-detect is on and the link is
         * inactive. A device matching the stored address is preferred, and with no stored address
         * the first device is taken, but only once auto selection is armed.
         */
        @JvmStatic
        fun autoSelectBluetoothDevice(viewModel: ScannerViewModel, devices: List<MeshCoreBleDevice>) {
            synchronized(viewModel.stateLock) {
                val s = viewModel._state.value
                if (s.meshCoreBleAutoDetect) {
                    if (viewModel.meshCoreBle.active) {
                        return
                    }
                    // For example, with stored "" and auto selection armed, devices [X, Y] choose
                    // X. With a stored address that is not in the list, nothing connects even if
                    // armed.
                    val stored = s.meshCoreBleAddress
                    // Without a stored address the first device is taken once auto selection is armed.
                    val target = devices.firstOrNull { it.address == stored }
                        ?: (if (stored.isBlank() && viewModel.autoSelectPending) devices.firstOrNull() else null)
                        ?: return
                    // A device taken without a stored address is saved, so later scans match it by
                    // address.
                    if (stored.isBlank()) {
                        viewModel.setMeshCoreBleAddress(target.address)
                    }
                    // connectMeshCoreBle sets the link active before returning, so the next call
                    // under stateLock returns early.
                    viewModel.connectMeshCoreBle(target.address, true)
                    return
                }
            }
        }

        /**
         * Stores the given mesh node list with a fresh scan time, and the census combined from the
         * USB, BLE and TCP decoders as refreshGaldevelStats does.
         */
        @JvmStatic
        fun updateDevices(viewModel: ScannerViewModel, signals: List<GaldevelSignal>) {
            val stats = viewModel.usbConnection.decoder.census
                .plus(viewModel.galdevelBle.decoder.census)
                .plus(viewModel.galdevelTcp.decoder.census)
            viewModel._state.update {
                it.copy(
                    localMeshNodes = signals,
                    lastMeshScanTime = System.currentTimeMillis(),
                    meshCensus = stats,
                )
            }
        }

        // A mode that was requested but did not start is switched off and its error recorded once.
        @JvmStatic
        fun computeSelectionState(
            s: SignalUiState,
            requested: Boolean,
            running: Boolean,
            error: String?,
        ): Pair<Boolean, List<String>> {
            // For example, requested true, running false and error "X" not yet listed give (false,
            // errors + "X"). The same call again gives (false, errors) unchanged, and requested
            // false always returns (false, errors).
            val errors = s.errors
            // A running mode with an error is also switched off, since either a stopped receiver
            // or an error counts as a failed start.
            if (requested && (!running || error != null)) {
                val updated = if (error != null && !errors.contains(error)) errors + error else errors
                return Pair(false, updated)
            }
            return Pair(requested, errors)
        }
    }
}
