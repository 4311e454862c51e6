/*
 * Builds a full-screen Compose overlay that shows the state of a location fix. The constructor
 * only stores its inputs, and invoke() must be called from a composable context to lay them out. A
 * quality row always comes first. After it, isCompact chooses between a two-column layout and a
 * single stacked column. Both layouts use the same readout, banner and telemetry calls, and in
 * both markerState.gnssBlackoutActive decides which banner is shown.
 */
package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.talsato.location.EstimatedLocation
import app.location.tasks.LocationUiState

/**
 * All inputs are fixed at construction, so a new instance is needed for new values. The one
 * exception is colorProvider, which is read when invoke() runs.
 */
internal class LocationOverlayContent(
    private val locationState: HudPalette,
    private val estimatedLocation: EstimatedLocation?,
    private val showAccuracy: Boolean,
    private val markerState: LocationUiState,
    private val isEnabled: Boolean,
    private val showDetails: Boolean,
    private val onClick: ClickCallback?,
    private val onLongClick: ClickCallback?,
    private val style: (() -> Any?)?,
    private val isCompact: Boolean,
    private val colorProvider: LongState,
) {
    @Composable
    operator fun invoke() {
        // Modifier order matters here: the background is drawn before the safe-drawing insets are
        // applied, so its color also fills the area behind system bars, and the 20dp padding is
        // added inside those insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(hudColor(locationState.background), RectangleShape)
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(20.dp)
        ) {
            // The clock value is read here through longValue, so this composable recomposes whenever
            // the LongState changes.
            LocationStatusComposables.qualityRow(estimatedLocation, showAccuracy, colorProvider.longValue, markerState, locationState, isEnabled, showDetails, onClick, onLongClick, style)
            if (isCompact) {
                // Compact layout: readout on the left, status column on the right
                Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
                    // Both halves use weight(1f), so they split the width left over after the 24dp
                    // spacer equally.
                    Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                        LocationStatusComposables.locationReadout(estimatedLocation, showAccuracy, showDetails, markerState, locationState)
                    }
                    Spacer(Modifier.width(24.dp))
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                        // markerState.gnssBlackoutActive chooses the banner, separate from the
                        // showDetails constructor flag passed to the readout.
                        if (markerState.gnssBlackoutActive) {
                            // The compact layout passes 2 to the banner, while the stacked layout
                            // passes 3.
                            LocationStatusComposables.blackoutBanner(locationState, 2)
                        } else {
                            LocationStatusComposables.fixObjectiveBanner(estimatedLocation, showAccuracy, markerState, locationState, 2)
                        }
                        LocationStatusComposables.telemetryGrid(estimatedLocation, showAccuracy, markerState, locationState)
                    }
                }
            } else {
                if (markerState.gnssBlackoutActive) {
                    LocationStatusComposables.blackoutBanner(locationState, 3)
                } else {
                    LocationStatusComposables.fixObjectiveBanner(estimatedLocation, showAccuracy, markerState, locationState, 3)
                }
                // With an IntrinsicSize.Min height, this box is only as tall as the readout's
                // minimum intrinsic height.
                Box(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
                    LocationStatusComposables.locationReadout(estimatedLocation, showAccuracy, showDetails, markerState, locationState)
                }
                // The telemetry grid comes last in both layouts, below the readout here and below
                // the banner in compact mode.
                LocationStatusComposables.telemetryGrid(estimatedLocation, showAccuracy, markerState, locationState)
            }
        }
    }
}
