package app.map

import androidx.compose.runtime.State
import app.location.tasks.LocationUiState
import app.overlay2.NetworkRecordOverlay
import org.osmdroid.views.MapView

/**
 * Pushes the latest known signals into [nodes] and redraws [mapView].
 */
class NodeSyncJob(
    private val nodes: NetworkRecordOverlay,
    private val mapView: MapView,
    private val nodesState: State<LocationUiState>,
) {
    /**
     * Replaces the overlay's records on each call, then posts a redraw to the view's thread.
     */
    fun sync() {
        nodes.records = nodesState.value.knownSignals
        mapView.post { mapView.invalidate() }
    }
}
