/*
 * Chooses the item body by kind: 0 shows AutoRecordSettings, and any other value shows
 * DriveRecordingPanel, both with the same two models.
 */
package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel

@Composable
fun LazyItemScope.WaypointListItemContent(viewModel: LocationUiState, mapModel: MapViewModel, kind: Int) {
    when (kind) {
        0 -> AutoRecordSettings(viewModel, mapModel)
        else -> DriveRecordingPanel(viewModel, mapModel)
    }
}
