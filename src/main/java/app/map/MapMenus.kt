/*
 * Builds the map's dropdown menus from the location UI state. Each item reads the current state
 * for its label, check mark or enabled flag, and on click writes back through the view model or by
 * updating uiState directly. Most items then close their menu by clearing the shared expanded
 * flag.
 */
package app.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.audio.MeasureVertex
import app.location.tasks.DriveMode
import app.location.tasks.LocationUiState
import app.location.tasks.MapLayer
import app.location.tasks.MapTheme
import app.location.tasks.MapViewModel
import app.peer.discovery.ConnectionMode
import app.theme.AppColors
import app.theme.MapColors
import app.theme.MapConstants
import com.talsato.location.EstimatedLocation
import kotlinx.coroutines.flow.update
import org.osmdroid.views.MapView

/** Pieces of the map's menus. */
object MapMenus {
    /**
     * Re-exported so menu code can size icons without reaching into MapConstants.
     */
    val LargeIconSize = MapConstants.LargeIconSize

    /** A menu item with a check mark while [checked]; a click hands the new value to [onToggle]. */
    @Composable
    fun coverageToggle(label: String, checked: Boolean, onToggle: (Any?) -> Unit) {
        // The click sends the inverse of what is shown, so the handler always receives the state
        // the user asked for.
        DropdownMenuItem(
            text = { Text(label) },
            onClick = { onToggle(!checked) },
            leadingIcon = { CheckMark(checked) },
        )
    }
}

/**
 * An unchecked item still draws the icon, fully transparent, so that checked and unchecked labels
 * stay aligned. Only the visible mark gets an accessibility description.
 */
@Composable
private fun CheckMark(checked: Boolean) {
    if (checked) Icon(Icons.Filled.Check, contentDescription = "Selected", tint = AppColors.accent)
    else Icon(Icons.Filled.Check, contentDescription = null, tint = AppColors.accent.copy(alpha = 0f))
}

/** One choice of a group: checked when it is the current one; [onClick] is the first commit's action. */
@Composable
private fun Choice(label: String, selected: Boolean, onClick: () -> Any?) {
    // Whatever the action returns is ignored; the item only calls it.
    DropdownMenuItem(text = { Text(label) }, onClick = { onClick() }, leadingIcon = { CheckMark(selected) })
}

/** Centres the map on the fix at zoom 16, keeps following it and stores that position. */
fun centerOnLocation(location: EstimatedLocation, mapView: MapView, viewModel: MapViewModel, follow: MutableState<Boolean>) {
    // The lambda is built and invoked at once, with kind 1 picking this behaviour.
    WaypointActionLambda(location, mapView, viewModel, follow, 1).invoke()
}

/** The layers button's icon, with the active layers in its description. */
@Composable
fun LayerButtonIcon(active: Boolean, routeState: MutableState<LocationUiState>) {
    // The cast lets the typed state be shared with code that takes MutableState<Any?>. The
    // returned composable is then called directly with the current composer and no change flags.
    @Suppress("UNCHECKED_CAST")
    MapLayersContent(active, routeState as MutableState<Any?>, 1)(currentComposer, 0)
}

/**
 * The tools menu: centre on the fix, measuring (on/off, add the fix, undo, clear), the active
 * waypoint, manual recording, auto-trace and the peer-sharing mode. The actions are those of
 * ContentStyle's cases 13, 15-17, 14, 8/9, 10/12 and 5-7.
 */
