/*
 * Coroutine body that copies the GeoPoint held in a Compose MutableState onto a CrosshairOverlay's
 * center field. It then posts a MapInvalidator with action 6 to the MapView. It finishes in one
 * pass without suspending.
 */
package app.map;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import app.overlay2.CrosshairOverlay;

public final class MapCenterUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CrosshairOverlay $overlay;
    public final MapView $mapView;
    public final MutableState $centerState;

    public MapCenterUpdater(CrosshairOverlay crosshairOverlay, MapView mapView, MutableState centerState, Continuation continuation) {
        super(2, continuation);
        this.$overlay = crosshairOverlay;
        this.$mapView = mapView;
        this.$centerState = centerState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MapCenterUpdater) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MapCenterUpdater(this.$overlay, this.$mapView, this.$centerState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The cast accepts a GeoPoint or null; a null value is copied to center as is.
        this.$overlay.center = (GeoPoint) this.$centerState.getValue();
        MapView mapView = $mapView;
        // post puts the MapInvalidator on the view's message queue, so it runs after this body
        // returns rather than inline, and after the new center is already set.
        mapView.post(new MapInvalidator(6, mapView));
        return Unit.INSTANCE;
    }
}
