/*
 * Carries the map's camera (zoom and centre) between an osmdroid MapView and the rest of the app.
 * The runnables read a camera, a fix or a drive's outline and apply it through the view's
 * controller. The collector goes the other way and hands each camera it receives to the view model
 * to be kept.
 */
package app.map

import app.location.tasks.MapViewModel
import com.talsato.location.EstimatedLocation
import com.talsato.location.ThumbPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

/** Where the map looks: its zoom and centre. */
data class MapCamera(val zoom: Double, val lat: Double, val lon: Double)

/** Kind 1: puts the map view at the camera the flow holds now (nothing while it holds none). */
class ViewFlowTask(private val kind: Int, private val mapView: MapView, private val flow: StateFlow<MapCamera?>) : Runnable {
    override fun run() {
        // A flow that holds null leaves the map exactly where it is.
        val camera = flow.value ?: return
        // Zoom is set before the centre, so the centre is placed at the new zoom.
        mapView.controller.setZoom(camera.zoom)
        mapView.controller.setCenter(GeoPoint(camera.lat, camera.lon))
    }
}

/** Kind 0: each settled camera becomes the map's kept place (zoom and centre in the settings). */
class MapViewModelCollector(private val viewModel: MapViewModel, private val kind: Int) : FlowCollector<MapCamera> {
    /**
     * Every emitted camera is written through, so it is up to the caller to emit only settled
     * ones.
     */
    override suspend fun emit(value: MapCamera) = viewModel.setSeedPosition(value.zoom, value.lat, value.lon)
}

/** TaskRunnable's kind 0 (that class is left out): moves the map to the fix. */
class MoveToFix(private val mapView: MapView, private val location: EstimatedLocation) : Runnable {
    override fun run() {
        // The map animates to the fix instead of jumping, and the zoom is left unchanged.
        mapView.controller.animateTo(GeoPoint(location.lat, location.lon))
    }
}

/**
 * CallbackRunnable's kind 0 (that class is left out): zooms the map to a drive's bounding box, or
 * centres it on the first point when the box is too small to zoom to, as with a single point.
 */
class OutlineFit(private val bounds: BoundingBox, private val view: MapView, private val outline: List<ThumbPoint>) : Runnable {
    override fun run() {
        // Both spans must exceed 1e-6 degrees; a single point, or points all on one line of
        // latitude or longitude, falls through to centring.
        if (bounds.latitudeSpan > 1e-6 && bounds.longitudeSpanWithDateLine > 1e-6) {
            // The fit is animated with a border of 80 pixels around the box.
            view.zoomToBoundingBox(bounds, true, 80)
        } else {
            view.controller.setCenter(GeoPoint(outline[0].lat, outline[0].lon))
        }
    }
}
