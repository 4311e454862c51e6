@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.map

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import app.radio.DeviceEntry
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import com.talsato.location.EstimatedLocation
import com.talsato.location.Waypoint
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

// One click handler class shared by several call sites; kind picks the action that runs.
class WaypointActionLambda(
    private val subject: Any?,
    private val target: Any?,
    private val action: Any?,
    private val state: Any?,
    private val kind: Int
) : Function0<Unit> {

    /**
     * Arguments are passed in a different order than the primary constructor's fields; the kind 3
     * branch relies on this order.
     */
    constructor(dialog: DialogWrapper, onDismissRequest: () -> Unit, properties: DialogProperties, layoutDirection: LayoutDirection) :
        this(dialog, properties, onDismissRequest, layoutDirection, 3)

    /**
     * The view model goes into state and onDone into action, matching the casts in kind 2.
     */
    constructor(waypoint: Waypoint, locationState: LocationUiState, viewModel: MapViewModel, onDone: () -> Unit) :
        this(waypoint, locationState, onDone, viewModel, 2)

    override fun invoke() {
        when (kind) {
            0 -> {
                // A null callback is skipped, but the flag is still cleared and the action still
                // runs.
                val callback = subject as ((Any?) -> Unit)?
                callback?.invoke((target as DeviceEntry).address)
                // The flag is cleared before the action runs, so the action sees it already false.
                val flag = state as MutableState<Boolean>
                flag.value = false
                (action as () -> Unit).invoke()
            }

            1 -> {
                (state as MutableState<Boolean>).value = true
                val location = subject as EstimatedLocation
                val point = GeoPoint(location.lat, location.lon)
                val view = target as MapView
                // The zoom here and the seed position below both use 16.0; keep them equal so the
                // map and the seed agree. Zoom first: a zoom after animateTo stops the animation.
                view.getController().setZoom(16.0)
                view.getController().animateTo(point)
                (action as MapViewModel).setSeedPosition(16.0, location.lat, location.lon)
            }

            2 -> {
                val waypoint = subject as Waypoint
                // Tapping the active waypoint again clears the selection.
                val id = if (waypoint.id == (target as LocationUiState).activeWaypointId) null else waypoint.id
                (state as MapViewModel).setActiveWaypoint(id)
                (action as () -> Unit).invoke()
            }

            3 -> {
                (subject as DialogWrapper).updateParameters(action as () -> Unit, target as DialogProperties, state as LayoutDirection)
            }

            else -> {
                // Updates a running animation's start and end, restarting it on the next frame
                // only when either differs from the stored pair.
                (target as InfiniteTransition.TransitionAnimationState<Any?, *>).updateValues(subject, action, state as AnimationSpec<Any?>)
            }
        }
    }
}
