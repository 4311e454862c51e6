/*
 * Renders the settings screen. SettingsScreen collects the map UI state, keeps the chosen page in
 * a remembered state, and shows either the list of ViewMode titles or SettingsPage for the chosen
 * page. SettingsPage maps each page to rows built from the small helpers here (SettingSwitch,
 * ChoiceRow, TextSetting, SectionLabel, NoteText) and to section composables reached through
 * ScreenContentLambda. Rows write back through viewModel methods or handler objects, and a few
 * write preferences themselves. Back first returns from a page to the list and only then closes
 * the screen.
 */
package app.map

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.GroundSpeedPanel
import app.audio.AngleUnit
import app.audio.AppState
import app.audio.CoordFormat
import app.audio.UnitSystem
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.peer.discovery.ConnectionMode
import app.overlay.SinkHolder
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.nmea.NmeaConfig
import app.nmea.TalkerId
import app.theme.AppColors
import kotlinx.coroutines.flow.update

/**
 * The settings: the list of pages (SettingsPageSelector picks one) and each page's rows, which
 * write through the handlers of the first commit (SettingsToggleHandler, SettingsUpdateAction, ...).
 */
@Composable
fun SettingsScreen(mapViewModel: MapViewModel, sensorViewModel: SensorViewModel, scannerViewModel: ScannerViewModel, onClose: () -> Unit) {
    // collectAsState recomposes the screen on every new LocationUiState, so each row shows current
    // values.
    val state by mapViewModel.uiState.collectAsState()
    @Suppress("UNCHECKED_CAST") // the settings menu state (SinkHolder.Sink) of the first commit's DefaultLambdas
    val pageState = remember(calculation = DefaultLambdas.MENU_STATE as () -> MutableState<Any?>)
    // Delegating page to the remembered state lets the title clicks and the back action write the
    // same value that the title and the body read.
    var page by pageState
    // Any value that is not a ViewMode means the list. So back from a page sets the list value,
    // and back from the list calls onClose.
    val back = { if (page is ViewMode) page = SinkHolder.Sink else onClose() }
    // The system back gesture runs the same action as the arrow, so both behave alike.
    BackHandler(onBack = back)
    Column(Modifier.fillMaxSize().background(AppColors.Background).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = back, content = ComposableLambdas.BackIconLambda)
            // The title falls back to "Settings" whenever page is not a ViewMode.
            Text((page as? ViewMode)?.title ?: "Settings", color = AppColors.text, style = MaterialTheme.typography.titleLarge)
        }
        // The whole body scrolls, so long pages and the full page list fit any screen height; each
        // title's click handler is built from pageState and the mode's ordinal.
        Column(Modifier.verticalScroll(rememberScrollState())) { when (val p = page) {
            is ViewMode -> SettingsPage(p, mapViewModel, sensorViewModel, scannerViewModel, state)
            else -> ViewMode.entries.forEach { mode ->
                Text(
                    mode.title,
                    color = AppColors.text,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.fillMaxWidth()
                        .clickable(onClick = SettingsPageSelector(StateUpdateLambda(pageState, 0) as (Any?) -> Unit, mode.ordinal))
                        .padding(vertical = 14.dp),
                )
            }
        } }
    }
}

