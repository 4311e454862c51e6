package app.location.tasks

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import app.audio.AngleUnit
import app.audio.CoordFormat
import app.audio.UnitSystem
import app.nmea.NmeaState
import app.peer.discovery.SnlsState
import com.talsato.location.GnssBlackoutGate
import com.talsato.location.Waypoint
import com.talsato.location.WaypointStore
import kotlinx.coroutines.flow.MutableStateFlow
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

    fun setWaypoints(waypoints: List<Waypoint>) {
        waypointStore.save(waypoints)
        uiState.update { it.copy(waypoints = waypoints) }
    }

    fun setActiveWaypoint(id: String?) {
        uiState.update { it.copy(activeWaypointId = id) }
    }

    companion object {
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
