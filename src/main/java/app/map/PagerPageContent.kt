/*
 * Renders one page of a horizontal pager by its index, sending pages 0 through 6 to a section
 * composable that each receive the current SignalUiState read from pageSelection. The pager state,
 * scope, labels, badge flag and view model are held as fields and handed only to the sections that
 * use them.
 */
package app.map

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.model.SortMode
import kotlinx.coroutines.CoroutineScope

internal class PagerPageContent(
    private val tabState: PagerState,
    private val scope: CoroutineScope,
    private val labels: Map<String, Float?>,
    private val showBadge: Boolean,
    private val viewModel: ScannerViewModel,
    private val pageSelection: State<SignalUiState>
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Any index outside 0..6 matches no branch and draws nothing.
        when (page) {
            0 -> SourceToggle(this.pageSelection.value, this.tabState, this.scope, this.labels)
            1 -> SdrStatusCard(this.pageSelection.value, this.viewModel, this.showBadge)
            2 -> WifiSection(this.pageSelection.value)
            3 -> BluetoothSection(this.pageSelection.value)
            4 -> MeshPanel(this.pageSelection.value, this.viewModel)
            5 -> AprsSection(this.pageSelection.value)
            // The sort mode is remembered saveably at this call site, so it starts at STRONGEST
            // and survives configuration changes while page 6 stays composed.
            6 -> CellTowerSection(this.pageSelection.value, rememberSaveable { mutableStateOf(SortMode.STRONGEST) }, this.labels)
        }
    }
}