@Composable
private fun ColumnScope.SettingsPage(
    page: ViewMode,
    viewModel: MapViewModel,
    sensorViewModel: SensorViewModel,
    scannerViewModel: ScannerViewModel,
    state: LocationUiState,
) {
    // The sections of the first commit's ScreenContentLambda, by variant.
    fun section(variant: Int) = ScreenContentLambda(this, viewModel, state, 0, variant)
    // Each page renders its rows in the order written, and sections are invoked directly with the
    // current composer.
    when (page) {
        ViewMode.Display -> {
            ChoiceRow("Coordinates", CoordFormat.entries, state.coordFormat, viewModel::setCoordFormat)
            ChoiceRow("Units", UnitSystem.entries, state.unitSystem, viewModel::setUnitSystem)
            ChoiceRow("Angles", AngleUnit.entries, state.angleUnit, viewModel::setAngleUnit)
            section(2)(currentComposer, 0)
        }
        ViewMode.Signals -> {
            // SettingSwitch hands the new checked value to each handler; the handlers differ only
            // by their kind number.
            SettingSwitch("New species alert", state.speciesAlertEnabled, SettingsToggleHandler(viewModel, 4))
            SettingSwitch("Coverage clicks", state.coverageClicksEnabled, SettingsToggleHandler(viewModel, 5))
            SettingSwitch("Tier change haptic", state.tierHapticEnabled, SettingsToggleHandler(viewModel, 6))
            SettingSwitch("My coverage", state.showMyCoverage, SettingsToggleHandler(viewModel, 13))
            SettingSwitch("Missing coverage", state.showMissingCoverage, SettingsToggleHandler(viewModel, 14))
            // The scanner state is collected only while this page is composed.
            val signals by scannerViewModel.state.collectAsState()
            ConnectionSettingsScreen.settings(this, scannerViewModel, signals)
            SectionLabel("SATELLITES")
            // The field starts from the stored template and is remembered without a key, so later
            // changes to AppState.celestrakGroupTemplate do not reach a field already on screen.
            TextSetting("TLE source (%s = group)", AppState.celestrakGroupTemplate) { viewModel.setTleSource(it) }
        }
        ViewMode.ImuIns -> {
            // The sensor state is collected only while this page is composed.
            val imu by sensorViewModel.stateFlow.collectAsState()
            NoteText("Sensor source: " + imu.activeSource, AppColors.secondaryText)
            // This line shows only when at least one sensor is missing, with the names joined by
            // ", ".
            if (imu.unavailableSensors.isNotEmpty()) NoteText("Missing: " + imu.unavailableSensors.joinToString(), AppColors.warning)
            // The panel appears only when a ground speed value is present.
            imu.groundSpeed?.let { GroundSpeedPanel(it, showInputs = true) }
            // Both sensor switches go through ConnectionToggleAction on the sensor view model,
            // told apart by kind.
            SettingSwitch("WT901 auto-connect", imu.witAutoConnect, ConnectionToggleAction(sensorViewModel, 0))
            SettingSwitch("Compass calibration", imu.magCalibrating, ConnectionToggleAction(sensorViewModel, 1))
        }
        ViewMode.Peers -> {
            val signals by scannerViewModel.state.collectAsState()
            // The peers page is built entirely by configSubScreenContent, with the map and scanner
            // states it needs.
            ConnectionSettingsScreen.configSubScreenContent(this, viewModel, state, signals)
        }
        ViewMode.PositionOutput -> {
            // The page shows the NMEA section first, then the mock-location section.
            section(3)(currentComposer, 0)
            section(4)(currentComposer, 0)
        }
        ViewMode.Advanced -> section(1)(currentComposer, 0)
        ViewMode.About -> section(0)(currentComposer, 0)
    }
}

/** Page "Display": the map's look and the screen (ScreenContentLambda variant 2). */
@Composable
fun SettingsContent(column: ColumnScope, viewModel: MapViewModel, state: LocationUiState) {
    // Each switch shows a field of the collected state and hands changes to its handler, so it
    // moves only once the state flow reports the new value.
    SettingSwitch("Keep screen on", state.keepScreenOn, SettingsToggleHandler(viewModel, 3))
    SettingSwitch("Show track", state.showTrack, SettingsToggleHandler(viewModel, 7))
    SettingSwitch("Status: field view", state.mapStatusFieldView, SettingsToggleHandler(viewModel, 9))
    SettingSwitch("Status: fix objective", state.mapStatusObjective, SettingsToggleHandler(viewModel, 10))
    // This switch needs no handler: it writes the "hud_compass_mode" preference itself and then
    // copies the value into the UI state, so the switch moves at once.
    SettingSwitch("HUD compass dial", state.hudCompassMode) { on ->
        viewModel.prefs.edit().putBoolean("hud_compass_mode", on).apply()
        // update swaps the state with a compare-and-set loop, so a concurrent change to other
        // fields is not lost.
        viewModel.uiState.update { it.copy(hudCompassMode = on) }
    }
    ConnectionSettingsScreen.arrowColorRow(viewModel, state.arrowColor)
}

/** Page "Advanced": logging, GNSS, the backend and recording (ScreenContentLambda variant 1). */
@Composable
fun diagnosticsContent(column: ColumnScope, viewModel: MapViewModel, state: LocationUiState) {
    SettingSwitch("Decision log", state.locationDecisionLogEnabled, SettingsToggleHandler(viewModel, 0))
    // While a blackout runs, the label shows the minutes left; otherwise it offers one hour. The
    // switch position is the blackout flag itself.
    SettingSwitch(
        if (state.gnssBlackoutActive) "GNSS blackout (${state.gnssBlackoutRemainingMin} min left)" else "GNSS blackout for 1 hour",
        state.gnssBlackoutActive,
        SettingsToggleHandler(viewModel, 1),
    )
    SettingSwitch("Local mode (no backend traffic)", state.localModeEnabled, SettingsToggleHandler(viewModel, 2))
    // The value is trimmed and only stored under "server_url", so "  " saves as empty. Nothing
    // here changes AppState, and a missing server starts the field empty.
    TextSetting("Server (empty: none; applies at the next start)", AppState.serverUrl.orEmpty()) {
        viewModel.prefs.edit().putString("server_url", it.trim()).apply()
    }
    SettingSwitch("Record drives automatically", state.autoRecord, SettingsToggleHandler(viewModel, 12))
    // The anchor tools close the Advanced page.
    LocalAnchorsSection(viewModel, state)
}

