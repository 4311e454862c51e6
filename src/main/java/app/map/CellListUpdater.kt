package app.map

import app.model.MapUiState
import app.location.tasks.MapViewModel
import app.overlay.CellOverlay
import org.osmdroid.views.MapView

class CellListUpdater(
    private val cellsHolder: CellOverlay,
    private val viewModel: MapViewModel,
    private val mapView: MapView,
    private val stateRef: I.a0_2<Any?>,
) : suspend (c2.A_2) -> Unit {
    override suspend fun invoke(scope: c2.A_2) {
        cellsHolder.showMine = (stateRef.value as MapUiState).showMyCoverage
        cellsHolder.showMissing = (stateRef.value as MapUiState).showMissingCoverage
        // Cells are fetched only while at least one coverage layer is shown; otherwise the overlay
        // is emptied.
        cellsHolder.cells = if ((stateRef.value as MapUiState).showMyCoverage || (stateRef.value as MapUiState).showMissingCoverage) viewModel.cells else emptyList()
        // Posting the redraw puts it on the map view's thread after all three fields are set.
        mapView.post(MapViewRunnable(4, mapView))
    }
}
