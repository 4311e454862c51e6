/*
 * Renders one entry of a lazy list chosen by a fixed position: indexes 0 to 3 each draw a section
 * fed by the signal state and the scanner view model, and any other index draws a header row with
 * a search button.
 */
package app.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RadioButtonChecked
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location.tasks.SignalUiState
import app.location.tasks.ScannerViewModel

// [index] selects which list item this content renders.
internal class LazyItemContent(
    private val index: Int,
    private val sig: SignalUiState,
    private val viewModel: ScannerViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A negative index, or one above 3, falls through to the header branch, so a new section
        // needs its own case placed before else.
        when (index) {
            // The mode chips get the current protocol mode from the state, plus a PointListPacket
            // bound to the view model.
            0 -> ModeChips(sig.protocolMode, PointListPacket(viewModel, 10))
            1 -> StatsRowCard(sig, viewModel)
            2 -> RrcSection(sig, viewModel)
            3 -> RowsSection(sig, viewModel)
            else -> {
                Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 4.dp), Arrangement.Start, Alignment.CenterVertically) {
                    Text("Discovered (tap to tune)", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // The weighted spacer takes all leftover width, which pushes the button to the
                    // end of the row.
                    Spacer(Modifier.weight(1f))
                    // The button is disabled whenever sig.paused is true, and its onClick is a
                    // WaveformDevicePacket bound to the view model.
                    OutlinedButton(onClick = WaveformDevicePacket(viewModel, 12), enabled = !sig.paused) {
                        Icon(Icons.Outlined.RadioButtonChecked, null, Modifier.size(16.dp))
                        Spacer(Modifier.width(4.dp))
                        Text("Search", style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        }
    }
}
