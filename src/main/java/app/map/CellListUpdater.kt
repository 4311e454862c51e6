/*
 * Suspend block that syncs the cell overlay with the shared LocationUiState. It copies the two
 * coverage toggles onto the overlay and hands it the view model's cells only while at least one
 * toggle is on. It then writes the count of visible coverage cells back into the UI state and
 * queues a map redraw.
 */
package app.map

import androidx.compose.runtime.MutableState
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import app.overlay.CellOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.osmdroid.views.MapView

class CellListUpdater(
    private val cellsHolder: CellOverlay,
    private val viewModel: MapViewModel,
    private val mapView: MapView,
    private val stateRef: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cellsHolder.showMine = (stateRef.value as LocationUiState).showMyCoverage
        cellsHolder.showMissing = (stateRef.value as LocationUiState).showMissingCoverage
        // With both toggles off the overlay gets an empty list, so the count written on the next
        // line is 0.
        cellsHolder.cells = if ((stateRef.value as LocationUiState).showMyCoverage || (stateRef.value as LocationUiState).showMissingCoverage) viewModel.cells else emptyList()
        // The coverage clicks follow the cells shown: holes on the missing layer, the rest on mine.
        viewModel.uiState.update { s -> s.copy(coverageCellCount = cellsHolder.cells.count { if (it.isHole) cellsHolder.showMissing else cellsHolder.showMine }) }
        // Posting queues the redraw on the map view's thread instead of running it inside this
        // coroutine.
        mapView.post(MapInvalidator(4, mapView))
    }
}
