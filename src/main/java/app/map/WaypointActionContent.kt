/*
 * Calls one of two map composables again when Compose restarts the group. Both take the same three
 * view models. The two public constructors differ only in the order of their first two parameters,
 * and that order alone chooses the kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.compose.compose
import app.shared.MapScreenOverlay

/**
 * Recomposition restart for the two map composables that take the sensor, map and
 * scanner view models; [kind] selects which one is called again.
 */
class WaypointActionContent private constructor(
    private val kind: Int,
    private val mapState: ScannerViewModel,
    private val stateHolder: MapViewModel,
    private val dataState: SensorViewModel
) : (Composer, Int) -> Unit {

    /**
     * Kind 0: the map view model comes first.
     */
    constructor(
        stateHolder: MapViewModel,
        mapState: ScannerViewModel,
        dataState: SensorViewModel,
        changed: Int
    ) : this(0, mapState, stateHolder, dataState)

    /**
     * Kind 1: the scanner view model comes first.
     */
    constructor(
        mapState: ScannerViewModel,
        stateHolder: MapViewModel,
        dataState: SensorViewModel,
        changed: Int
    ) : this(1, mapState, stateHolder, dataState)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Kind 0 calls MapScreen again.
            0 -> { updateChangedFlags(585); composer.compose { MapScreen(dataState, stateHolder, mapState) } }
            else -> {
                var flags = updateChangedFlags(585)
                // Any other kind calls MapScreenOverlay again.
                composer.compose { MapScreenOverlay(dataState, stateHolder, mapState) }
            }
        }
    }
}
