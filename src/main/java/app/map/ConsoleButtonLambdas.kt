package app.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.EmptyState
import app.ui.components.SectionTitle

/**
 * Stateless composable content slots for the console's buttons, section headers and list items.
 * None of them captures anything, so each is a single shared instance.
 */

/** Progress spinner shown inside an AnimatedVisibility. */
val AnimatedVisibilityItem: @Composable AnimatedVisibilityScope.() -> Unit = {
    androidx.compose.material3.CircularProgressIndicator(
        modifier = Modifier.size(18.dp),
        color = AppColors.Spinner, strokeWidth = 2.dp,
    )
}

/** "SDR CONSOLE" section header item. */
val SdrConsoleHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("SDR CONSOLE", AppColors.Sdr)
}

/** "Recent fixes" heading item. */
val RecentFixesFirstItem: @Composable LazyItemScope.() -> Unit = {
    androidx.compose.material3.Text(
        text = "Recent fixes",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** Second "Recent fixes" heading item, identical to the first. */
val RecentFixesItem: @Composable LazyItemScope.() -> Unit = {
    androidx.compose.material3.Text(
        text = "Recent fixes",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** "SDR PACKETS" section header item. */
val SdrPacketsHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("SDR PACKETS", AppColors.Sdr)
}

/** "Clear list" text-button content. */
val ClearListButton: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text(
        "Clear list", style = MaterialTheme.typography.labelSmall,
    )
}

/** "STRONGEST CELL" section header item. */
val StrongestCellHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("STRONGEST CELL", AppColors.Cell)
}

/** "STRONGEST WiFi" section header item. */
val StrongestWifiHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("STRONGEST WiFi", AppColors.Wifi)
}

/** "NEAREST BLE" section header item. */
val NearestBleHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("NEAREST BLE", AppColors.Ble)
}

/** "NEAREST MESH" section header item. */
val NearestMeshHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("NEAREST MESH", AppColors.Mesh)
}

/** "RECENT APRS" section header item. */
val RecentAprsHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("RECENT APRS", AppColors.Aprs)
}

/** "RECENT ADS-B" section header item. */
val RecentAdsbHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("RECENT ADS-B", AppColors.Sdr)
}

/** Empty-state hint item shown before scanning starts. */
val TapPlayHint: @Composable LazyItemScope.() -> Unit = {
    EmptyState("Tap the play button to start scanning for signals", Icons.Filled.PlayArrow)
}

/** "TNC CONSOLE" section header item. */
val TncConsoleHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("TNC CONSOLE", AppColors.Aprs)
}

/**
 * Plain label slot for a button's RowScope content. It captures nothing, so one instance is shared
 * by every button that uses it.
 */
val ImportButton: @Composable RowScope.() -> Unit = { androidx.compose.material3.Text("Import") }

/**
 * Same shape as the Import label. It is kept as its own value so each button can take a stable
 * slot.
 */
val ExportButton: @Composable RowScope.() -> Unit = { androidx.compose.material3.Text("Export") }

/**
 * Fixed "Clear" label. It is not the same slot as the "Clear list" button, which uses a separate
 * text style.
 */
val ClearButton: @Composable RowScope.() -> Unit = { androidx.compose.material3.Text("Clear") }

/**
 * Fixed "Reset" label with default text styling. It never changes between compositions.
 */
val ResetButton: @Composable RowScope.() -> Unit = { androidx.compose.material3.Text("Reset") }

/**
 * Wrapping is turned off and the label is held to one line, so a narrow button cuts the text short
 * instead of growing taller.
 */
val CancelButton: @Composable RowScope.() -> Unit = { androidx.compose.material3.Text("Cancel", softWrap = false, maxLines = 1) }

/**
 * Shown while a Galdevel WiFi link is up. It pairs with the Connect WiFi label that follows.
 */
val DisconnectGaldevelWifiButton: @Composable RowScope.() -> Unit = { androidx.compose.material3.Text("Disconnect Galdevel WiFi") }

/**
 * Shown while no Galdevel WiFi link is up. The button swaps between this and the Disconnect
 * label.
 */
val ConnectGaldevelWifiButton: @Composable RowScope.() -> Unit = { androidx.compose.material3.Text("Connect Galdevel WiFi") }

/**
 * Label for dropping the TNC link. It is the counterpart of the Connect TNC label.
 */
val DisconnectTncButton: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Disconnect TNC")
}

/**
 * Label for dropping the MeshCore BLE link. It is kept separate from the MeshCore WiFi labels.
 */
val DisconnectMeshCoreBleButton: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Disconnect MeshCore BLE")
}

/**
 * Label for starting a MeshCore BLE connection. It pairs with the Disconnect BLE label above.
 */
val ConnectMeshCoreBleButton: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Connect MeshCore BLE")
}

/**
 * Label for dropping the MeshCore WiFi link. It pairs with the Connect WiFi label that follows.
 */
val DisconnectMeshCoreWifiButton: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Disconnect MeshCore WiFi")
}

/**
 * Label for starting a MeshCore WiFi connection. It pairs with the Disconnect WiFi label above.
 */
val ConnectMeshCoreWifiButton: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Connect MeshCore WiFi")
}

/**
 * Label for starting a TNC connection. It pairs with the Disconnect TNC label.
 */
val ConnectTncButton: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Connect TNC")
}

/** Button content while a connection is in progress: spinner, gap, label. */
val ConnectingIndicator: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.CircularProgressIndicator(modifier = Modifier.size(18.dp), color = AppColors.ButtonSpinner, strokeWidth = 2.dp)
    androidx.compose.foundation.layout.Spacer(Modifier.width(8.dp))
    androidx.compose.material3.Text("Connecting…")
}

/**
 * Label for dropping the Galdevel link. It is kept separate from the WiFi-specific labels.
 */
val DisconnectGaldevelButton: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Disconnect Galdevel")
}

/**
 * Label for starting a Galdevel connection. It pairs with the Disconnect Galdevel label above.
 */
val ConnectGaldevelButton: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text("Connect Galdevel")
}
