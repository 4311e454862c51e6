/*
 * Lays out the Drive screen. A full-size Box holds a Scaffold, whose bottom bar and body get the
 * waypoint and track scroll states and the view models. The map overlay and its action buttons
 * come after the Scaffold, so they draw on top of it. The clear action resets both scroll states
 * through clearDriveSelection.
 */
package app.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.clearDriveSelection
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.theme.AppColors
import app.wrap.ScrollOffset

/** Drive screen body: the scaffold with bottom bar and map content, then the map overlays above it. */
@Composable
fun DriveControlsContent(
    viewModel: MapViewModel,
    waypointsState: ScrollOffset,
    trackState: ScrollOffset,
    scanning: Boolean,
    spacing: Float,
    uiSettings: ScannerViewModel,
    exportCallback: SensorViewModel,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Scaffold(
            bottomBar = {
                DriveBottomBar(scanning, spacing, waypointsState)
            },
            containerColor = AppColors.panel,
            content = { padding ->
                DriveMapContent(waypointsState, uiSettings, viewModel, trackState, exportCallback, padding)
            },
        )
        MapOverlay(viewModel)
        // The lambda is remembered per pair of scroll states, so MapOverlayActions gets the same
        // instance across recompositions and a new one only when either state object changes.
        val onClear = remember(waypointsState, trackState) {
            { clearDriveSelection(waypointsState, trackState) }
        }
        MapOverlayActions(viewModel, onClear)
    }
}
