/*
 * Routes a one-argument UI callback to a single MapViewModel setting chosen by kind, first casting
 * the argument to the type that setting expects (Boolean, Number, Waypoint or PhoneSensors). Most
 * branches write the value through the prefs editor with apply() and then copy it into the state
 * flow with update, so the saved preference and the UI state change together. Some branches also
 * drive other parts of the view model, such as the GPS observer, mock provider, backend and
 * coverage clicks. A null or mismatched argument makes the cast throw.
 */
package app.map

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.location.tasks.CachedBackendRecords
import app.location.tasks.ClearService
import app.location.tasks.MapViewModel
import app.radio.PhoneSensors
import com.talsato.location.Waypoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SettingsToggleHandler(
    private val viewModel: MapViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * kind is fixed at construction, so one instance only ever handles one setting.
     */
    override fun invoke(second: Any?) {
        when (kind) {
            0 -> {
                val enabled = second as Boolean
                viewModel.prefs.edit().putBoolean("location_decision_log_enabled", enabled).apply()
                viewModel.state.update { it.copy(locationDecisionLogEnabled = enabled) }
            }
            // Enabling sets a deadline on the elapsed-realtime clock, which counts from boot and
            // ignores wall-clock changes; enabling at 10,000 ms gives 3,610,000 ms. Unlike most
            // branches, this flag is not written to prefs.
            1 -> {
                val enabled = second as Boolean
                with(viewModel) {
                    if (enabled) {
                        // Blackout lasts one hour.
                        gpsObserver.backoffUntilMs = SystemClock.elapsedRealtime() + 3_600_000L
                    } else {
                        // Disabling clears the deadline. GPS updates are left running while the
                        // mock provider is active, because kind 11 starts them together with the
                        // mock provider.
                        gpsObserver.backoffUntilMs = 0L
                        if (!mockProvider.isActive) {
                            gpsObserver.stopUpdates()
                        }
                        gnssBlackoutActive = false
                    }
                    // Runs after both paths, so it sees the new deadline and flag.
                    updateGnssBlackout()
                }
            }
            2 -> {
                // The same value blocks backend position traffic and decision-log uploads.
                val blocked = second as Boolean
                with(viewModel) {
                    prefs.edit().putBoolean("local_mode_enabled", blocked).apply()
                    backend.positionTrafficBlocked = blocked
                    decisionLogger.uploadBlocked = blocked
                    // Cached anchors are dropped on every toggle, here and in the engine, so
                    // records fetched under the previous mode are not reused.
                    anchorState.set(CachedBackendRecords.EMPTY)
                    locationEngine.resetAnchorCache()
                    state.update { it.copy(localModeEnabled = blocked) }
                    // Launched in viewModelScope on the Default dispatcher, so the clearing work
                    // runs off the caller's thread and is cancelled along with the view model.
                    viewModelScope.launch(Dispatchers.Default, block = ClearService(this, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            3 -> {
                val enabled = second as Boolean
                viewModel.prefs.edit().putBoolean("keep_screen_on", enabled).apply()
                viewModel.state.update { it.copy(keepScreenOn = enabled) }
            }
            4 -> {
                val enabled = second as Boolean
                with(viewModel) {
                    prefs.edit().putBoolean("species_alert", enabled).apply()
                    // Turning the alert off also empties newSpecies. Turning it on keeps the
                    // current list.
                    state.update { state ->
                        state.copy(
                            speciesAlertEnabled = enabled,
                            newSpecies = if (enabled) state.newSpecies else emptyList(),
                        )
                    }
                }
            }
            5 -> {
                val enabled = second as Boolean
                with(viewModel) {
                    prefs.edit().putBoolean("coverage_clicks", enabled).apply()
                    state.update { it.copy(coverageClicksEnabled = enabled) }
                    // Clicks start or stop only after the new flag is saved and published.
                    if (enabled) startCoverageClicks() else stopCoverageClicks()
                }
            }
            6 -> {
                val enabled = second as Boolean
                viewModel.prefs.edit().putBoolean("tier_haptic", enabled).apply()
                viewModel.state.update { it.copy(tierHapticEnabled = enabled) }
            }
            7 -> {
                val enabled = second as Boolean
                viewModel.prefs.edit().putBoolean("show_track", enabled).apply()
                viewModel.state.update { it.copy(showTrack = enabled) }
            }
            8 -> {
                // Any Number is accepted and toInt() truncates it; for example, 4.9 becomes 4.
                val color = (second as Number).toInt()
                viewModel.prefs.edit().putInt("arrow_color", color).apply()
                viewModel.state.update { it.copy(arrowColor = color) }
            }
            9 -> {
                val enabled = second as Boolean
                viewModel.prefs.edit().putBoolean("map_status_field_view", enabled).apply()
                viewModel.state.update { it.copy(mapStatusFieldView = enabled) }
            }
            10 -> {
                val enabled = second as Boolean
                viewModel.prefs.edit().putBoolean("map_status_objective", enabled).apply()
                viewModel.state.update { it.copy(mapStatusObjective = enabled) }
            }
            11 -> {
                val enabled = second as Boolean
                val prefs = viewModel.prefs
                val state = viewModel.state
                val gpsObserver = viewModel.gpsObserver
                val mockProvider = viewModel.mockProvider
                // GPS updates start before the mock provider, and are stopped again if start()
                // returns false.
                if (enabled) {
                    gpsObserver.startUpdates()
                    val canMock = mockProvider.start()
                    // mockLocationAllowed is true if starting worked or if canMock() reports true,
                    // so it can be true while mockLocationEnabled is false.
                    state.update { it.copy(mockLocationEnabled = canMock, mockLocationAllowed = canMock || mockProvider.canMock()) }
                    if (canMock) {
                        // The preference is saved as true only when the start succeeds, and the
                        // current estimated location, if there is one, is pushed straight away.
                        prefs.edit().putBoolean("mock_location_enabled", true).apply()
                        state.value.estimatedLocation?.let(mockProvider::pushLocation)
                    } else {
                        gpsObserver.stopUpdates()
                    }
                } else {
                    // Teardown mirrors the enable path: the mock provider stops first, then GPS
                    // updates, and the preference is cleared last.
                    mockProvider.stop()
                    gpsObserver.stopUpdates()
                    state.update { it.copy(mockLocationEnabled = false, mockLocationAllowed = mockProvider.canMock()) }
                    prefs.edit().putBoolean("mock_location_enabled", false).apply()
                }
            }
            12 -> {
                val enabled = second as Boolean
                viewModel.prefs.edit().putBoolean("auto_record", enabled).apply()
                // The drive session also gets the flag, besides prefs and state.
                viewModel.driveSession.autoRecord = enabled
                viewModel.state.update { it.copy(autoRecord = enabled) }
            }
            13 -> {
                val enabled = second as Boolean
                viewModel.prefs.edit().putBoolean("show_my_coverage", enabled).apply()
                viewModel.state.update { it.copy(showMyCoverage = enabled) }
                // Kinds 13 and 14 both save and publish their flag before calling
                // updateCoverageClicks.
                viewModel.updateCoverageClicks()
            }
            14 -> {
                val enabled = second as Boolean
                viewModel.prefs.edit().putBoolean("show_missing_coverage", enabled).apply()
                viewModel.state.update { it.copy(showMissingCoverage = enabled) }
                viewModel.updateCoverageClicks()
            }
            15 -> {
                val waypoint = second as Waypoint
                // Only the waypoint id is passed on, and nothing is persisted.
                viewModel.setActiveWaypoint(waypoint.id)
            }
            16 -> {
                // This only replaces the sensor source, with no prefs write and no state update.
                viewModel.phoneSensors = second as PhoneSensors
            }
            else -> {
                // Every other kind, including negative values, takes the argument as a Number
                // velocity that is kept only in state.
                val velocityMps = (second as Number).toFloat()
                viewModel.state.update { state -> state.copy(velocityMps = velocityMps) }
            }
        }
    }
}
