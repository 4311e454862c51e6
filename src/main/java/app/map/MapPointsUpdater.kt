package app.map

import org.osmdroid.views.MapView
import app.overlay2.TrackOverlay
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel

/** Puts the track points to show into the overlay, or clears them, and redraws the map. */
class MapPointsUpdater(
    @JvmField val trackOverlay: TrackOverlay,
    @JvmField val viewModel: MapViewModel,
    @JvmField val mapView: MapView,
    @JvmField val uiState: I.a0_2<LocationUiState>,
    completion: K1.d_2<Any?>?,
) : M1.j_2(2, completion), T1.e_2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: K1.d_2<*>): K1.d_2<Unit> {
        return MapPointsUpdater(trackOverlay, viewModel, mapView, uiState, completion as K1.d_2<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as K1.d_2<*>) as MapPointsUpdater
        task.invokeSuspend(Unit)
        return Unit
    }

    public override fun invokeSuspend(result: Any?): Any? {
        Q0.e_2.L(result)
        MapConstants.SmallSpacing
        // Points are shown only while locating; otherwise the overlay is emptied so no stale track
        // remains.
        if (uiState.value.isLocating) {
            val overlay = trackOverlay
            val model = viewModel
            // A viewed drive takes the recorder's stored points; without one the live recorder
            // supplies them.
            val points = if ((model.trackVersionState.value as LocationUiState).viewedDrive != null) {
                model.trackRecorderPoints
            } else {
                model.trackRecorder.points()
            }
            overlay.points = points
        } else {
            trackOverlay.points = emptyList()
        }
        val view = mapView
        // The redraw is posted to the view rather than run at once.
        view.post(ViewAction(5, view))
        return Unit
    }
}
