/*
 * Runnable that asks an osmdroid MapView to redraw. Every kind, including unknown values, reaches
 * the same invalidate call, so kind has no effect on what run does.
 */
package app.map;

import org.osmdroid.views.MapView;

public final class MapInvalidator implements Runnable {

    public final int kind;

    public final MapView mapView;

    public MapInvalidator(int i, MapView mapView) {
        this.kind = i;
        this.mapView = mapView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // View.invalidate must be called on the UI thread, so this Runnable has to run
                // there, for example when posted to the view.
                this.mapView.invalidate();
                break;
            case 1:
                this.mapView.invalidate();
                break;
            case 2:
                this.mapView.invalidate();
                break;
            case 3:
                this.mapView.invalidate();
                break;
            case 4:
                this.mapView.invalidate();
                break;
            case 5:
                this.mapView.invalidate();
                break;
            case 6:
                this.mapView.invalidate();
                break;
            case 7:
                this.mapView.invalidate();
                break;
            default:
                this.mapView.invalidate();
                break;
        }
    }
}
