package app.map

import androidx.compose.runtime.MutableState
import org.osmdroid.views.MapView
import app.location.tasks.MapViewModel
import app.location.tasks.LocationUiState
import app.overlay2.NetworkRecordOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Clears the overlay when the layer check fails; otherwise follows the camera
// flow and hands its values to the view model collector.
class MapInitializer(private val locator: NetworkRecordOverlay, private val mapView: MapView, private val cameraState: MutableStateFlow<MapCamera?>, private val stateHolder: MutableState<LocationUiState>, private val repository: MapViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = stateHolder.value
        // A non-empty layer name means the overlay is not used, so tracks are dropped and the view
        // is reset instead of following the camera.
        if (!state.mapLayer.isEmpty()) {
            locator.tracks = emptyList()
            mapView.post(MapViewTask(7, mapView))
            return
        }
        // Posted before collection starts, so the view sees the current camera before any flow
        // updates.
        mapView.post(ViewFlowTask(1, mapView, cameraState))
        val upstream = f2.v_2(cameraState)
        val selector = f2.g_2(1)
        val block = f2.l_2(selector, upstream, null)
        val collector = MapViewModelCollector(repository, 0)
        // Runs the collection in a flow scope started undispatched on this coroutine.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            val flowScope = g2.q_2(continuation, continuation.context)
            // Returns the suspended marker while collecting; the coroutine resumes only when the
            // flow finishes or the scope is cancelled.
            val result = e2.j_2.I(flowScope, flowScope, g2.r_2(block, collector, null))
            if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
        }
    }
}
