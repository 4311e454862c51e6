/*
 * Builds the radio connection settings as column sections: the SDR dongle, the APRS TNC, the mesh
 * radios over Wi-Fi and the mesh radios over Bluetooth, plus shared pickers, port fields and link
 * buttons. Each section reads an immutable SignalUiState snapshot for what it shows. It sends
 * changes back through the ScannerViewModel, either directly by editing its settings and updating
 * its state flow, or through numbered handler objects. Text fields keep their own remembered
 * state, seeded once from the snapshot, so typed text survives recomposition and a port is saved
 * only when it is valid. Link buttons work out connect or disconnect from the link state on every
 * recomposition.
 */
package app.map

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.viewmodel.compose.viewModel
import app.location.tasks.ConnectionState
import app.location.tasks.MapViewModel
import app.location.tasks.MeshState
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.radio.RtlSdrController
import app.radio.RtlState
import app.radio.TncTransport
import app.theme.AppColors
import app.radio.AprsRegion
import kotlinx.coroutines.flow.update
import app.radio.ConnectionState as LinkState
import app.radio.MeshWifiLinkStatus

/** SwitchContent kind 0: the SDR dongle's mode, its rtl_tcp server and the waterfall's sample rate. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.renderProbingSettings(viewModel: ScannerViewModel, state: SignalUiState) {
    SectionLabel("SDR")
    // The menu's open flag lives only in this composition; dismiss closes it without choosing
    // anything.
    val expanded = remember { mutableStateOf(false) }
    val dismiss = { expanded.value = false }
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        // The options are the labels of every ConnectionState entry, and a pick is turned back
        // into an entry by matching its label. The options come from that same mapping, so the
        // match always exists; if two entries shared a label, the first one would win. The built
        // block is then run in this column scope with the current composer and changed flags 0.
        DropdownMenuContent(
            sdrModeLabel(state.sdrMode), true, dismiss, "SDR Mode", expanded,
            ConnectionState.entries.map(::sdrModeLabel), false, emptyList(),
            { name -> MeshActionHandler(viewModel, 10)(ConnectionState.entries.first { sdrModeLabel(it) == name }) }, "", {},
        )(this, currentComposer, 0)
    }
    // The switch shows the snapshot's value and hands the new one to MeshActionHandler kind 7.
    SettingSwitch("Start the SDR mode with the scan", state.autoStartScannerEnabled) { MeshActionHandler(viewModel, 7)(it) }
    // The host is seeded only once, because remember has no key; a later change to state.rtlHost
    // does not replace the text while this section stays composed.
    val host = remember { mutableStateOf(state.rtlHost) }
    OutlinedTextField(host.value, HostSettingWriter(viewModel, host, 2), Modifier.fillMaxWidth().testTag("rtl_tcp Host"),
        label = ComposableLambdas.TcpHostLabelLambda, singleLine = true)
    // The port is written to the preferences first and then copied into the state flow, so the
    // next snapshot shows it without rereading the preferences.
    PortField(ComposableLambdas.PortLabelLambda, "rtl_tcp Port", state.rtlPort) { port ->
        viewModel.settings.edit().putInt("rtl_port", port).apply()
        viewModel.state.update { it.copy(rtlPort = port) }
    }
    NoteText("Waterfall sample rate", AppColors.secondaryText)
    // The rate is read once from the waterfall SDR's preferences and is 2_048_000 Hz when nothing
    // was saved; after that only the chips below change it.
    val rate = remember { mutableStateOf(viewModel.waterfallSdr.prefs().getInt("waterfall_rate_hz", 2_048_000)) }
    Row {
        // Each supported rate gets a chip. A tap hands the rate to ActionLambda kind 4 and then
        // sets the local rate, so the selection moves at once without a reread. The label shows
        // MHz with three decimals, so 2_048_000 prints as "2.048 MHz".
        RtlSdrController.SAMPLE_RATES.forEach { hz ->
            FilterChip(
                selected = rate.value == hz,
                onClick = { app.compose.ActionLambda(hz, 4, viewModel)(); rate.value = hz },
                label = { Text("%.3f MHz".format(hz / 1e6)) },
                modifier = Modifier.padding(end = 6.dp),
            )
        }
    }
    NoteText("APRS region", AppColors.secondaryText)
    Row {
        // A region chip is selected from the snapshot, not from local state, so it moves only
        // after setAprsSdrRegion has updated the state.
        AprsRegion.entries.forEach { region ->
            FilterChip(state.aprsSdrRegion == region, { viewModel.setAprsSdrRegion(region) }, { Text(region.code.uppercase()) }, Modifier.padding(end = 6.dp))
        }
    }
}

/** SwitchContent kind 1: the APRS TNC over Bluetooth: transport, paired device, auto-connect, connect. */
@Composable
fun ColumnScope.ConnectionSettingsContent(viewModel: ScannerViewModel, state: SignalUiState) {
    SectionLabel("APRS TNC")
    Row {
        // Choosing a transport keeps the current TNC address and changes only the transport.
        TncTransport.entries.forEach { transport ->
            FilterChip(
                selected = state.aprsTncTransport == transport,
                onClick = { viewModel.setAprsTncDevice(state.aprsTncAddress, transport) },
                label = { Text(transport.name) },
                modifier = Modifier.padding(end = 6.dp),
            )
        }
    }
    // SPP selects AddressSelectHandler variant 1; BLE, or any other transport, selects variant 2.
    val variant = if (state.aprsTncTransport == TncTransport.SPP) 1 else 2
    // VoidCallback kind 8 is the refresh that runs before the paired list opens.
    PairedDevicePicker("TNC", state.aprsPairedDevices, state.aprsTncAddress, AddressSelectHandler(variant, state, viewModel), VoidCallback(viewModel, 8))
    if (state.aprsTncTransport == TncTransport.BLE) {
        // VoidCallback kinds 9 and 10: look for BLE TNCs nearby; a tap on one picks it.
        OutlinedButton(onClick = { VoidCallback(viewModel, if (state.isAprsBleDiscovering) 10 else 9)() }) {
            Text(if (state.isAprsBleDiscovering) "Stop looking" else "Find BLE TNCs")
        }
        // Each nearby candidate selects its own address with the same variant, which is always 2
        // here because this block runs only for BLE.
        state.aprsBleCandidates.forEach { tnc ->
            OutlinedButton(onClick = { AddressSelectHandler(variant, state, viewModel)(tnc.address) }) { Text(tnc.displayName + " " + tnc.address) }
        }
    }
    // The auto-connect switch reports its new value to MeshActionHandler kind 9.
    SettingSwitch("Connect the TNC at start", state.aprsAutoConnect) { MeshActionHandler(viewModel, 9)(it) }
    // The error line appears only while aprsTncError is non-null.
    state.aprsTncError?.let { NoteText(it, AppColors.error) }
    // While scanning, the button stops the TNC; otherwise it connects with the stored address and
    // transport. Whether it is enabled depends only on the address, so a blank address disables
    // both actions.
    Button(
        onClick = { if (state.isAprsScanning) viewModel.stopAprsTnc() else viewModel.connectAprsTnc(state.aprsTncAddress, state.aprsTncTransport) },
        enabled = state.aprsTncAddress.isNotBlank(),
        content = if (state.isAprsScanning) DisconnectTncButton else ConnectTncButton,
    )
    // The console is capped at 180 dp tall and shows the header, then only the first 20 packets in
    // list order.
    LazyColumn(Modifier.heightIn(max = 180.dp)) {
        item(content = TncConsoleHeader)
        items(state.aprsPackets.take(20)) { NoteText(it.callsign + "  " + it.comment, AppColors.secondaryText) }
    }
}

