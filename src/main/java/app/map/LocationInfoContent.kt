/*
 * Captures an estimated location, an expanded flag, a route UI state and a HudPalette, then
 * renders telemetryGrid with them when invoked as a composable block. The file-level suppression
 * lets the code reference members that the compiler would otherwise report as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.map.LocationStatusComposables.telemetryGrid
import com.talsato.location.EstimatedLocation
import app.location.tasks.LocationUiState

private class LocationInfoContent(
    private val location: EstimatedLocation,
    private val expanded: Boolean,
    private val routeState: LocationUiState,
    private val callback: HudPalette,
    private val changed: Int,
) : ComposeBlock2<Composer, Int> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val forwardedComposer = composer
        val forwardedChanged = updateChangedFlags(this.changed or 1)
        telemetryGrid(
            location = location,
            expanded = expanded,
            routeState = routeState,
            callback = callback,
        )
    }
}
