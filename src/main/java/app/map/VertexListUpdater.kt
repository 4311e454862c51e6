package app.map

import app.model.MapUiState
import app.overlay.VertexOverlay
import org.osmdroid.views.MapView

class VertexListUpdater(
    private val vertexHolder: VertexOverlay,
    private val mapView: MapView,
    private val mapState: I.a0_2<Any?>,
) : suspend (c2.A_2) -> Unit {
    /**
     * Hidden vertices are replaced by an empty list rather than keeping the previous ones.
     */
    override suspend fun invoke(scope: c2.A_2) {
        vertexHolder.vertices = if ((mapState.value as MapUiState).verticesVisible) (mapState.value as MapUiState).vertices else emptyList()
        // The redraw is posted so it runs on the view's own thread after the list changes.
        mapView.post(MapViewRunnable(3, mapView))
    }
}
