/*
 * Groups the settings rows that more than one screen reuses: the radio connection sections, the
 * peer-sharing block and the arrow colour swatches. Each function reads the state snapshot it is
 * given and writes changes back through a view model or a numbered handler, so none keeps state of
 * its own.
 */
package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import app.peer.discovery.ConnectionMode
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.theme.AppColors

/** The settings rows that several screens share (connections, the arrow colour). */
object ConnectionSettingsScreen {
    /** The colours the position arrow can take; the first is the default. */
    val ARROW_COLORS = listOf(0xFF4FC3F7.toInt(), 0xFF66BB6A.toInt(), 0xFFFFCA28.toInt(), 0xFFEF5350.toInt(), 0xFFE6EDF3.toInt())

    /** The Signals page's radio connections: SwitchContent's sections, SDR first. */
    @Composable
    fun settings(column: ColumnScope, viewModel: ScannerViewModel, state: SignalUiState) {
        // The four SwitchContent kinds are drawn in order 0 to 3 into the given column, each run
        // with the current composer and changed flags 0.
        for (kind in 0..3) SwitchContent(column, viewModel, state, 0, kind)(currentComposer, 0)
    }

    /**
     * The peer-sharing sub-screen (the map's config menu, ConfigMenuLambda kind 0, and the Peers
     * page): the mode, the server's address or error, and what the peers add.
     */
    @Composable
    fun configSubScreenContent(column: ColumnScope, viewModel: MapViewModel, state: LocationUiState, signals: SignalUiState) {
        val snls = state.snlsState
        // The row offers every ConnectionMode entry, marks the snapshot's mode and passes a choice
        // to setConnectionMode.
        ChoiceRow("Peer sharing", ConnectionMode.entries, snls.mode, viewModel::setConnectionMode)
        // The server address and the server error each show only when non-null, and both can show
        // at once.
        snls.serverUrl?.let { NoteText("Serving at $it", AppColors.secondaryText) }
        snls.serverError?.let { NoteText(it, AppColors.error) }
        // The counts appear only in Client mode. The first line counts the peers in the sharing
        // state; the second counts the cell, Wi-Fi and Bluetooth results from peers in the signals
        // snapshot.
        if (snls.mode == ConnectionMode.Client) {
            val peers = signals.peers
            NoteText("${snls.peers.size} peers", AppColors.secondaryText)
            NoteText("${peers.cellResults.size} cells, ${peers.wifiResults.size} Wi-Fi, ${peers.bleResults.size} Bluetooth from peers", AppColors.secondaryText)
        }
    }

    /** A swatch per arrow colour; a tap saves it through SettingsToggleHandler kind 8. */
    @Composable
    fun arrowColorRow(viewModel: MapViewModel, selected: Int) {
        SectionLabel("ARROW COLOUR")
        Row {
            // Only the swatch equal to selected gets a 3 dp ring, so a saved colour that is not in
            // the list leaves every swatch unringed. Accessibility gets the colour as eight
            // uppercase hex digits plus the selected flag.
            ARROW_COLORS.forEach { argb ->
                Box(
                    Modifier.padding(end = 10.dp).size(32.dp)
                        .background(Color(argb), CircleShape)
                        .border(if (argb == selected) 3.dp else 0.dp, AppColors.text, CircleShape)
                        .semantics { contentDescription = "Arrow colour #%08X".format(argb); this.selected = argb == selected }
                        .clickable(onClick = { SettingsToggleHandler(viewModel, 8)(argb) }),
                )
            }
        }
    }
}