/** Page "About" (ScreenContentLambda variant 0). */
@Composable
fun UpdateContent(column: ColumnScope, viewModel: MapViewModel, state: LocationUiState) {
    NoteText("TalsaTo 0.8.13", AppColors.secondaryText)
    // The update check and install (ContentStyle cases 1 and 0) with ContentRenderer's labels.
    TextButton(onClick = { ContentStyle(viewModel, 1)() }, enabled = !state.isCheckingUpdate) { ContentRenderer(state, 2)(this, currentComposer, 0) }
    // The version line and the install button appear only when an update is known.
    state.updateAvailable?.let { update ->
        NoteText("Version ${update.version} (${update.buildType}) is available", AppColors.secondaryText)
        TextButton(onClick = { ContentStyle(viewModel, 0)() }, enabled = !state.isUpdating) { ContentRenderer(state, 0)(this, currentComposer, 0) }
        // The progress renderer gets the column scope rather than the button's, so it lays out
        // below the button.
        if (state.isUpdating) ContentRenderer(state, 1)(column, currentComposer, 0)
    }
    // Any update error shows last, in the error colour.
    state.updateError?.let { NoteText(it, AppColors.error) }
}

/** Page "Position output": NMEA 0183 over TCP (ScreenContentLambda variant 3). */
@Composable
fun NmeaOverTcpSection(column: ColumnScope, viewModel: MapViewModel, state: LocationUiState) {
    val nmea = state.nmeaState
    val config = nmea.config
    SectionLabel("NMEA OVER TCP")
    // Each switch is built over the config read in this composition, and its handler is told which
    // flag it owns by kind.
    SettingSwitch("NMEA output", config.enabled, SettingsUpdateAction(viewModel, config, 0))
    SettingSwitch("Honest coarse fix", config.coarseFixHonest, SettingsUpdateAction(viewModel, config, 1))
    SettingSwitch("GSA sentences", config.emitGsa, SettingsUpdateAction(viewModel, config, 2))
    // copy keeps every other field, so only the talker changes.
    ChoiceRow("Talker", TalkerId.entries, config.talkerId) { viewModel.updateNmeaConfig(config.copy(talkerId = it)) }
    // Keyed on config.port, the text resets whenever the saved port changes and otherwise keeps
    // the user's edits.
    val port = remember(config.port) { mutableStateOf(config.port.toString()) }
    // Done hands the same text state to commitNmeaPort, which can rewrite it.
    TextSetting("TCP port (1024-65535)", port, number = true) { commitNmeaPort(port, config, viewModel) }
    // The address row shows only while the server reports a listen URL.
    nmea.listenUrl?.let { url ->
        val clipboard = LocalClipboardManager.current
        // Keyed on url, so "Copied" returns to "Copy" when the address changes.
        val copied = remember(url) { mutableStateOf(false) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            NoteText("Listening on $url, ${nmea.clientCount} clients", AppColors.secondaryText)
            TextButton(onClick = { copyToClipboard(clipboard, url, copied) }) { Text(if (copied.value) "Copied" else "Copy") }
        }
    }
    nmea.serverError?.let { NoteText(it, AppColors.error) }
}

/**
 * The NMEA port field's commit (ViewActionFunction kind 3): text that is not a number, or that
 * falls outside 1024 to 65535, is overwritten with the stored port, so the field never keeps a
 * value that was not saved; the config is only updated when the port actually changes.
 */
fun commitNmeaPort(text: MutableState<String>, config: NmeaConfig, viewModel: MapViewModel) {
    // For example, "8080" passes, "80" and "70000" fall outside the range, and "abc" fails to
    // parse; each failure gives null.
    val port = text.value.toIntOrNull()?.takeIf { it in 1024..65535 }
    // Restoring the text makes a bad entry visibly snap back, and a valid port equal to the stored
    // one triggers no update.
    if (port == null) text.value = config.port.toString()
    else if (port != config.port) viewModel.updateNmeaConfig(config.copy(port = port))
}

/** Copies [text] and raises [copied] (ViewActionFunction kind 9). */
fun copyToClipboard(clipboard: ClipboardManager, text: String, copied: MutableState<Boolean>) {
    // The plain URL is wrapped in an AnnotatedString, the type this ClipboardManager takes.
    clipboard.setText(AnnotatedString(text))
    // The flag stays raised until the URL changes, because its remember in NmeaOverTcpSection is
    // keyed on the URL.
    copied.value = true
}