/** SwitchContent kind 2: the mesh radios on the LAN, Galdevel and MeshCore over TCP. */
@Composable
fun ColumnScope.MeshWifiSection(viewModel: ScannerViewModel, state: SignalUiState) {
    SectionLabel("GALDEVEL WI-FI")
    // Turning discovery on or off goes to MeshActionHandler kind 5; a tap on a found radio hands
    // its name to kind 6.
    SettingSwitch("Find radios on this network", state.meshWifiAutoDetect) { MeshActionHandler(viewModel, 5)(it) }
    state.meshWifiDiscovered.forEach { device ->
        OutlinedButton(onClick = { MeshActionHandler(viewModel, 6)(device.name) }) { Text(device.name + " " + device.host) }
    }
    // The "none found" note shows only while discovery is on and nothing has been found yet.
    if (state.meshWifiAutoDetect && state.meshWifiDiscovered.isEmpty()) ComposableLambdas.NoGaldevelRadiosLambda()
    // Like the rtl_tcp host, this text is seeded once from the snapshot and written through
    // HostSettingWriter kind 1.
    val galdevelHost = remember { mutableStateOf(state.meshWifiHost) }
    OutlinedTextField(galdevelHost.value, HostSettingWriter(viewModel, galdevelHost, 1), Modifier.fillMaxWidth().testTag("Galdevel host"),
        label = ComposableLambdas.RadioIpLabelLambda, singleLine = true)
    PortField(ComposableLambdas.TcpPortLabelLambda, "Galdevel port", state.meshWifiPort) { port ->
        viewModel.settings.edit().putInt("mesh_wifi_port", port).apply()
        viewModel.state.update { it.copy(meshWifiPort = port) }
    }
    // Connect reads the field's text when tapped, so it uses the typed host even if the snapshot
    // still holds an older one; the port comes from the snapshot.
    LinkButton(state.meshWifiLink.state, state.meshWifiLink.detail, ConnectGaldevelWifiButton, DisconnectGaldevelWifiButton,
        connect = { viewModel.connectGaldevelTcp(galdevelHost.value, state.meshWifiPort, true) }, disconnect = viewModel::stopGaldevelTcp)

    SectionLabel("MESHCORE WI-FI")
    val meshCoreHost = remember { mutableStateOf(state.meshCoreWifiHost) }
    // The MeshCore host works the same way, through HostSettingWriter kind 0.
    OutlinedTextField(meshCoreHost.value, HostSettingWriter(viewModel, meshCoreHost, 0), Modifier.fillMaxWidth().testTag("MeshCore host"),
        label = ComposableLambdas.RadioIpLabelLambda2, singleLine = true)
    PortField(ComposableLambdas.PortLabelLambda, "MeshCore port", state.meshCoreWifiPort) { port ->
        viewModel.settings.edit().putInt("meshcore_wifi_port", port).apply()
        viewModel.state.update { it.copy(meshCoreWifiPort = port) }
    }
    // MeshCore auto-connect goes to MeshActionHandler kind 4.
    SettingSwitch("Connect MeshCore at start", state.meshCoreWifiAutoConnect) { MeshActionHandler(viewModel, 4)(it) }
    LinkButton(state.meshCoreWifiLink.state, state.meshCoreWifiLink.detail, ConnectMeshCoreWifiButton, DisconnectMeshCoreWifiButton,
        connect = { viewModel.connectMeshCoreTcp(meshCoreHost.value, state.meshCoreWifiPort, true) }, disconnect = viewModel::stopMeshCoreTcp)
}

