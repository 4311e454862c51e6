package app.map

import androidx.compose.runtime.MutableState
import app.radio.DeviceEntry
import app.location.tasks.EstimatedLocationState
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
    constructor(dialog: M0.p_2, onDismissRequest: () -> Unit, properties: M0.o_2, layoutDirection: I0.l_2) :
        this(dialog, properties, onDismissRequest, layoutDirection, 3)

    /**
     * The view model goes into state and onDone into action, matching the casts in kind 2.
     */
    constructor(waypoint: Waypoint, locationState: EstimatedLocationState, viewModel: MapViewModel, onDone: () -> Unit) :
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
                view.getController().animateTo(point)
                // The zoom here and the seed position below both use 16.0; keep them equal so the
                // map and the seed agree.
                view.getController().setZoom(16.0)
                (action as MapViewModel).setSeedPosition(16.0, location.lat, location.lon)
            }

            2 -> {
                val waypoint = subject as Waypoint
                // Tapping the active waypoint again clears the selection.
                val id = if (waypoint.id == (target as EstimatedLocationState).activeWaypointId) null else waypoint.id
                (state as MapViewModel).setActiveWaypoint(id)
                (action as () -> Unit).invoke()
            }

            3 -> {
                (subject as M0.p_2).g(action as () -> Unit, target as M0.o_2, state as I0.l_2)
            }

            else -> {
                val holder = target as m.G_2
                val current = subject as Number
                val targetValue = action as Number
                // Work runs only when either number differs from the stored pair, so repeat calls
                // with the same values leave the holder unchanged.
                if (current != holder.a || targetValue != holder.b) {
                    holder.a = current
                    holder.b = targetValue
                    holder.e = m.X_2(state as m.F_2, holder.c, current, targetValue, null)
                    holder.j.b.value = true
                    holder.f = false
                    holder.h = true
                }
            }
        }
    }
}
