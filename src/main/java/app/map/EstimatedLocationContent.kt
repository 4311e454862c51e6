/*
 * Packs one call to qualityRow into an object, so the location, timing, palette, toggle and
 * accessibility values fixed at construction can be passed around and invoked later as a
 * composable.
 */
package app.map

import androidx.compose.runtime.Composable
import app.location.tasks.LocationUiState
import app.map.LocationStatusComposables.qualityRow
import com.talsato.location.EstimatedLocation

// Re-runs qualityRow with the arguments it was first composed with.
class EstimatedLocationContent(
    private val location: EstimatedLocation?,
    private val headingFromGps: Boolean,
    private val timestamp: Long,
    private val geoLocationAvailability: LocationUiState,
    private val palette: HudPalette,
    private val units: Boolean,
    private val debugHud: Boolean,
    private val onToggleUnits: ToggleAction,
    private val onToggleDebug: ToggleAction,
    private val a11y: (() -> Any?)?,
) {
    @Composable
    operator fun invoke() {
        // Each field is forwarded unchanged, with palette passed as p and location as loc. Showing
        // different values requires a new instance.
        qualityRow(
            loc = location,
            headingFromGps = headingFromGps,
            timestamp = timestamp,
            geoLocationAvailability = geoLocationAvailability,
            p = palette,
            units = units,
            debugHud = debugHud,
            onToggleUnits = onToggleUnits,
            onToggleDebug = onToggleDebug,
            a11y = a11y,
        )
    }
}
