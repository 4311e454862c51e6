package app.location.tasks

import com.talsato.location.DriveSummary
import com.talsato.location.EstimatedLocation
import com.talsato.location.FusedAltitude
import com.talsato.location.GnssBlackoutGate
import com.talsato.location.Waypoint
import kotlin.Pair

/** Single UI state of the location screen. */
data class LocationUiState(
    val estimatedLocation: EstimatedLocation?,
    val isLocating: Boolean,
    val tagAlongCount: Int,
    val gpsRfDivergenceM: Int?,
    val implausibleAnchorCount: Int,
    val implausibleAnchorMaxM: Int?,
    val implausibleAnchorBssids: Set<String>,
    val anchorsUnverified: Boolean,
    val fusedAltitude: FusedAltitude?,
    val mockLocationEnabled: Boolean,
    val mockLocationAllowed: Boolean,
    val mockLocationPushCount: Int,
    val locationDecisionLogEnabled: Boolean,
    val localModeEnabled: Boolean,
    val localAnchorCount: Int,
    val localAnchorOwnCount: Int,
    val localAnchorLastImportMs: Long,
    val gnssBlackoutActive: Boolean,
    val gnssBlackoutRemainingMin: Int,
    val gnssBlackoutGate: GnssBlackoutGate,
    val kalmanShadowEnabled: Boolean,
    val kalmanHandoverEnabled: Boolean,
    val wifiScanHealth: app.radio.WifiScanHealth?,
    val snlsState: app.peer.discovery.SnlsState,
    val nmeaState: app.nmea.NmeaState,
    val mapCenterLat: Double,
    val mapCenterLon: Double,
    val mapZoom: Double,
    val mapLayer: app.location.tasks.MapLayer,
    val knownSignals: List<Any>,
    val droneContacts: List<Any>,
    val aircraftContacts: List<Any>,
    val arrowColor: Int,
    val mapTheme: app.location.tasks.MapTheme,
    val keepScreenOn: Boolean,
    val hudOpen: Boolean,
    val hudNightMode: Boolean,
    val hudCompassMode: Boolean,
    val coordFormat: app.audio.CoordFormat,
    val unitSystem: app.audio.UnitSystem,
    val angleUnit: app.audio.AngleUnit,
    val showTrack: Boolean,
    val mapStatusFieldView: Boolean,
    val mapStatusObjective: Boolean,
    val trackVersion: Int,
    val trackPointCount: Int,
    val observationCount: Int,
    val observationsSaturated: Boolean,
    val showMyCoverage: Boolean,
    val showMissingCoverage: Boolean,
    val coverageVersion: Int,
    val coverageCellCount: Int,
    val autoRecord: Boolean,
    val recording: Boolean,
    val driveStartMs: Long,
    val drives: List<DriveSummary>,
    val viewedDrive: DriveSummary?,
    val isCheckingUpdate: Boolean,
    val updateAvailable: app.update.RemoteApk?,
    val isUpdating: Boolean,
    val updateProgress: Float,
    val updateError: String?,
    val backendPinFailure: Boolean,
    val mapSolarAnchor: Pair<Double, Double>?,
    val backendQueryStatus: app.location.tasks.BackendQueryStatus,
    val waypoints: List<Waypoint>,
    val activeWaypointId: String?,
    val lifeList: List<com.talsato.location.LifeListEntry>,
    val coverageClicksEnabled: Boolean,
    val tierHapticEnabled: Boolean,
    val speciesAlertEnabled: Boolean,
    val newSpecies: List<com.talsato.location.LifeListEntry>,
    val measuring: Boolean,
    val measureVertices: List<app.audio.MeasureVertex>,
    /** The phone's speed, from the sensors. */
    val velocityMps: Float = 0f,
    /** The point last long-pressed on the map, to save as a waypoint. */
    val markedPoint: org.osmdroid.util.GeoPoint? = null,
    /** Drone Remote ID detection as the mesh page's switch set it; StateFlowObserver carries it to the scanner. */
    val continuationFlag: androidx.compose.runtime.State<Boolean> = androidx.compose.runtime.mutableStateOf(false),
    /** Counts that StateCollector kind 1 passes on together; set by whoever keeps them. */
    val sessionCount: Int = 0,
    val signalCount: Int = 0,
    val sourceCount: Int = 0,
) {
    /** The same state with only [mockLocationAllowed] changed. */
    fun withMockLocationAllowed(allowed: Boolean) = copy(mockLocationAllowed = allowed)

    // Returns null when activeWaypointId is null or matches no waypoint, such as when the active
    // waypoint was removed from the list. When ids repeat, the first match in list order wins, so
    // a later duplicate is never returned. Because it scans the whole list on each call, the cost
    // grows with the waypoint count, up to 500 entries when the cap is kept. Callers that need the
    // result several times in one pass should read it once and reuse it rather than call this
    // repeatedly. The check uses >= rather than ==, so a list already past 500 also counts as
    // capped and blocks further additions. The layer flags are derived from mapLayer on every read
    // and are never stored, so they cannot drift out of step after copy() changes the layer.
    fun findActiveWaypoint(): Waypoint? = waypoints.firstOrNull { it.id == activeWaypointId }
    /** Waypoint list holds at most 500 entries. */
    fun isWaypointCapReached(): Boolean = waypoints.size >= 500
    /** Whether the selected map layer is a local one. */
    val isLocalLayer: Boolean get() = mapLayer.isLocal
    /** Whether the selected map layer includes the APRS.fm mesh. */
    val isAprsFmMeshLayer: Boolean get() = mapLayer == MapLayer.AprsFmMesh || mapLayer == MapLayer.All
    /** Whether the selected map layer uses a remote source. */
    val isMapLayerRemote: Boolean get() = mapLayer.isRemote
}
