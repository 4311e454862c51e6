package app.map;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import app.overlay2.CrosshairOverlay;

/**
 * Pushes the current centre state into the crosshair overlay, then asks the map to redraw.
 */
public final class MapCenterUpdater extends M1.j_2 implements T1.e_2 {
    public final CrosshairOverlay $overlay;
    public final MapView $mapView;
    public final I.a0_2 $centerState;

    public MapCenterUpdater(CrosshairOverlay crosshairOverlay, MapView mapView, I.a0_2 centerState, K1.d_2 continuation) {
        super(2, continuation);
        this.$overlay = crosshairOverlay;
        this.$mapView = mapView;
        this.$centerState = centerState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MapCenterUpdater) create(coroutineScope, (K1.d_2) continuation)).invokeSuspend(G1.k_2.a);
    }

    @Override
    public final K1.d_2 create(Object value, K1.d_2 continuation) {
        return new MapCenterUpdater(this.$overlay, this.$mapView, this.$centerState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        L1.a_2 coroutineSingletons = L1.a_2.COROUTINE_SUSPENDED;
        Q0.e_2.L($result);
        // The cast expects the state to hold a GeoPoint; any other type throws ClassCastException
        // here.
        this.$overlay.center = (GeoPoint) this.$centerState.getValue();
        MapView mapView = $mapView;
        // The overlay field changes right away, but the redraw is posted so it happens on the UI
        // thread.
        mapView.post(new MapInvalidator(6, mapView));
        return G1.k_2.a;
    }
}