/** SwitchContent's other kind: the Galdevel radio over Bluetooth, and its mesh dialog. */
@Composable
fun ColumnScope.ConnectionSettingsContent2(viewModel: ScannerViewModel, state: SignalUiState) {
    SectionLabel("GALDEVEL BLUETOOTH")
    // A picked address goes through AddressSelectHandler variant 0; opening the picker first runs
    // VoidCallback kind 4.
    PairedDevicePicker("mesh radio", state.meshBlePairedDevices, state.meshBleDeviceAddress, AddressSelectHandler(0, state, viewModel), VoidCallback(viewModel, 4))
    // The Galdevel auto-connect switch reports its new value to MeshActionHandler kind 8.
    SettingSwitch("Connect the mesh radio at start", state.meshBleAutoConnect) { MeshActionHandler(viewModel, 8)(it) }
    // The Bluetooth link has only two flags, so connected takes priority over connecting and
    // everything else counts as idle. The detail passed below is empty, so LinkStatusRow draws
    // nothing for this link.
    val linkState = when {
        state.isMeshBleConnected -> LinkState.CONNECTED
        state.isMeshBleConnecting -> LinkState.CONNECTING
        else -> LinkState.IDLE
    }
    LinkButton(linkState, "", ConnectGaldevelButton, DisconnectGaldevelButton,
        connect = { viewModel.connectGaldevelBle(state.meshBleDeviceAddress) }, disconnect = viewModel::stopGaldevelBle)
    // RadioActionLambda kind 2: the Galdevel radio on the USB port.
    OutlinedButton(onClick = RadioActionLambda(2, state, viewModel)) { Text("Connect Galdevel USB") }

    // The MeshCore radio over Bluetooth: paired pick (MeshActionHandler kind 3), nearby search (1) and a tap on a
    // found radio (2), connect (RadioActionLambda kind 1) and disconnect (VoidCallback kind 1).
    SectionLabel("MESHCORE BLUETOOTH")
    PairedDevicePicker("MeshCore radio", state.meshCoreBlePairedDevices, state.meshCoreBleAddress, { MeshActionHandler(viewModel, 3)(it) }, VoidCallback(viewModel, 0))
    SettingSwitch("Find MeshCore radios nearby", state.meshCoreBleAutoDetect) { MeshActionHandler(viewModel, 1)(it) }
    state.meshCoreDiscovered.forEach { radio ->
        OutlinedButton(onClick = { MeshActionHandler(viewModel, 2)(radio.address) }) { Text((radio.name ?: "") + " " + radio.address) }
    }
    // The "none found" note appears only while the search is on and the found list is empty.
    if (state.meshCoreBleAutoDetect && state.meshCoreDiscovered.isEmpty()) ComposableLambdas.NoMeshCoreRadiosLambda()
    Row {
        // Connect and disconnect sit side by side and are always enabled, whatever the link state.
        Button(onClick = RadioActionLambda(1, state, viewModel), content = ConnectMeshCoreBleButton)
        OutlinedButton(onClick = { VoidCallback(viewModel, 1)() }, content = DisconnectMeshCoreBleButton)
    }
    // The dialog shows while this flag is set; MeshState gets a callback that clears it, which
    // removes the dialog on the next composition.
    val dialog = remember { mutableStateOf(false) }
    OutlinedButton(onClick = { dialog.value = true }) { Text("Mesh radio") }
    if (dialog.value) SearchDialog.Show(MeshState(viewModel, state) { dialog.value = false })
}

