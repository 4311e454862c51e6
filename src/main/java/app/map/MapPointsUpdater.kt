/*
 * Coroutine body that refreshes the track overlay's points and then asks the map to redraw. create
 * copies the captured overlay, view model, map view and state onto a new instance bound to the
 * given continuation. invoke builds such an instance, runs its invokeSuspend at once and returns
 * Unit. invokeSuspend picks the points to show, assigns them to the overlay and posts the redraw
 * to the map view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.map

import androidx.compose.runtime.MutableState
import app.theme.MapConstants
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import org.osmdroid.views.MapView
import app.overlay2.TrackOverlay
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel

/** Puts the track points to show into the overlay, or clears them, and redraws the map. */
class MapPointsUpdater(
    @JvmField val trackOverlay: TrackOverlay,
    @JvmField val viewModel: MapViewModel,
    @JvmField val mapView: MapView,
    @JvmField val uiState: MutableState<LocationUiState>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return MapPointsUpdater(trackOverlay, viewModel, mapView, uiState, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as Continuation<*>) as MapPointsUpdater
        task.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here before any overlay work.
        result.throwOnFailure()
        MapConstants.SmallSpacing
        // The passed uiState decides whether any points show; the view model's own uiState below
        // decides which source they come from.
        if (uiState.value.isLocating) {
            val overlay = trackOverlay
            val model = viewModel
            // With a viewed drive set, the view model's stored trackRecorderPoints are shown;
            // otherwise the live recorder's current points.
            val points = if ((model.uiState.value as LocationUiState).viewedDrive != null) {
                model.trackRecorderPoints
            } else {
                model.trackRecorder.points()
            }
            overlay.points = points
        } else {
            // When not locating, an empty list clears the drawn track rather than leaving the last
            // one on screen.
            trackOverlay.points = emptyList()
        }
        val view = mapView
        // Posting queues the redraw on the view's message queue, so it runs after this body
        // returns, on the view's thread.
        view.post(MapInvalidator(5, view))
        return Unit
    }
}
