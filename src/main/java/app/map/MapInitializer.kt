package app.map

import androidx.compose.runtime.MutableState
import org.osmdroid.views.MapView
import app.location.tasks.MapViewModel
import app.location.tasks.LocationUiState
import app.overlay2.NetworkRecordOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull

// Clears the overlay when the layer check fails; otherwise follows the camera
// flow and hands its values to the view model collector.
@OptIn(FlowPreview::class)
class MapInitializer(private val locator: NetworkRecordOverlay, private val mapView: MapView, private val cameraState: MutableStateFlow<MapCamera?>, private val stateHolder: MutableState<LocationUiState>, private val repository: MapViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = stateHolder.value
        // A layer without the network records does not use the overlay, so tracks are dropped and
        // the view is redrawn instead of following the camera.
        if (!state.mapLayer.showsNetworkRecords()) {
            locator.tracks = emptyList()
            mapView.post(MapInvalidator(7, mapView))
            return
        }
        // Posted before collection starts, so the view sees the current camera before any flow
        // updates.
        mapView.post(ViewFlowTask(1, mapView, cameraState))
        // The camera is handed on once it has rested for half a second, with the box the map shows.
        val collector = MapViewModelCollector(repository, 0)
        cameraState.filterNotNull().debounce(500).collect {
            collector.emit(it)
            if (mapView.width > 0 && mapView.height > 0) repository.visibleBounds.value = mapView.boundingBox
        }
    }
}