/**
 * A port field (LambdaDispatch kind 1): every text is kept, and only a number from 1 to 65535
 * reaches [onPort].
 */
@Composable
fun PortField(label: @Composable () -> Unit, tag: String, port: Int, onPort: (Int) -> Unit) {
    // The text is seeded once from port and is not re-seeded when the caller passes a different
    // port later.
    val text = remember { mutableStateOf(port.toString()) }
    OutlinedTextField(
        value = text.value,
        onValueChange = { onPortText(it, text, onPort) },
        label = label,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = Modifier.fillMaxWidth().testTag(tag),
    )
}

/** LambdaDispatch kind 1: stores the text and reports it when it is a number from 1 to 65535. */
fun onPortText(value: String, text: MutableState<String>, onPort: (Int) -> Unit) {
    // The text is stored first, so the field shows whatever was typed, and only a valid number is
    // reported. For example, "8080" reaches onPort, while "0", "70000", "80a" and "" stay in the
    // field and are dropped.
    text.value = value
    value.toIntOrNull()?.takeIf { it in 1..65535 }?.let(onPort)
}

/** The paired Bluetooth devices in a menu, read again by [refresh] as it opens; picking one hands its address to [onDevice]. */
@SuppressLint("MissingPermission")
@Composable
fun PairedDevicePicker(what: String, devices: List<BluetoothDevice>, address: String, onDevice: (String) -> Unit, refresh: () -> Any?) {
    val expanded = remember { mutableStateOf(false) }
    Row {
        // The button shows "Choose the TNC" while the address is blank and "TNC: <address>" once
        // one is set; a tap runs refresh before it opens the menu.
        OutlinedButton(onClick = { refresh(); expanded.value = true }) { Text(if (address.isBlank()) "Choose the $what" else "$what: $address") }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // An empty list still gets one item, and tapping it only closes the menu.
            if (devices.isEmpty()) DropdownMenuItem(text = ComposableLambdas.NoPairedDevicesLambda, onClick = { expanded.value = false })
            // Each device item shows its name, or nothing when the name is null, followed by its
            // address; BluetoothDeviceAction handles the tap.
            devices.forEach { device ->
                DropdownMenuItem(
                    text = { Text((device.name ?: "") + " " + device.address) },
                    onClick = BluetoothDeviceAction(onDevice, device, false, {}, expanded),
                )
            }
        }
    }
}

