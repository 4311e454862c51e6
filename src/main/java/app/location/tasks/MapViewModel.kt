package app.location.tasks

import com.talsato.location.LifeListEntry
import com.talsato.location.SignalSpecies
import android.app.Application
import app.radio.WifiScanHealth
import app.map.LocationScanCoroutine
import com.talsato.location.DriveTransition
import com.talsato.location.GnssRegionGate
import com.talsato.location.TagAlongDetector
import com.talsato.model.AdsbSignal
import com.talsato.model.RemoteIdSignal
import com.talsato.model.AprsSignal
import com.talsato.model.mergeAprsBySource
import com.talsato.model.GaldevelSignal
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.SystemClock
import app.radio.PhoneSensors
import app.radio.SensorCache
import app.radio.HeadingSensor
import app.map.SettingsToggleHandler
import app.nmea.NmeaConfig
import app.peer.discovery.ConnectionMode
import app.peer.discovery.SnlsController
import app.nmea.PositionTracker
import com.talsato.location.DriveSessionController
import com.talsato.location.GnssBlackout
import com.talsato.location.MockLocationProvider
import com.talsato.location.SonificationKt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.audio.AppState
import app.audio.CertPins
import app.audio.UserAgentInterceptor
import app.audio.WigleNetworkRow
import app.radio.BlackoutTimer
import app.radio.PressureSample
import android.location.Location
import com.talsato.location.AltitudeFuser
import android.os.VibrationEffect
import android.os.Vibrator
import com.talsato.location.TierChange
import com.talsato.location.TierChangeDetector
import com.talsato.location.qualityOf
import com.talsato.location.BearingSpeedFusion
import com.talsato.location.BleAddressClassifier
import com.talsato.location.ObservationLog
import com.talsato.location.ObservationType
import com.talsato.location.toObservation
import com.talsato.location.BootstrapGate
import com.talsato.location.DisplayPropagator
import com.talsato.location.FilterOffset
import com.talsato.location.PositionDamper
import com.talsato.location.ShadowCvFilter
import app.radio.accuracy
import app.radio.heading
import com.talsato.location.BackendClient
import com.talsato.location.DecisionLogger
import com.talsato.location.DriveNetworkTally
import com.talsato.location.DriveStore
import com.talsato.location.LifeListStore
import com.talsato.location.EstimatedLocation
import com.talsato.location.LocalAnchorStore
import com.talsato.location.LocationEngine
import com.talsato.location.ObservationFix
import com.talsato.location.TerrainTiles
import com.talsato.location.toLocalAnchorRow
import com.talsato.model.BluetoothSignal
import com.talsato.model.BtType
import com.talsato.model.CellTowerSignal
import com.talsato.model.WiFiSignal
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import app.audio.AngleUnit
import app.audio.CoordFormat
import app.audio.UnitSystem
import app.nmea.NmeaState
import app.peer.discovery.SnlsState
import com.talsato.location.CoverageCell
import com.talsato.location.GnssBlackoutGate
import com.talsato.location.TrackPoint
import com.talsato.location.TrackRecorder
import com.talsato.location.coverageOf
import com.talsato.location.Waypoint
import com.talsato.location.WaypointStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * The location side of the app: the estimate, the map, drives, waypoints and their settings, in
 * one [LocationUiState] flow. Callers also know it as AppViewModel.
 */
class MapViewModel(application: Application) : AndroidViewModel(application) {

    /** The app's one settings file, shared with the scanner and the receivers. */
    val prefs: SharedPreferences = application.getSharedPreferences("talsato_config", 0)

    val waypointStore = WaypointStore(application)

    val uiState = MutableStateFlow(initialState(prefs, waypointStore.load()))

    /** The same flow under the name the location tasks use. */
    val state get() = uiState

