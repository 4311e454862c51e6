/*
 * Adds three map overlays to an osmdroid MapView from a coroutine, each only if the view's overlay
 * list does not already hold it. The constructor captures the view and the overlays. create copies
 * them into a new job bound to a fresh continuation, and invoke runs that copy straight through
 * invokeSuspend. Rerunning the job never adds an overlay twice, and when all three are missing
 * they are appended as first, second, third.
 */
package app.map;

import kotlin.ResultKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public final class AddOverlaysJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MapView mapView;

    public final app.overlay.VertexOverlay firstOverlay;

    public final app.overlay2.WaypointOverlay secondOverlay;

    public final app.overlay2.CrosshairOverlay thirdOverlay;

    public AddOverlaysJob(MapView mapView, app.overlay.VertexOverlay accuracyRouteOverlay, app.overlay2.WaypointOverlay waypointOverlay, app.overlay2.CrosshairOverlay crosshairOverlay, Continuation continuation) {
        super(2, continuation);
        this.mapView = mapView;
        this.firstOverlay = accuracyRouteOverlay;
        this.secondOverlay = waypointOverlay;
        this.thirdOverlay = crosshairOverlay;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddOverlaysJob(this.mapView, this.firstOverlay, this.secondOverlay, this.thirdOverlay, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a new copy rather than the receiver and reports Unit, since invokeSuspend here
        // never suspends.
        AddOverlaysJob job = (AddOverlaysJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the job was resumed with a failed result, so no overlay is touched after
        // an error.
        ResultKt.throwOnFailure(obj);
        MapView mapView = this.mapView;
        List<Overlay> overlays = mapView.getOverlays();
        // An overlay already in the list keeps its current position instead of being moved to the
        // end.
        if (!overlays.contains(this.firstOverlay)) {
            mapView.getOverlays().add(this.firstOverlay);
        }
        if (!mapView.getOverlays().contains(this.secondOverlay)) {
            mapView.getOverlays().add(this.secondOverlay);
        }
        if (!mapView.getOverlays().contains(this.thirdOverlay)) {
            mapView.getOverlays().add(this.thirdOverlay);
        }
        return Unit.INSTANCE;
    }
}
