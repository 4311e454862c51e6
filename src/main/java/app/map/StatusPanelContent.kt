/*
 * Draws the cell-tower section for the given signal state and strengths. Both kinds make the same
 * call, with a sort mode held by rememberSaveable that starts at STRONGEST.
 */
package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose
import app.model.SortMode
import app.location.tasks.SignalUiState

class StatusPanelContent(
    val state: SignalUiState,
    val signalStrengths: Map<String, Float?>,
    val showDetails: Boolean,
    val changedFlags: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            // rememberSaveable keeps the chosen sort mode across configuration changes.
            0 -> { composer.compose { CellTowerSection(state, rememberSaveable { mutableStateOf(SortMode.STRONGEST) }, signalStrengths) } }
            else -> { composer.compose { CellTowerSection(state, rememberSaveable { mutableStateOf(SortMode.STRONGEST) }, signalStrengths) } }
        }
    }
}
