/*
 * Coroutine body that sets or clears MapConstants.darkMapFilter on the MapView's tile overlay
 * according to a captured flag. It then invalidates the view, finishing in one pass without
 * suspending.
 */
package app.map;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.TilesOverlay;

import app.theme.MapConstants;

public final class TileColorFilterUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapView $mapView;
    public final boolean $filterEnabled;

    /**
     * z is the filter flag; it is fixed per instance and carried over by create.
     */
    public TileColorFilterUpdater(MapView mapView, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$mapView = mapView;
        this.$filterEnabled = z;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TileColorFilterUpdater) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TileColorFilterUpdater(this.$mapView, this.$filterEnabled, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        TilesOverlay tilesOverlay = $mapView.getOverlayManager().getTilesOverlay();
        // Passing null removes any earlier filter, so a false flag returns the tiles to their
        // unfiltered colours.
        tilesOverlay.setColorFilter(this.$filterEnabled ? MapConstants.darkMapFilter : null);
        // invalidate asks for a redraw, so the new filter shows without waiting for some other
        // draw.
        $mapView.invalidate();
        return Unit.INSTANCE;
    }
}
