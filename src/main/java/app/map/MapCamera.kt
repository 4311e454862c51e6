package app.map

import app.location.tasks.MapViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

/** Where the map looks: its zoom and centre. */
data class MapCamera(val zoom: Double, val lat: Double, val lon: Double)

/** Kind 1: puts the map view at the camera the flow holds now (nothing while it holds none). */
class ViewFlowTask(private val kind: Int, private val mapView: MapView, private val flow: StateFlow<MapCamera?>) : Runnable {
    override fun run() {
        val camera = flow.value ?: return
        mapView.controller.setZoom(camera.zoom)
        mapView.controller.setCenter(GeoPoint(camera.lat, camera.lon))
    }
}

/** Kind 0: each settled camera becomes the map's kept place (zoom and centre in the settings). */
class MapViewModelCollector(private val viewModel: MapViewModel, private val kind: Int) : FlowCollector<MapCamera> {
    override suspend fun emit(value: MapCamera) = viewModel.setSeedPosition(value.zoom, value.lat, value.lon)
}