    init {
        // The backend the settings name (empty: none) and this device's id, read before the
        // client is built.
        AppState.serverUrl = prefs.getString("server_url", "")
        AppState.deviceId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** The backend's client: the app's User-Agent and the backend's certificate pins. */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor.INSTANCE)
        .certificatePinner(CertPins.certificatePinner)
        .build()

    @JvmField val backend = BackendClient(httpClient, AppState.serverUrl)
    @JvmField val decisionLogger = DecisionLogger(application, httpClient, AppState.serverUrl, AppState.deviceId)
    @JvmField val localAnchors = LocalAnchorStore(application.getDatabasePath(LocalAnchorStore.FILE_NAME))
    @JvmField val networkTally = DriveNetworkTally()
    @JvmField val gpsObserver = BlackoutTimer(application)
    val terrainTiles = TerrainTiles(backend, application.cacheDir, viewModelScope)
    val altitudeFuser = AltitudeFuser()

    /** The drive being recorded, whose tally the look-ups and submissions credit. */
    @Volatile var activeDriveId: String? = null

    /** Bumped per scan event, so a look-up that a newer event has overtaken publishes nothing. */
    @Volatile var eventCount = 0

    /** The anchors the last look-up published for the estimate. */
    internal val anchorState = AtomicReference(CachedBackendRecords.EMPTY)

    /** When each kind of backend error was last logged. */
    val lastErrorLogMs: MutableMap<String, Long> = ConcurrentHashMap()

    init {
        // Local mode keeps positions on the device: no look-ups, submissions or log uploads.
        backend.positionTrafficBlocked = uiState.value.localModeEnabled
        decisionLogger.uploadBlocked = uiState.value.localModeEnabled
    }

    /**
     * One solve: the networks the engine can't match are looked up (backend, or the local store
     * in local mode) and published as anchors, then the estimate runs over them.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun runLocationEngine(
        engine: LocationEngine,
        wifi: List<WiFiSignal>,
        ble: List<BluetoothSignal>,
        cells: List<CellTowerSignal>,
        others: ScanSignals? = null,
        cycle: CycleNotes = CycleNotes(),
    ): EstimatedLocation? = withContext(Dispatchers.IO) {
        CapturedLoopBlock(this@MapViewModel, engine, wifi, ble, cells)()
        val task = EstimateLocation(engine, wifi, cells, ble, others?.meshNodes.orEmpty(), others?.aprsStations.orEmpty(),
            others?.adsbAircraft.orEmpty(), others?.orbcommFixes.orEmpty(), others?.cubesatFixes.orEmpty(),
            others?.fmTowerFixes.orEmpty(), anchorState.get().records, null) as suspend CoroutineScope.() -> EstimatedLocation?
        smoothFix(task(this), cycle)
    }

    /** What the scan loop knew of one cycle, for the decision log. */
    class CycleNotes(
        val tagAlong: Set<String> = emptySet(),
        val tagAlongBypass: String? = null,
        val gps: Location? = null,
        val rejected: GnssRegionGate.Verdict.Rejected? = null,
        val ntnCells: List<CellTowerSignal> = emptyList(),
    )

    // The smoothing chain between the engine and the fix shown.
    val positionDamper = PositionDamper()
    val bearingFusion = BearingSpeedFusion()
    val displayPropagator = DisplayPropagator()
    val shadowFilter = ShadowCvFilter()
    val filterOffset = FilterOffset()
    val bootstrapGate = BootstrapGate()

    /** Announces the fix quality tier's promotions and demotions, felt with the tier haptic switch on. */
    val tierChanges = TierChangeDetector()
    private val vibrator: Vibrator? by lazy { application.getSystemService(Vibrator::class.java)?.takeIf { it.hasVibrator() } }

    /** The last smoothed fix, before its display lead: the damper's previous and the tag-along filter's position. */
    @Volatile var lastEstimate: EstimatedLocation? = null

    /**
     * One engine fix through the chain: the first fix of a session waits at the bootstrap gate,
     * then it is damped, given its bearing and speed, and shown led along them. With the
     * decision log on, the cycle is logged and the log uploaded when due.
     */
    @Synchronized
    fun smoothFix(raw: EstimatedLocation?, cycle: CycleNotes = CycleNotes()): EstimatedLocation? {
        val previous = lastEstimate
        val now = System.currentTimeMillis()
        val state = uiState.value
        val shadow = if (state.kalmanShadowEnabled) shadowFilter.process(raw, now) else null
        if (raw == null) {
            positionDamper.onEngineNull()
            bearingFusion.onEngineNull()
        } else if (previous == null) {
            val records = anchorState.get().records.associateBy { it.bssid.lowercase() }
            val carried = BootstrapGate.lowObsWeight(raw.matchedNetworks, records)
            if (bootstrapGate.evaluate(raw.accuracy, carried, now) == BootstrapGate.Verdict.WITHHOLD) return null
        }
        val damped = positionDamper.process(previous, raw, previous?.speedMps ?: 0f, true, false)
        // The WT901's yaw (east-north-up, counter-clockwise) as a compass heading, while it streams.
        val wit = SensorCache.angles?.takeIf { now - SensorCache.updatedAt <= 2000L }
        val witHeading = wit?.let { (360f - it.z) % 360f }
        val fix = damped.estimate?.let { bearingFusion.process(it, damped.action, phoneSensors, witHeading) }
        if (fix != null) lastEstimate = fix
        val lead = fix?.let {
            displayPropagator.process(it, damped.action, it.speedMps, it.speedMps > DriveSessionController.AUTO_STOP_SPEED_MPS,
                bearingFusion.isFused())
        }
        val shown = fix?.copy(lat = lead!!.lat, lon = lead.lon, accuracy = damped.displayAccuracyM ?: fix.accuracy)
        uiState.update { it.copy(estimatedLocation = shown) }
        if (fix == null) return null
        tracker.publishFix(fix, state.fusedAltitude)
        val change = tierChanges.onTier(qualityOf(fix.accuracy, fix.shortRangeCount, fix.method))
        if (change != null && state.tierHapticEnabled) {
            vibrator?.vibrate(VibrationEffect.createOneShot(if (change == TierChange.Promoted) 40L else 150L, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        if (mockProvider.isActive) {
            mockProvider.pushLocation(fix)
            uiState.update { it.copy(mockLocationPushCount = it.mockLocationPushCount + 1) }
        }
        val gps = cycle.gps
        val handover = if (state.kalmanHandoverEnabled && gps != null) {
            filterOffset.process(gps.latitude, gps.longitude, shadow, fix.speedMps, now)
        } else null
        val sensors = phoneSensors
        if (state.locationDecisionLogEnabled && decisionLogger.append(
                fix, gps, damped.action, damped.rawDistM, cycle.tagAlong,
                tagAlongBypass = cycle.tagAlongBypass,
                bearingSrc = bearingFusion.source,
                imuOffset = bearingFusion.phoneOffsetDeg(),
                imuOffsetR = bearingFusion.phoneOffsetResultant(),
                witHdg = witHeading,
                witPitch = wit?.y,
                witRoll = wit?.x,
                witHdgCorr = witHeading?.let { bearingFusion.witCorrectedHeading(it) },
                witOffset = bearingFusion.witOffsetDeg(),
                witOffsetR = bearingFusion.witOffsetResultant(),
                magAcc = sensors?.accuracy?.name,
                phoneHdg = sensors?.heading,
                wifiScanAgeMs = lastScanStatus?.freshScanAgeMs,
                wifiThrottlePolicy = lastScanStatus?.throttlePolicyEnabled,
                rfLatRaw = raw?.lat,
                rfLonRaw = raw?.lon,
                propDistM = lead!!.appliedOffsetM,
                propTargetM = lead.targetOffsetM,
                residM = damped.residualM,
                shadowFix = shadow,
                shadowOffset = handover,
                gnssCellIso = cycle.rejected?.isos?.joinToString(","),
                gnssRejectM = cycle.rejected?.distanceM,
                ntnCells = cycle.ntnCells,
            )
        ) flushDecisionLog()
        return shown
    }

    /** Uploads the decision log once [DecisionLogger.append] says a flush is due; a failed upload goes back to the buffer. */
    fun flushDecisionLog() {
        val file = decisionLogger.drainFileSnapshot()
        val upload = decisionLogger.drainSnapshot()
        viewModelScope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val post = SnapshotPost(this@MapViewModel, file, upload, null) as suspend CoroutineScope.() -> Boolean
            if (!post(this)) decisionLogger.restoreSnapshot(upload)
        }
    }

    /** The phone's barometer, while the view model lives, feeds [updateAltitude]. */
    private val barometer = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) =
            updateAltitude(PressureSample(event.values[0], System.currentTimeMillis()))

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    init {
        val sensors = application.getSystemService(SensorManager::class.java)
        sensors?.getDefaultSensor(Sensor.TYPE_PRESSURE)?.let { pressure ->
            sensors.registerListener(barometer, pressure, SensorManager.SENSOR_DELAY_NORMAL)
            addCloseable { sensors.unregisterListener(barometer) }
        }
    }

    /** A barometer reading, pinned to the terrain under the current estimate. */
    fun updateAltitude(sample: PressureSample) {
        val fix = uiState.value.estimatedLocation
        val anchor = fix?.let { terrainTiles.anchorAt(it.lat, it.lon, it.accuracy) }
        val fused = altitudeFuser.update(sample.hpa.toDouble(), anchor, sample.timestampMs)
        uiState.update { it.copy(fusedAltitude = fused) }
    }

    fun setWaypoints(waypoints: List<Waypoint>) {
        waypointStore.save(waypoints)
        uiState.update { it.copy(waypoints = waypoints) }
    }

    fun setActiveWaypoint(id: String?) {
        uiState.update { it.copy(activeWaypointId = id) }
    }

    @JvmField val driveStore = DriveStore(application)
    @JvmField val lifeListStore = LifeListStore(application)

    init {
        uiState.update { it.copy(lifeList = lifeListStore.load()) }
    }

    /**
     * Adds the species in [heard] that the life list lacks, at the current estimate, and with the
     * alert on shows them as new species. Nothing lands before the first fix.
     */
    fun recordSpecies(heard: Set<SignalSpecies>) {
        val state = uiState.value
        val fix = state.estimatedLocation ?: return
        val known = state.lifeList.map { it.speciesKey }.toSet()
        val now = System.currentTimeMillis()
        val fresh = heard.filter { it.key !in known }.map { LifeListEntry(it.key, now, fix.lat, fix.lon) }
        if (fresh.isEmpty()) return
        val lifeList = state.lifeList + fresh
        viewModelScope.launch(Dispatchers.IO, block = SaveTrack(this, ArrayList(lifeList), null) as suspend CoroutineScope.() -> Unit)
        uiState.update { it.copy(lifeList = lifeList, newSpecies = if (it.speciesAlertEnabled) it.newSpecies + fresh else it.newSpecies) }
    }

    /** Dismisses the "NEW SPECIES" banner. */
    fun clearNewSpecies() {
        uiState.update { it.copy(newSpecies = emptyList()) }
    }

    /** The live drive's track, shown while no past drive is viewed. */
    val trackRecorder = TrackRecorder()
    /** The stored track of the viewed drive. */
    @Volatile var trackRecorderPoints: List<TrackPoint> = emptyList()
    /** Set when the map should redraw its layers. */
    @Volatile var dirty = false

    /** The coverage grid of every stored drive (blocking: read from a coroutine). */
    val cells: List<CoverageCell> get() = coverageOf(driveStore.list().map { driveStore.trackOf(it.id) })

    fun setMapTheme(theme: MapTheme) {
        prefs.edit().putString("map_theme", theme.name).apply()
        uiState.update { it.copy(mapTheme = theme) }
    }

    /**
     * The map's signal layer, kept in the settings; the lists a layer does not show are dropped
     * (the network records without the local records, aircraft and drones without them).
     */
    fun setMapLayer(layer: MapLayer) {
        prefs.edit().putString("map_layer", layer.name).apply()
        uiState.update {
            it.copy(
                mapLayer = layer,
                knownSignals = if (layer.showsNetworkRecords()) it.knownSignals else emptyList(),
                aircraftContacts = if (layer.showsAircraft()) it.aircraftContacts else emptyList(),
                droneContacts = if (layer.showsAircraft()) it.droneContacts else emptyList(),
            )
        }
    }

    /** Auto-trace: the live track drawn behind the position ("show_track"). */
    fun setAutoTraceEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("show_track", enabled).apply()
        uiState.update { it.copy(showTrack = enabled) }
    }

    /** Moves the map's seed to the fix at zoom 16; the open map follows its seed. */
    fun centerOnSelf() {
        uiState.value.estimatedLocation?.let { setSeedPosition(16.0, it.lat, it.lon) }
    }

    /** Where the map opens next time: zoom and centre, kept in the settings. */
    fun setSeedPosition(zoom: Double, lat: Double, lon: Double) {
        prefs.edit().putFloat("map_zoom", zoom.toFloat()).putFloat("map_center_lat", lat.toFloat())
            .putFloat("map_center_lon", lon.toFloat()).apply()
        uiState.update { it.copy(mapZoom = zoom, mapCenterLat = lat, mapCenterLon = lon) }
    }

    /**
     * The map's visible box once it rests (TaskRunnable kind 1); the known records inside it are
     * drawn on a layer that shows them: the local store's and, outside local mode, the backend's.
     */
    val visibleBounds = MutableStateFlow<org.osmdroid.util.BoundingBox?>(null)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            visibleBounds.collectLatest { box ->
                if (box != null) {
                    val records = localAnchors.inBbox(box.latSouth, box.lonWest, box.latNorth, box.lonEast) +
                        backend.findNodesInBbox(box.latSouth, box.lonWest, box.latNorth, box.lonEast).records
                    uiState.update { it.copy(knownSignals = if (it.mapLayer.showsNetworkRecords()) records else emptyList()) }
                }
            }
        }
    }

    /** NMEA 0183 over TCP; its state is shown in the settings. */
    val tracker = PositionTracker()

    init {
        tracker.applyNmeaConfig(tracker.settings.value.config)
        viewModelScope.launch { tracker.settingsStore.collect { nmea -> uiState.update { it.copy(nmeaState = nmea) } } }
        // The TLE source the settings name, which the satellite trackers' fetches read.
        prefs.getString("celestrak_group_template", null)?.let { AppState.celestrakGroupTemplate = it }
        updateAnchorStats()
    }

    fun applyNmeaConfig(config: NmeaConfig) = tracker.applyNmeaConfig(config)

    fun updateNmeaConfig(config: NmeaConfig) = tracker.applyNmeaConfig(config)

    /** The TLE URL template (%s = group): the trackers' next fetch, and the next start, use it. */
    fun setTleSource(template: String) {
        AppState.celestrakGroupTemplate = template
        prefs.edit().putString("celestrak_group_template", template).apply()
    }

    override fun onCleared() {
        tracker.stop()
        headingSensor.stop()
        gpsObserver.stopUpdates()
        locationRepository.switchMode(ConnectionMode.Off)
        stopCoverageClicks()
        locationRepository.switchMode(ConnectionMode.Off)
    }

    // Settings: the location and map switches of SettingsToggleHandler.
    @JvmField val mockProvider = MockLocationProvider(application)
    val driveSession = DriveSessionController(uiState.value.autoRecord)
    @Volatile var phoneSensors: PhoneSensors? = null
    /** The phone's compass, giving [phoneSensors] to the bearing fusion while the loop runs. */
    internal val headingSensor = HeadingSensor(application)

    /** Whether the hour of ignored GNSS runs; [updateGnssBlackout] publishes it. */
    var gnssBlackoutActive = false

    /** Publishes the GNSS blackout and its minutes left from the GPS source's back-off. */
    fun updateGnssBlackout() {
        val remainingMs = gpsObserver.backoffUntilMs - SystemClock.elapsedRealtime()
        gnssBlackoutActive = remainingMs > 0
        uiState.update {
            it.copy(gnssBlackoutActive = gnssBlackoutActive, gnssBlackoutRemainingMin = GnssBlackout.INSTANCE.remainingMinutes(remainingMs))
        }
    }

    private var clickJob: Job? = null

    /** Clicks at a rate that grows with the coverage cells shown, while the switch is on. */
    fun startCoverageClicks() {
        clickJob?.cancel()
        clickJob = viewModelScope.launch {
            val tone = ToneGenerator(AudioManager.STREAM_MUSIC, 60)
            try {
                while (true) {
                    val interval = SonificationKt.clickIntervalMs(SonificationKt.coverageClickRateHz(uiState.value.coverageCellCount))
                    if (interval != null) tone.startTone(ToneGenerator.TONE_PROP_BEEP, 15)
                    delay(interval ?: 1_000L)
                }
            } finally {
                tone.release()
            }
        }
    }

    fun stopCoverageClicks() {
        clickJob?.cancel()
        clickJob = null
    }

    /** Clicks run only with the switch on and a coverage layer shown. */
    fun updateCoverageClicks() {
        val s = uiState.value
        if (s.coverageClicksEnabled && (s.showMyCoverage || s.showMissingCoverage)) startCoverageClicks() else stopCoverageClicks()
    }

    /** The display units, saved and shown at once. */
    fun setCoordFormat(format: CoordFormat) {
        prefs.edit().putString("coord_format", format.name).apply()
        uiState.update { it.copy(coordFormat = format) }
    }

    fun setUnitSystem(unitSystem: UnitSystem) {
        prefs.edit().putString("unit_system", unitSystem.name).apply()
        uiState.update { it.copy(unitSystem = unitSystem) }
    }

    fun setAngleUnit(angleUnit: AngleUnit) {
        prefs.edit().putString("angle_unit", angleUnit.name).apply()
        uiState.update { it.copy(angleUnit = angleUnit) }
    }

    /**
     * The recorded drives (listing, export, share, open and delete), with a drive that the
     * process ended mid-way recovered first.
     */
    init {
        driveStore.recoverInterrupted()
        uiState.update { it.copy(drives = driveStore.list()) }
    }

    /** Exports a drive's track to [uri] as GPX 1.1; the number of points. */
    @JvmName("exportToUri") // the name its continuation frame calls
    suspend fun exportToUri(driveId: String, uri: Uri): Result<Int> =
        withContext(Dispatchers.IO) { runCatching { GpxExportCoroutine(this@MapViewModel, driveId, uri).run() } }

    /** Exports a drive's networks to [uri] as a WiGLE 1.6 CSV; the number of rows. */
    @JvmName("exportNetworks") // the name its continuation frame (ImportFromUriContinuation) calls
    suspend fun exportNetworks(driveId: String, uri: Uri): Result<Int> =
        withContext(Dispatchers.IO) { runCatching { WigleCsvExportCoroutine(this@MapViewModel, driveId, uri).run() } }

    /** Exports the own anchors to [uri] as a WiGLE-style SQLite file; the number of rows. */
    @JvmName("writeToUri") // the name its continuation frame calls
    suspend fun writeToUri(uri: Uri): Result<Int> = runTask(ExportWigle(this, uri, null))

    /** Imports the networks of the WiGLE SQLite backup at [uri] into the local anchors. */
    @JvmName("readFromUri") // the name its continuation frame calls
    suspend fun readFromUri(uri: Uri): Result<LocalAnchorStore.ImportResult> = runTask(ImportWigle(this, uri, null))

    /** Renders a drive's share card and gives its content URI. */
    @JvmName("resolveUri") // the name its continuation frame calls
    suspend fun resolveUri(driveId: String): Result<Uri> =
        withContext(Dispatchers.IO) { runCatching { DriveShareImage(this@MapViewModel, driveId).render() } }

    /** Runs a Java task whose result is kotlin.Result's raw value: the value, or ResultKt.createFailure's failure. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> runTask(task: Any): Result<T> = withContext(Dispatchers.IO) {
        // success() keeps a raw failure a failure: the same boxing the Java tasks can't write.
        Result.success((task as suspend CoroutineScope.() -> Any?)(this)) as Result<T>
    }

    /** The local anchor counts in the state, after an import or a clear. */
    fun updateAnchorStats() {
        val stats = localAnchors.stats()
        uiState.update {
            it.copy(localAnchorCount = stats.networks, localAnchorOwnCount = stats.own, localAnchorLastImportMs = stats.lastImportMs)
        }
    }

    /** Shows a drive on the map. */
    fun openDrive(id: String) {
        uiState.update { s -> s.copy(viewedDrive = s.drives.firstOrNull { it.id == id }) }
        // The drive's stored points are what the track layer draws while it is shown.
        viewModelScope.launch(Dispatchers.IO) {
            trackRecorderPoints = driveStore.trackOf(id)
            uiState.update { it.copy(trackVersion = it.trackVersion + 1) }
        }
    }

    fun clearSelectedDrive() {
        uiState.update { it.copy(viewedDrive = null) }
    }

    /** Deletes a drive; the drive on the map is let go first when it is this one. */
    fun deleteDrive(id: String) {
        if (uiState.value.viewedDrive?.id == id) clearSelectedDrive()
        viewModelScope.launch(Dispatchers.IO) {
            driveStore.delete(id)
            uiState.update { it.copy(drives = driveStore.list(), coverageVersion = it.coverageVersion + 1) }
        }
    }

    /** LAN peer sharing: the scan loop hands it each snapshot, and its state shows in [uiState]. */
    val locationRepository = SnlsController(application)

    init {
        viewModelScope.launch { locationRepository.stateView.collect { s -> uiState.update { it.copy(snlsState = s) } } }
    }

    fun setConnectionMode(mode: ConnectionMode) {
        locationRepository.switchMode(mode)
    }

    /** The native location engine the scan loop solves with. */
    val locationEngine = LocationEngine()

    /** Devices that travel with the phone, kept out of positioning and submission. */
    val tagAlongFilter = TagAlongDetector()

    /** The Wi-Fi scan diagnostics of the last cycle. */
    @Volatile var lastScanStatus: WifiScanHealth? = null

    /** Holds tag-along flagging while set; nothing in the tree sets it yet. */
    @Volatile var captureFrozen = false
    @Volatile var captureFreezeStreak = 0

    fun isCheckingUpdate() = uiState.value.isCheckingUpdate

    private var locating: Job? = null

    /** Starts the positioning loop over what [scanner] hears, with the GPS source beside it. */
    fun startLocating(scanner: ScannerViewModel) {
        if (locating?.isActive == true) return
        gpsObserver.startUpdates()
        headingSensor.start(SettingsToggleHandler(this, 16))
        uiState.update { it.copy(isLocating = true) }
        locating = viewModelScope.launch { LocationScanCoroutine(this@MapViewModel, scanner)() }
    }

    /** In client mode, what the peers' last snapshots hold, for the scan state to show beside the phone's own; else nothing. */
    fun peerOverlay(): PeerOverlay {
        val snaps = if (locationRepository.stateView.value.mode == ConnectionMode.Client) locationRepository.peerStore.snapshots() else emptyList()
        return PeerOverlay(snaps.flatMap { it.cells }, snaps.flatMap { it.wifi }, snaps.flatMap { it.ble }, snaps.flatMap { it.mesh },
            snaps.flatMap { it.adsb }, snaps.flatMap { it.orbcomm }, snaps.flatMap { it.cubesat }, snaps.flatMap { it.fmTower })
    }

    /** The phone's own signals of one scan-state snapshot, as the positioning loop takes them; APRS with the peers' stations. */
    fun collectSignals(s: SignalUiState) = ScanSignals(
        cellTowersRaw = s.localCellTowers,
        wifiNetworksRaw = s.localWifiNetworks,
        bleDevices = s.localBluetoothDevices,
        meshNodes = s.localMeshNodes,
        aprsStations = if (locationRepository.stateView.value.mode != ConnectionMode.Client) s.aprsStations
            else mergeAprsBySource(s.aprsStations, *locationRepository.peerStore.snapshots().map { it.aprs }.toTypedArray()),
        adsbAircraft = s.localAdsbAircraft,
        orbcommFixes = s.localOrbcommFixes,
        cubesatFixes = s.localCubesatFixes,
        fmTowerFixes = s.localFmRdsTowerFixes,
    )

    /**
     * One cycle's result goes out: the networks under the estimate are submitted (in local mode
     * recorded as own anchors instead), and a GPS fix the region gate did not reject bootstraps
     * the networks heard around it.
     */
    fun publishScanResult(
        wifi: List<WiFiSignal>,
        ble: List<BluetoothSignal>,
        cells: List<CellTowerSignal>,
        submitWifi: List<WiFiSignal>,
        submitBle: List<BluetoothSignal>,
        mesh: List<GaldevelSignal>,
        aprs: List<AprsSignal>,
        verdict: GnssRegionGate.Verdict,
    ) {
        eventCount++
        val estimate = uiState.value.estimatedLocation
        val gps = gpsObserver.lastLocation?.takeIf { verdict !is GnssRegionGate.Verdict.Rejected }
        viewModelScope.launch(Dispatchers.IO) {
            if (estimate != null) {
                runTask<Any?>(SubmitObservations(estimate, null, this@MapViewModel, activeDriveId, true, submitWifi, submitBle, cells, mesh, aprs, null))
            }
            if (gps != null) {
                runTask<Any?>(BootstrapSubmit(this@MapViewModel, activeDriveId, wifi, ble, cells, gps, submitWifi, submitBle, null))
            }
        }
    }

    /** The aircraft and drones the map shows, on a layer that shows them. */
    fun syncAdsbAircraft(aircraft: List<AdsbSignal>, drones: List<RemoteIdSignal>) {
        uiState.update {
            val shown = it.mapLayer.showsAircraft()
            it.copy(aircraftContacts = if (shown) aircraft else emptyList(), droneContacts = if (shown) drones else emptyList())
        }
    }

    /** Auto-record starts or stops the drive; a recording drive keeps the estimate as its track. */
    fun recordState(
        wifi: List<WiFiSignal> = emptyList(),
        ble: List<BluetoothSignal> = emptyList(),
        cells: List<CellTowerSignal> = emptyList(),
    ) {
        val estimate = uiState.value.estimatedLocation ?: return
        when (driveSession.onFix(estimate.timestamp, estimate.speedMps.toDouble())) {
            DriveTransition.Start -> onManualDriveStarted()
            DriveTransition.Stop -> onManualDriveStopped()
            null -> Unit
        }
        if (activeDriveId == null) return
        val point = TrackPoint(
            estimate.lat, estimate.lon, uiState.value.fusedAltitude?.altitudeM, estimate.timestamp,
            estimate.accuracy, estimate.shortRangeCount, estimate.method,
        )
        if (trackRecorder.record(point)) {
            viewModelScope.launch(Dispatchers.IO) { runTask<Any?>(AppendPoint(this@MapViewModel, point, null)) }
            uiState.update { it.copy(trackPointCount = trackRecorder.points().size, trackVersion = it.trackVersion + 1) }
        }
        recordObservations(activeDriveId, estimate, wifi, ble, cells)
    }

    /** The drive's networks, one per device at its strongest sighting; the whole list is the drive's sidecar at its end. */
    val observationLog = ObservationLog()

    /** Folds one cycle's networks at [estimate] into the drive: new devices stream to its sidecar and its tally. */
    private fun recordObservations(
        driveId: String?,
        estimate: EstimatedLocation,
        wifi: List<WiFiSignal>,
        ble: List<BluetoothSignal>,
        cells: List<CellTowerSignal>,
    ) {
        val at = ObservationFix(estimate.lat, estimate.lon, uiState.value.fusedAltitude?.altitudeM ?: 0.0, estimate.accuracy)
        val heard = wifi.map { it.toObservation(at) } + ble.mapNotNull { it.toObservation(at) } + cells.mapNotNull { it.toObservation(at) }
        val fresh = heard.filter { observationLog.observe(it) }
        fresh.forEach { networkTally.heard(driveId, it.id, it.type == ObservationType.Ble && BleAddressClassifier.isRotating(it.id, null)) }
        if (fresh.isNotEmpty()) viewModelScope.launch(Dispatchers.IO) { runTask<Any?>(AppendObservations(this@MapViewModel, ArrayList(fresh), null)) }
        uiState.update { it.copy(observationCount = observationLog.size, observationsSaturated = observationLog.saturated) }
    }

    /** A new drive: an interrupted one is closed first, then its store and tally open. */
    fun onManualDriveStarted() {
        val id = System.currentTimeMillis().toString()
        activeDriveId = id
        networkTally.begin(id)
        trackRecorder.clear()
        observationLog.clear()
        uiState.update { it.copy(recording = true, driveStartMs = System.currentTimeMillis(), trackPointCount = 0) }
        viewModelScope.launch(Dispatchers.IO) {
            if (driveStore.recoverInterrupted() > 0) uiState.update { it.copy(drives = driveStore.list()) }
            runTask<Any?>(BeginDrive(this@MapViewModel, id, null))
        }
    }

    fun onManualDriveStopped() {
        val id = activeDriveId ?: return
        activeDriveId = null
        uiState.update { it.copy(recording = false) }
        viewModelScope.launch(Dispatchers.IO) {
            driveStore.finishDrive(id, observationLog.all(), networkTally.snapshot())
            uiState.update { it.copy(drives = driveStore.list(), coverageVersion = it.coverageVersion + 1) }
        }
    }

    companion object {
        /** Writes [text] to the document at [uri], replacing what it held. */
        @JvmStatic fun writeText(vm: MapViewModel, uri: Uri, text: String) {
            val out = vm.getApplication<Application>().contentResolver.openOutputStream(uri, "wt")
                ?: error("could not open $uri for writing")
            out.use { it.write(text.toByteArray()) }
        }

        /** Copies [file] into the document at [uri]. */
        @JvmStatic fun copyFileTo(vm: MapViewModel, uri: Uri, file: File) {
            val out = vm.getApplication<Application>().contentResolver.openOutputStream(uri, "wt")
                ?: error("could not open $uri for writing")
            out.use { o -> file.inputStream().use { it.copyTo(o) } }
        }

        /** Local mode: anchors come from the device's own store and own sightings stay there. */
        @JvmStatic fun isSessionLive(vm: MapViewModel): Boolean = vm.uiState.value.localModeEnabled

        @JvmStatic fun setRunState(vm: MapViewModel, status: BackendQueryStatus) {
            vm.uiState.update { it.copy(backendQueryStatus = status) }
        }

        /** Logs a backend failure at most once a minute per kind; a pin mismatch is also shown. */
        @JvmStatic fun logBackendError(vm: MapViewModel, what: String, e: Throwable) {
            if (e is SSLPeerUnverifiedException) vm.uiState.update { it.copy(backendPinFailure = true) }
            val now = System.currentTimeMillis()
            if (now - (vm.lastErrorLogMs[what] ?: 0L) < 60_000L) return
            vm.lastErrorLogMs[what] = now
            Log.w("SNvm", "backend $what failed: ${e.javaClass.simpleName}: ${e.message}")
        }

        /** Keeps this fix's networks as own anchors in the local store and credits them to the drive. */
        @JvmStatic fun recordOwnAnchors(
            vm: MapViewModel,
            driveId: String?,
            wifi: List<WiFiSignal>,
            ble: List<BluetoothSignal>,
            cells: List<CellTowerSignal>,
            lat: Double,
            lon: Double,
            accuracyM: Double,
        ) {
            val rows = wifi.map {
                WigleNetworkRow(it.bssid, it.ssid, it.frequency, it.capabilities, it.timestamp, lat, lon, "W", it.rssi, lat, lon)
            } + ble.map {
                WigleNetworkRow(it.address, it.name.orEmpty(), 0, "", it.timestamp, lat, lon,
                    if (it.type == BtType.BLE) "E" else "B", it.rssi, lat, lon)
            } + cells.mapNotNull { it.toLocalAnchorRow(ObservationFix(lat, lon, Double.NaN, accuracyM)) }
            vm.networkTally.contributed(driveId, vm.localAnchors.recordOwn(rows, accuracyM).recordedIds)
        }

        /** Stored names that no longer match an enum constant fall back to the first one. */
        private inline fun <reified E : Enum<E>> SharedPreferences.enum(key: String, default: E): E =
            enumValues<E>().firstOrNull { it.name == getString(key, null) } ?: default

        fun initialState(prefs: SharedPreferences, waypoints: List<Waypoint>) = LocationUiState(
            estimatedLocation = null,
            isLocating = false,
            tagAlongCount = 0,
            gpsRfDivergenceM = null,
            implausibleAnchorCount = 0,
            implausibleAnchorMaxM = null,
            implausibleAnchorBssids = emptySet(),
            anchorsUnverified = false,
            fusedAltitude = null,
            mockLocationEnabled = prefs.getBoolean("mock_location_enabled", false),
            mockLocationAllowed = false,
            mockLocationPushCount = 0,
            locationDecisionLogEnabled = prefs.getBoolean("location_decision_log_enabled", false),
            localModeEnabled = prefs.getBoolean("local_mode_enabled", false),
            localAnchorCount = 0,
            localAnchorOwnCount = 0,
            localAnchorLastImportMs = 0L,
            gnssBlackoutActive = false,
            gnssBlackoutRemainingMin = 0,
            gnssBlackoutGate = GnssBlackoutGate.Available,
            kalmanShadowEnabled = prefs.getBoolean("kalman_shadow", false),
            kalmanHandoverEnabled = prefs.getBoolean("kalman_handover", false),
            wifiScanHealth = null,
            snlsState = SnlsState(),
            nmeaState = NmeaState(),
            mapCenterLat = prefs.getFloat("map_center_lat", 0f).toDouble(),
            mapCenterLon = prefs.getFloat("map_center_lon", 0f).toDouble(),
            mapZoom = prefs.getFloat("map_zoom", 3f).toDouble(),
            mapLayer = prefs.enum("map_layer", MapLayer.Local),
            knownSignals = emptyList(),
            droneContacts = emptyList(),
            aircraftContacts = emptyList(),
            arrowColor = prefs.getInt("arrow_color", 0xFF4FC3F7.toInt()),
            mapTheme = prefs.enum("map_theme", MapTheme.Auto),
            keepScreenOn = prefs.getBoolean("keep_screen_on", false),
            hudOpen = false,
            hudNightMode = prefs.getBoolean("hud_night_mode", false),
            hudCompassMode = prefs.getBoolean("hud_compass_mode", false),
            coordFormat = prefs.enum("coord_format", CoordFormat.Dd),
            unitSystem = prefs.enum("unit_system", UnitSystem.Metric),
            angleUnit = prefs.enum("angle_unit", AngleUnit.Degrees),
            showTrack = prefs.getBoolean("show_track", true),
            mapStatusFieldView = prefs.getBoolean("map_status_field_view", false),
            mapStatusObjective = prefs.getBoolean("map_status_objective", false),
            trackVersion = 0,
            trackPointCount = 0,
            observationCount = 0,
            observationsSaturated = false,
            showMyCoverage = prefs.getBoolean("show_my_coverage", false),
            showMissingCoverage = prefs.getBoolean("show_missing_coverage", false),
            coverageVersion = 0,
            coverageCellCount = 0,
            autoRecord = prefs.getBoolean("auto_record", false),
            recording = false,
            driveStartMs = 0L,
            drives = emptyList(),
            viewedDrive = null,
            isCheckingUpdate = false,
            updateAvailable = null,
            isUpdating = false,
            updateProgress = 0f,
            updateError = null,
            backendPinFailure = false,
            mapSolarAnchor = null,
            backendQueryStatus = BackendQueryStatus.Idle,
            waypoints = waypoints,
            activeWaypointId = null,
            lifeList = emptyList(),
            coverageClicksEnabled = prefs.getBoolean("coverage_clicks", false),
            tierHapticEnabled = prefs.getBoolean("tier_haptic", false),
            speciesAlertEnabled = prefs.getBoolean("species_alert", true),
            newSpecies = emptyList(),
            measuring = false,
            measureVertices = emptyList(),
        )
    }
}
