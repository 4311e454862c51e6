package app.map

import androidx.compose.runtime.MutableState
import app.location.tasks.LocationUiState
import app.overlay2.WaypointOverlay
import kotlinx.coroutines.CoroutineScope
import org.osmdroid.views.MapView

/**
 * Pushes the current waypoint list and active waypoint id into the waypoint overlay,
 * then posts a refresh to the map view.
 */
fun AddOverlaysJob(
    overlay: WaypointOverlay,
    mapView: MapView,
    stateSource: MutableState<LocationUiState>
): suspend CoroutineScope.() -> Unit = {
    val target: WaypointOverlay = overlay
    val newWaypoints = stateSource.value.waypoints
    val selected = stateSource.value.activeWaypointId
    target.waypoints = newWaypoints
    target.selectedId = selected
    mapView.post(MapInvalidator(2, mapView))
}
