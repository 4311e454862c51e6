/*
 * Builds the mesh radio dialog from one MeshState. Show opens a dialog that closes through
 * state.onClose, and it stacks what ComposableUpdateWrapper renders for each listed kind, in list
 * order. The Mesh* composables each read state.ui and draw one part: the link line, the addresses,
 * the node counts, the Wi-Fi detail, the action buttons and the close button. Their buttons call
 * state.viewModel to refresh the stats or to start and stop the Bluetooth link.
 */
package app.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.location.tasks.MeshState
import app.theme.AppColors

/** The mesh radio dialog: the link and its nodes, in the sections ComposableUpdateWrapper picks by kind. */
object SearchDialog {
    @Composable
    fun Show(state: MeshState) {
        Dialog(onDismissRequest = state.onClose) {
            Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface) {
                Column(Modifier.padding(20.dp)) {
                    // The wrapper is called as a plain function with the current composer and 0,
                    // so its output composes inside this Column in the order of the list.
                    for (kind in listOf(0, 2, 3, 5, 6, 8)) ComposableUpdateWrapper(state, 0, kind)(currentComposer, 0)
                }
            }
        }
    }

    @Composable
    fun MeshStateSummary(state: MeshState) {
        val ui = state.ui
        // Bluetooth takes priority: the Wi-Fi state shows only when Bluetooth is neither connected
        // nor connecting, and its enum name is then lowercased.
        val link = when {
            ui.isMeshBleConnected -> "Connected over Bluetooth"
            ui.isMeshBleConnecting -> "Connecting over Bluetooth…"
            else -> "Wi-Fi link: " + ui.meshWifiLink.state.name.lowercase()
        }
        Text("Mesh radio", color = AppColors.text, style = MaterialTheme.typography.titleLarge)
        NoteText(link, AppColors.secondaryText)
    }

    @Composable
    fun MeshStateDetails(state: MeshState) {
        val ui = state.ui
        // Each line appears only for a non-blank value, and the Wi-Fi line adds the port after a
        // colon.
        if (ui.meshBleDeviceAddress.isNotBlank()) NoteText("Bluetooth: " + ui.meshBleDeviceAddress, AppColors.secondaryText)
        if (ui.meshWifiHost.isNotBlank()) NoteText("Wi-Fi: " + ui.meshWifiHost + ":" + ui.meshWifiPort, AppColors.secondaryText)
    }

    @Composable
    fun MeshStateNodes(state: MeshState) {
        val census = state.ui.meshCensus
        // The three census counts follow the node total in parentheses, shown as given.
        NoteText("${state.ui.meshCount} nodes, ${census.usable} with a position (${census.seen} seen, ${census.viaMqtt} via MQTT)", AppColors.text)
    }

    @Composable
    fun MeshStateStatus(state: MeshState) {
        val detail = state.ui.meshWifiLink.detail
        if (detail.isNotBlank()) NoteText(detail, AppColors.secondaryText)
    }

    @Composable
    fun MeshStateActions(state: MeshState) {
        val ui = state.ui
        Row {
            Button(onClick = { state.viewModel.refreshGaldevelStats() }, modifier = Modifier.padding(end = 8.dp)) { Text("Refresh") }
            // Connecting counts as connected here, so a link still being set up offers Disconnect
            // rather than a second connect.
            if (ui.isMeshBleConnected || ui.isMeshBleConnecting) {
                Button(onClick = state.viewModel::stopGaldevelBle, content = DisconnectGaldevelButton)
            } else {
                // The connect call reuses the stored device address, the same one MeshStateDetails
                // shows.
                Button(onClick = { state.viewModel.connectGaldevelBle(ui.meshBleDeviceAddress) }, content = ConnectGaldevelButton)
            }
        }
    }

    @Composable
    fun MeshStateFooter(state: MeshState) {
        // The footer closes through the same onClose as dismissing the dialog.
        TextButton(onClick = state.onClose) { Text("Close") }
    }
}
