package app.map;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * Applies or removes the dark tile colour filter based on the flag captured at launch.
 */
public final class TileColorFilterUpdater extends M1.j_2 implements T1.e_2 {
    public final MapView $mapView;
    public final boolean $filterEnabled;

    public TileColorFilterUpdater(MapView mapView, boolean z, K1.d_2 continuation) {
        super(2, continuation);
        this.$mapView = mapView;
        this.$filterEnabled = z;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TileColorFilterUpdater) create(coroutineScope, (K1.d_2) continuation)).invokeSuspend(G1.k_2.a);
    }

    @Override
    public final K1.d_2 create(Object value, K1.d_2 continuation) {
        return new TileColorFilterUpdater(this.$mapView, this.$filterEnabled, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        L1.a_2 coroutineSingletons = L1.a_2.COROUTINE_SUSPENDED;
        Q0.e_2.L($result);
        TilesOverlay tilesOverlay = $mapView.getOverlayManager().getTilesOverlay();
        // Passing null clears any filter that was set before.
        tilesOverlay.setColorFilter(this.$filterEnabled ? MapConstants.darkMapFilter : null);
        // Forces a redraw so the tile colour change shows straight away.
        $mapView.invalidate();
        return G1.k_2.a;
    }
}
