/*
 * Two drive-screen helpers. One resets both sheet scroll offsets to zero. The other lays out the
 * top bar's heard-count text, followed by slot content 5, which is fed the same state holder.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.location.tasks.SignalUiState
import app.map.DriveScreenSlotContent
import app.theme.AppColors
import app.wrap.ScrollOffset

/** Closes the waypoint sheet and returns it to its first tab. */
fun clearDriveSelection(waypointsState: ScrollOffset, trackState: ScrollOffset) {
    waypointsState.value = 0
    trackState.value = 0
}

/** The drive screen's top bar actions: how many signals are heard, and whether a scan runs. */
@Composable
fun RowScope.DriveTopBarActions(stateHolder: State<*>) {
    // The holder must hold a SignalUiState; any other value makes this cast throw a
    // ClassCastException.
    val signals = stateHolder.value as SignalUiState
    Text("${signals.totalItemCount} heard", color = AppColors.muted, style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(end = 8.dp))
    // Passes the holder itself, not the snapshot read above, to the slot content.
    DriveScreenSlotContent(5, stateHolder)
}
