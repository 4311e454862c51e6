/*
 * Suspend block that gives the vertex overlay the measurement vertices from LocationUiState while
 * measuring is on, or an empty list otherwise. It then posts a redraw to the map view so the
 * change becomes visible.
 */
package app.map

import androidx.compose.runtime.MutableState
import app.location.tasks.LocationUiState
import app.overlay.VertexOverlay
import kotlinx.coroutines.CoroutineScope
import org.osmdroid.views.MapView

class VertexListUpdater(
    private val vertexHolder: VertexOverlay,
    private val mapView: MapView,
    private val mapState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vertexHolder.vertices = if ((mapState.value as LocationUiState).measuring) (mapState.value as LocationUiState).measureVertices else emptyList()
        mapView.post(MapInvalidator(3, mapView))
    }
}
