/*
 * Draws a right-aligned column of floating map controls over an osmdroid MapView, sized to fit the
 * space that the enclosing BoxWithConstraints offers. When invoked with that scope, it first
 * estimates the column's full height. If the available height is smaller, it switches every button
 * to one compact size. It then lays out an optional center-on-location button, a tools menu, a
 * layers menu, and zoom-in and zoom-out buttons. The two menus work on the shared routeState,
 * visibleState and mapState, while the zoom buttons call the MapView controller directly.
 */
package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location.tasks.LocationUiState
import app.location.tasks.MapLayer
import app.location.tasks.MapViewModel
import app.theme.MapConstants.CompactButtonSize
import app.theme.MapConstants.ControlActive
import app.theme.MapConstants.ControlBackground
import app.theme.MapConstants.ControlForeground
import app.theme.MapConstants.DefaultPadding
import app.theme.MapConstants.LargeIconSize
import app.theme.MapConstants.SmallSpacing
import app.theme.MapConstants.Spacing
import com.talsato.location.EstimatedLocation
import org.osmdroid.views.MapView

/**
 * The nullable location decides whether the center-on-location button exists and also feeds the
 * height estimate, so the two must stay in step.
 */
internal class MapLocationOverlay(
    private val location: EstimatedLocation?,
    private val mapView: MapView,
    private val mapState: MapViewModel,
    private val searchState: MutableBooleanState,
    private val routeState: MutableState<LocationUiState>,
    private val visibleState: MutableBooleanState,
) : ComposeBlock3<BoxWithConstraintsScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer?,
        changed: Int,
    ) {
        // Each button counts as one LargeIconSize slot, with one more slot when a location is
        // known: 5 slots with a location, 4 without.
        val controlButtonCount = if (location != null) 5 else 4
        val controlButtonHeight = LargeIconSize * controlButtonCount
        // Three SmallSpacing gaps match the bottom padding under the tools box, the layers box and
        // the zoom-in button.
        val controlButtonsGap = SmallSpacing * 3
        // The location button's Spacing bottom padding counts only when that button is drawn.
        val locationCardGap = if (location != null) Spacing else 0.dp
        val controlButtonsHeight = controlButtonHeight + controlButtonsGap + locationCardGap
        // DefaultPadding is doubled because the Column pads both its top and bottom edges.
        val compactThresholdHeight = controlButtonsHeight + DefaultPadding * 2

        // Shrink the control buttons when the whole column would not fit the available height.
        val isCompact =
            scope.maxHeight.value.let { height ->
                if (height.isFinite()) {
                    // The comparison uses raw dp floats. With a location, any maxHeight below five
                    // LargeIconSize plus three SmallSpacing plus Spacing plus two DefaultPadding
                    // turns compact mode on.
                    height < compactThresholdHeight.value
                } else {
                    // An unbounded maxHeight is infinite, so it never forces compact mode.
                    false
                }
            }
        val panelModifier =
            if (isCompact) {
                // In compact mode every button shares the fixed CompactButtonSize; otherwise the
                // buttons keep their default size.
                Modifier.size(CompactButtonSize)
            } else {
                Modifier
            }

        Column(
            modifier = Modifier.padding(DefaultPadding),
            horizontalAlignment = Alignment.End,
        ) {
            if (location != null) {
                // The click hands the captured non-null location to centerOnLocation, together
                // with the map view, the view model and searchState.
                FloatingActionButton(
                    onClick = { centerOnLocation(location, mapView, mapState, searchState) },
                    modifier = Modifier.padding(bottom = Spacing).then(panelModifier),
                    containerColor = ControlBackground,
                    contentColor = ControlForeground,
                ) {
                    Icon(Icons.Default.LocationOn, contentDescription = null)
                }
            }

            // Each menu's open flag is remembered inside this composition, so it survives
            // recomposition but is not shared outside the overlay.
            val toolsMenuExpanded = remember { mutableStateOf(false) }
            // Either a selected waypoint or the measuring flag on its own is enough to tint the
            // tools button active.
            val isMeasuring =
                routeState.value.activeWaypointId != null || routeState.value.measuring
            // Wrapping the button and the DropdownMenu in one Box anchors the menu to that button;
            // a dismiss request sets the flag back to false.
            Box(modifier = Modifier.padding(bottom = SmallSpacing)) {
                FloatingActionButton(
                    onClick = { toolsMenuExpanded.value = true },
                    modifier = panelModifier,
                    containerColor = ControlBackground,
                    contentColor = if (isMeasuring) ControlActive else ControlForeground,
                ) {
                    Icon(Icons.Default.Menu, contentDescription = null)
                }
                DropdownMenu(
                    expanded = toolsMenuExpanded.value,
                    onDismissRequest = { toolsMenuExpanded.value = false },
                    modifier = Modifier.background(ControlBackground),
                ) {
                    ToolsMenuItems(routeState, toolsMenuExpanded, visibleState, mapState)
                }
            }

            val layerMenuExpanded = remember { mutableStateOf(false) }
            val anyLayerVisible =
                routeState.value.showMyCoverage || routeState.value.showMissingCoverage
            // Highlights the layers button when a layer other than the local one is set or either
            // coverage layer is shown.
            val hasActiveLayers =
                routeState.value.mapLayer != MapLayer.Local || anyLayerVisible
            Box(modifier = Modifier.padding(bottom = SmallSpacing)) {
                FloatingActionButton(
                    onClick = { layerMenuExpanded.value = true },
                    modifier = panelModifier,
                    containerColor = ControlBackground,
                    contentColor = if (hasActiveLayers) ControlActive else ControlForeground,
                ) {
                    LayerButtonIcon(hasActiveLayers, routeState)
                }
                DropdownMenu(
                    expanded = layerMenuExpanded.value,
                    onDismissRequest = { layerMenuExpanded.value = false },
                    modifier = Modifier.background(ControlBackground),
                ) {
                    LayerMenuItems(routeState, mapState, layerMenuExpanded)
                }
            }

            // Zoom steps go straight to the osmdroid controller and do not pass through mapState.
            FloatingActionButton(
                onClick = { mapView.controller.zoomIn() },
                modifier = Modifier.padding(bottom = SmallSpacing).then(panelModifier),
                containerColor = ControlBackground,
                contentColor = ControlForeground,
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
            // Zoom-out has no bottom padding, which is why the height estimate counts only three
            // SmallSpacing gaps.
            FloatingActionButton(
                onClick = { mapView.controller.zoomOut() },
                modifier = panelModifier,
                containerColor = ControlBackground,
                contentColor = ControlForeground,
            ) {
                Icon(Icons.Default.Remove, contentDescription = null)
            }
        }
    }
}