@Composable
fun ColumnScope.ToolsMenuItems(
    routeState: MutableState<LocationUiState>,
    expanded: MutableState<Boolean>,
    hintVisible: MutableState<Boolean>,
    viewModel: MapViewModel,
) {
    // This is a snapshot for this composition; the labels and enabled flags below all read it.
    val state = routeState.value
    // Wraps an action so that the item closes the menu after acting, whatever the action returns.
    fun run(action: () -> Any?): () -> Unit = { action(); expanded.value = false }
    DropdownMenuItem(text = { Text("Centre on my position") }, onClick = run({ viewModel.centerOnSelf() }))
    // This item does not go through run: ResetStateAction receives the expanded flag and the route
    // state itself.
    @Suppress("UNCHECKED_CAST")
    DropdownMenuItem(
        text = { Text(if (state.measuring) "Stop measuring" else "Measure distance") },
        onClick = {
            if (!state.measuring) hintVisible.value = true
            ResetStateAction(viewModel, expanded, routeState as MutableState<LocationUiState?>, 1).invoke()
        },
    )
    // The vertex tools exist only while measuring. Leaving measuring hides them but does not clear
    // the points.
    if (state.measuring) {
        // The fix's accuracy travels with the vertex. The item is disabled without a fix, and the
        // let guards the same case at click time.
        DropdownMenuItem(text = { Text("Add my position as a point") }, onClick = run({ state.estimatedLocation?.let { fix -> viewModel.uiState.update { it.copy(measureVertices = it.measureVertices + MeasureVertex(fix.lat, fix.lon, fix.accuracy)) } } }), enabled = state.estimatedLocation != null)
        // Disabled when empty; dropLast(1) would return an empty list anyway.
        DropdownMenuItem(text = { Text("Undo last point") }, onClick = run({ viewModel.uiState.update { it.copy(measureVertices = it.measureVertices.dropLast(1)) } }), enabled = state.measureVertices.isNotEmpty())
        DropdownMenuItem(text = { Text("Clear points") }, onClick = run({ viewModel.uiState.update { it.copy(measureVertices = emptyList()) } }), enabled = state.measureVertices.isNotEmpty())
    }
    // Offered only while some waypoint is active; passing null clears it.
    if (state.activeWaypointId != null) {
        DropdownMenuItem(text = { Text("Clear active waypoint") }, onClick = run({ viewModel.setActiveWaypoint(null) }))
    }
    HorizontalDivider(color = MapColors.divider)
    // The item offered depends on whether recording is on now, so only one of start and stop is
    // ever shown.
    if (state.recording) {
        // The view model is told about the stop only when stopManual returns non-null; a null
        // result changes nothing.
        DropdownMenuItem(text = { androidx.compose.foundation.layout.Row { ActionLabelContent.StopRecording(this) } }, onClick = run({ if (viewModel.driveSession.stopManual() != null) viewModel.onManualDriveStopped() }))
    } else {
        // Likewise, onManualDriveStarted runs only when startManual returns non-null.
        DropdownMenuItem(text = { androidx.compose.foundation.layout.Row { ActionLabelContent.StartRecording(this) } }, onClick = run({ if (viewModel.driveSession.startManual() != null) viewModel.onManualDriveStarted() }))
    }
    // The action is chosen at composition from the current showTrack, so a click always sets the
    // opposite value.
    Choice("Auto-trace", state.showTrack, run(if (state.showTrack) { { viewModel.setAutoTraceEnabled(false) } } else { { viewModel.setAutoTraceEnabled(true) } }))
    HorizontalDivider(color = MapColors.divider)
    // A plain text heading, not a menu item, so it cannot be clicked.
    Text("  Peer sharing", color = AppColors.muted)
    // Exactly one of the three choices is checked, the one that equals the peer state's current
    // mode.
    Choice("Off", state.snlsState.mode == ConnectionMode.Off, run({ viewModel.setConnectionMode(ConnectionMode.Off) }))
    Choice("Share (server)", state.snlsState.mode == ConnectionMode.Server, run({ viewModel.setConnectionMode(ConnectionMode.Server) }))
    Choice("Join (client)", state.snlsState.mode == ConnectionMode.Client, run({ viewModel.setConnectionMode(ConnectionMode.Client) }))
}

/**
 * The layers menu: the signal layer (ViewActionFunction's case 8), the map theme (ContentStyle
 * 2-4), then the drive mode and coverage layers.
 */
@Composable
fun ColumnScope.LayerMenuItems(routeState: MutableState<LocationUiState>, viewModel: MapViewModel, expanded: MutableState<Boolean>) {
    // A snapshot; each choice compares it with its own value.
    val state = routeState.value
    // One choice per MapLayer entry, in declaration order.
    for (layer in MapLayer.entries) {
        // Choosing a layer closes the menu. The theme choices below leave it open, so the effect
        // of a theme can be seen at once.
        Choice(layer.label, state.mapLayer == layer, { viewModel.setMapLayer(layer); expanded.value = false })
    }
    HorizontalDivider(color = MapColors.divider)
    Choice("Map: follow the system", state.mapTheme == MapTheme.Auto, { viewModel.setMapTheme(MapTheme.Auto) })
    Choice("Map: light", state.mapTheme == MapTheme.Light, { viewModel.setMapTheme(MapTheme.Light) })
    Choice("Map: dark", state.mapTheme == MapTheme.Dark, { viewModel.setMapTheme(MapTheme.Dark) })
    HorizontalDivider(color = MapColors.divider)
    // ConfigMenuLambda kind 1: the drive modes, then the coverage layers.
    @Suppress("UNCHECKED_CAST")
    ConfigMenuLambda(routeState as MutableState<Any?>, viewModel, expanded as MutableState<Any?>)(this, currentComposer, 0)
}

/** Removes the local anchor store's imported networks (own sightings stay) and refreshes its counts. */
suspend fun clearAndRefreshJob(viewModel: MapViewModel) {
    // The store is cleared first, so the refreshed counts reflect the cleared store.
    viewModel.localAnchors.clear()
    viewModel.updateAnchorStats()
}
