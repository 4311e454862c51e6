/*
 * Menu pieces for the scanner screen: SDR-mode labels and a pick action, per-source count rows
 * that scroll the list, and the cell-order menu. The SDR-mode parts read the scanner view model's
 * state flow for the current mode and change it through MeshActionHandler branch 10. Each menu
 * pick also writes false to the shared expanded state, which closes the menu.
 */
package app.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location.tasks.ConnectionState
import app.location.tasks.ScannerViewModel
import app.model.SortMode
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** MenuContentLambda kind 0's options: the SDR modes. */
val displayOptions: List<ConnectionState> = ConnectionState.entries

/** An SDR mode's name, in the accent colour while it is the scanner's mode. */
@Composable
fun OptionLabel(option: ConnectionState, viewModel: ScannerViewModel) {
    // Collecting the state flow here recomposes the label whenever the scanner's SDR mode changes,
    // so the accent follows the newly chosen mode.
    val current = viewModel.state.collectAsState().value.sdrMode == option
    Text(sdrModeLabel(option), color = if (current) AppColors.accent else AppColors.primaryText)
}

/** Picks the SDR mode [option] and closes the menu. */
class OptionSelectAction(
    private val settings: ScannerViewModel,
    private val option: ConnectionState,
    private val expanded: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The mode change goes through the same handler branch as ControlBar's chips, so both
        // places pick modes the same way; the menu closes after the handler call.
        MeshActionHandler(settings, 10)(option)
        expanded.value = false
    }
}

/** Each source's count; a tap scrolls [listState] to that source's row. */
@Composable
fun SignalSummaryRows(viewModel: ScannerViewModel, scope: CoroutineScope, listState: LazyListState) {
    val state = viewModel.state.collectAsState().value
    // Each row's index is its position in this list (Cell 0 through SDR 5), and the tap scrolls to
    // that index. The order here must therefore match the order of the sources' rows.
    listOf(
        "Cell" to state.cellTowerItems.size, "WiFi" to state.wifiItems.size, "BLE" to state.bluetoothItems.size,
        "Mesh" to state.meshCount, "APRS" to state.aprsStations.size, "SDR" to sdrCount(state),
    ).forEachIndexed { index, (label, count) ->
        Text(
            "$label  $count",
            Modifier.fillMaxWidth().clickable { scope.launch { ScrollToIndexStep(listState, index).run() } }.padding(4.dp),
            color = AppColors.primaryText,
        )
    }
}

/** MenuContentLambda kind 2's menu: the cell list's order. */
typealias MenuOptions = MutableState<SortMode>

@Composable
fun SelectionFieldLabel() {
    Text("Order")
}

/** One item per cell order; picking one sets it and closes the menu. */
@Composable
fun MenuOptionItems(options: MenuOptions, expanded: MutableState<Boolean>) {
    // Every SortMode entry gets an item, so a new order appears in the menu without changes here.
    SortMode.entries.forEach { mode ->
        DropdownMenuItem(text = { Text(mode.label) }, onClick = { options.value = mode; expanded.value = false })
    }
}