/** Connect or disconnect a link, with "Connecting…" while it comes up and its detail below. */
@Composable
private fun LinkButton(
    link: LinkState,
    detail: String,
    connectLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    disconnectLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    connect: () -> Unit,
    disconnect: () -> Unit,
) {
    // A link counts as up while connected, connecting or retrying, and a tap then disconnects. For
    // example, CONNECTING shows the progress indicator, but a tap still disconnects; FAILED and
    // IDLE fall through to the connect label and action.
    val up = link == LinkState.CONNECTED || link == LinkState.CONNECTING || link == LinkState.RETRYING
    Button(
        onClick = if (up) disconnect else connect,
        content = when (link) {
            LinkState.CONNECTING -> ConnectingIndicator
            LinkState.CONNECTED, LinkState.RETRYING -> disconnectLabel
            else -> connectLabel
        },
    )
    // The status row below the button is built from the same link state and detail.
    LinkStatusRow(MeshWifiLinkStatus(link, detail))
}

/** A link's detail line, in the error colour once the link failed (ScreenTitleLambda restarts it). */
@Composable
fun LinkStatusRow(status: MeshWifiLinkStatus) {
    // A blank detail draws nothing at all.
    if (status.detail.isNotBlank()) NoteText(status.detail, if (status.state == LinkState.FAILED) AppColors.error else AppColors.secondaryText)
}

/** Drone Remote ID listening (the map state's flag, which StateFlowObserver carries to the scanner), and Wi-Fi Aware for it where the phone has it. */
@Composable
fun DroneSwitches(viewModel: ScannerViewModel, state: SignalUiState) {
    // The map view model comes from the current ViewModelStoreOwner, so this is the same instance
    // every screen under that owner gets.
    val mapViewModel = viewModel<MapViewModel>()
    // The switch shows the scanner snapshot's value but writes to the map state, so it flips only
    // after the flag has reached the scanner state.
    SettingSwitch("Listen for drone Remote ID", state.droneDetectionEnabled) { on -> mapViewModel.uiState.update { it.copy(continuationFlag = mutableStateOf(on)) } }
    // The Wi-Fi Aware switch exists only where the snapshot says it is available, and it reports
    // to MeshActionHandler kind 0.
    if (state.droneNanAvailable) SettingSwitch("Drones over Wi-Fi Aware", state.droneNanEnabled) { MeshActionHandler(viewModel, 0)(it) }
}