/** Page "Position output": the estimate as the phone's mock location (ScreenContentLambda variant 4). */
@Composable
fun MockLocationContent(column: ColumnScope, viewModel: MapViewModel, state: LocationUiState) {
    SectionLabel("MOCK LOCATION")
    SettingSwitch("Publish as mock location", state.mockLocationEnabled, SettingsToggleHandler(viewModel, 11))
    // While publishing, the push count shows. When publishing is off and not allowed, the
    // developer-options hint shows. In any other case nothing shows.
    if (state.mockLocationEnabled) NoteText("${state.mockLocationPushCount} positions pushed", AppColors.secondaryText)
    else if (!state.mockLocationAllowed) NoteText("Choose TalsaTo as the mock location app in the developer options.", AppColors.secondaryText)
}

/** A switch row that hands the new value to [onChange]. */
@Composable
fun SettingSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = AppColors.text, modifier = Modifier.weight(1f))
        // The label doubles as the test tag, so tests find each switch by its text, and two
        // switches with one label would share a tag.
        Switch(checked = checked, onCheckedChange = onChange, modifier = Modifier.testTag(label))
    }
}

/** One chip per option; the selected one is marked. */
@Composable
fun <T : Enum<T>> ChoiceRow(label: String, options: List<T>, selected: T, onSelect: (T) -> Unit) {
    Text(label, color = AppColors.secondaryText, style = MaterialTheme.typography.labelLarge)
    Row {
        // Only the chip equal to selected is marked, and each chip's label is the enum name as
        // written.
        options.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = { Text(option.name) },
                modifier = Modifier.padding(end = 6.dp),
            )
        }
    }
}

/** A text field whose value is handed to [onDone] when the keyboard's Done is pressed. */
@Composable
fun TextSetting(label: String, initial: String, number: Boolean = false, onDone: (String) -> Unit) {
    // remember has no key, so a later change to initial does not reach a field already on screen.
    val text = remember { mutableStateOf(initial) }
    // The state-based overload runs this lambda on Done, which reads the text current at that
    // moment.
    TextSetting(label, text, number) { onDone(text.value) }
}

/** A text field over [text], committed by the keyboard's Done. */
@Composable
fun TextSetting(label: String, text: MutableState<String>, number: Boolean, onDone: () -> Unit) {
    // Fields that are not numeric use the URI keyboard. Done is the only commit path, so text left
    // without pressing Done is not saved.
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it },
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = if (number) KeyboardType.Number else KeyboardType.Uri,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag(label),
    )
}

/** A small capitalised heading above a group of rows. */
@Composable
fun SectionLabel(text: String) {
    // The top padding sets each group apart from the rows above it.
    Text(text, color = AppColors.accent, style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(top = 16.dp, bottom = 4.dp))
}

/** A line of secondary text. */
@Composable
fun NoteText(text: String, color: Color) {
    Text(text, color = color, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(vertical = 4.dp))
}

/** The local anchor store: its counts, a WiGLE SQLite import, an export of the own rows and a clear of the imported ones. */
@Composable
fun LocalAnchorsSection(viewModel: MapViewModel, state: LocationUiState) {
    SectionLabel("LOCAL ANCHORS")
    NoteText("${state.localAnchorCount} networks, ${state.localAnchorOwnCount} own", AppColors.secondaryText)
    // status holds the last import or export message; an empty string hides the line.
    val status = remember { mutableStateOf("") }
    val asked = remember { mutableStateOf(false) }
    // confirm keeps the state as it was when Clear was tapped, and the dialog's action receives it
    // together with asked.
    val confirm = remember { mutableStateOf<LocationUiState?>(null) }
    val scope = rememberCoroutineScope()
    val export = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/vnd.sqlite3"), UriActionLambda(scope, status, viewModel, 0))
    val import = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), UriActionLambda(scope, status, viewModel, 1))
    Row {
        OutlinedButton(onClick = { import.launch(arrayOf("*/*")) }, modifier = Modifier.padding(end = 8.dp)) { Text("Import") }
        // The file name is only a suggestion that the system picker lets the user change.
        OutlinedButton(onClick = { export.launch("talsato-anchors.db") }, modifier = Modifier.padding(end = 8.dp)) { Text("Export") }
        // Clear only records the state and raises the dialog; nothing is removed until the dialog
        // is confirmed.
        OutlinedButton(onClick = { confirm.value = state; asked.value = true }) { Text("Clear") }
    }
    // Import and export results show here once their callbacks set status.
    if (status.value.isNotEmpty()) NoteText(status.value, AppColors.secondaryText)
    // The imported networks go after a confirmation (ResetStateAction kind 0); own sightings stay.
    if (asked.value) {
        // Dismissing the dialog or pressing Cancel only lowers asked, and confirm keeps its last
        // value.
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { asked.value = false },
            title = { Text("Clear the imported networks?") },
            confirmButton = { TextButton(onClick = { ResetStateAction(viewModel, asked, confirm, 0)() }) { Text("Clear") } },
            dismissButton = { TextButton(onClick = { asked.value = false }) { Text("Cancel") } },
        )
    }
}
