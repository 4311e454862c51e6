/*
 * Builds the scanning screen and its pages, one for each signal source. SignalScreen collects the
 * scanner and map states, records visible species on every change, and routes the bottom bar's
 * selection to the source pager, the recap or the map. The pager's overview page shows a count for
 * each source, and a tap scrolls the shared PagerState through sourceTabJump. Each source page
 * sorts its part of SignalUiState into a LazyColumn, while helper functions derive the satellite
 * line, the SDR count, the 5G mode and the cell bearings from the same state. The remaining
 * composables are cards and rows that these pages share.
 */
package app.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.CellTower
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material.icons.filled.Router
import androidx.compose.material.icons.filled.SettingsInputAntenna
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.ComposeContentLambda
import app.compose.ComposeLambda
import app.compose.ComposeLambda2
import app.compose.composableLambdaOf
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.location.tasks.SignalUiState
import com.talsato.location.EstimatedLocation
import com.talsato.location.LocationEngine
import com.talsato.location.engineCellKey
import app.model.SortMode
import app.radio.MeshCensus
import app.radio.MeshCoreCensus
import app.radio.NrMode
import app.radio.SignalComparator
import app.signal.ui.AprsSourceBadge
import app.signal.ui.AprsSignalCard
import app.signal.ui.BluetoothSignalCard
import app.signal.ui.CellTowerSignalCard
import app.signal.ui.SignalCard
import app.theme.AppColors
import app.ui.components.CountRow
import app.ui.components.EmptyState
import app.ui.components.SectionTitle
import app.ui.signal.AprsSourceList
import com.talsato.location.visibleSpecies
import com.talsato.model.NtnTier
import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import com.talsato.model.CellTowerSignal
import com.talsato.model.MeshCoreSignal
import com.talsato.model.RdsStation
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/** Height of a tab that draws its icon over its title. */
val TabHeight = 64.dp

/** The scan screen's pages in pager order; the overview's source tabs jump to pages 1 to 6. */
val sourceTabs: List<NavItem> = listOf(
    NavItem("Overview", Icons.Filled.Dashboard),
    NavItem("SDR", Icons.Filled.Radio),
    NavItem("WiFi", Icons.Filled.Wifi),
    NavItem("BLE", Icons.Filled.Bluetooth),
    NavItem("Mesh", Icons.Filled.Hub),
    NavItem("APRS", Icons.Filled.Router),
    NavItem("Cell", Icons.Filled.CellTower),
)

/** The bottom bar's destinations. */
val navItems: List<NavItem> = listOf(
    NavItem("Signals", Icons.Filled.SettingsInputAntenna),
    NavItem("Life list", Icons.Filled.EmojiEvents),
    NavItem("Map", Icons.Filled.Map),
)

/**
 * The scan screen: the signal counter in the top bar, the source tabs over their pager, the scan
 * button and the bottom bar; a "NEW SPECIES" banner when the life list grows.
 */
@Composable
fun SignalScreen(sensorViewModel: SensorViewModel, mapViewModel: MapViewModel, scannerViewModel: ScannerViewModel) {
    // Kept as a State object and not unwrapped, because it is passed whole to the top bar's
    // actions, the floating button and the page list.
    val signals = scannerViewModel.state.collectAsState()
    val location by mapViewModel.uiState.collectAsState()
    // 0 is Signals, 1 the life list and 2 the map, in navItems' order. Any other value falls to
    // the source pager.
    val selectedNav = rememberSaveable { mutableIntStateOf(0) }
    // The page count comes from sourceTabs, so adding a tab there adds a pager page.
    val pagerState = rememberPagerState { sourceTabs.size }
    val scope = rememberCoroutineScope()
    // Species heard for the first time join the life list once there is a fix.
    LaunchedEffect(signals.value, location.estimatedLocation) {
        // The effect restarts on every new scanner state or fix and cancels the previous run. So
        // the full visible set, including species already recorded, goes to recordSpecies again on
        // each scan update. Drones are read from the view model, not from the state.
        val s = signals.value
        mapViewModel.recordSpecies(
            visibleSpecies(
                s.localCellTowers, s.localWifiNetworks, s.localBluetoothDevices, s.localMeshNodes, s.meshCoreContacts,
                s.aprsTncStations, s.aprsSdrStations, s.localAdsbAircraft, s.localOrbcommFixes, s.localCubesatFixes,
                s.localFmRdsTowerFixes, scannerViewModel.remoteIdSignals(),
            ),
        )
    }
    // The HUD is drawn on the map: opening it, as the quick-settings tile does, goes there.
    LaunchedEffect(location.hudOpen) { if (location.hudOpen) selectedNav.intValue = 2 }
    // Holds the banner's list in a state object so the banner's content lambda can read it. The
    // next line overwrites it from location.newSpecies on every recomposition.
    val newSpecies = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
    newSpecies.value = location.newSpecies
    Scaffold(
        containerColor = AppColors.Background,
        topBar = {
            // The map (destination 2) draws its own top bar.
            if (selectedNav.intValue != 2) TopAppBar(
                title = { Text("TalsaTo", color = AppColors.accent) },
                actions = composableLambdaOf<@Composable RowScope.() -> Unit>(-1130461206, ComposeLambda(signals, 1)),
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.Background),
            )
        },
        // The bottom bar at a font scale of at most 1.3.
        bottomBar = { PaddedContentLambda(false, 0.dp, selectedNav, 1)() },
        floatingActionButton = if (selectedNav.intValue == 2) ({}) else composableLambdaOf<@Composable () -> Unit>(1442184381, ComposeContentLambda(scannerViewModel, signals, 0, 6)),
    ) { padding ->
        Column(Modifier.fillMaxSize()) {
            // The banner shows while the list is not empty, and a tap asks the map view model to
            // clear it. Each entry shows its species label, or its species key when it has no
            // species, and the entries are joined by commas.
            if (newSpecies.value.isNotEmpty()) {
                val description = location.newSpecies.joinToString(", ") { it.species?.label ?: it.speciesKey }
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(top = padding.calculateTopPadding()).clickable { mapViewModel.clearNewSpecies() },
                    color = AppColors.cardBackground,
                    content = composableLambdaOf(-1200341817, ComposeContentLambda(description, newSpecies, 0, 11)),
                )
            }
            // Weight 1 lets the page take whatever height the banner leaves.
            Box(Modifier.weight(1f)) {
                when (selectedNav.intValue) {
                    // The recap gets the scaffold's full padding. The map gets only the bottom
                    // padding, because the top bar is left out when destination 2 is selected.
                    1 -> Box(Modifier.padding(padding)) { RecapScreen(mapViewModel) }
                    2 -> Box(Modifier.padding(bottom = padding.calculateBottomPadding())) { MapScreen(sensorViewModel, mapViewModel, scannerViewModel) }
                    else -> PageListContent(false, pagerState, sourceTabs, scope, cellBearings(signals.value, location.estimatedLocation), true, scannerViewModel, signals)(padding)
                }
            }
        }
    }
}

/**
 * The cell towers' bearings by cell id, as RadioMenuLambda's Bearings page works them out: from the
 * fix to each LTE or GSM tower the fix matched that stands 5 m or more away; none without a fix.
 */
fun cellBearings(state: SignalUiState, location: EstimatedLocation?): Map<String, Float?> {
    // Without a fix, orEmpty gives an empty list, so the filter's non-null assertions are never
    // reached. Only "L" and "G" entries at least 5 m from the fix are kept. When several entries
    // share a bssid, associateBy keeps the last one.
    val towers = location?.matchedNetworks.orEmpty().filter {
        (it.type == "L" || it.type == "G") && LocationEngine.haversineApprox(location!!.lat, location.lon, it.lat, it.lon) >= 5.0
    }.associateBy { it.bssid }
    // Every cell gets an entry. A cell finds its tower under engineCellKey of its MCC, MNC, TAC
    // and cell id. For example, a match on a G tower 120 m away yields bearingBetween(fix, tower),
    // while a tower 3 m away was filtered out, so that cell maps to null. Since towers is empty
    // without a fix, the let never runs then.
    return state.cellTowerItems.associate { cell ->
        val tower = towers[engineCellKey(cell.mobileCountryCode, cell.mobileNetworkCode, cell.trackingAreaCode, cell.cellId)]
        cell.id to tower?.let { LocationEngine.bearingBetween(location!!.lat, location.lon, it.lat, it.lon) }
    }
}

/** A header band drawn on the screen's background. */
@Composable
fun HeaderContainer(content: @Composable () -> Unit) {
    Surface(color = AppColors.Background, content = content)
}

/** A horizontal pager with the pager defaults where the caller gives none. */
@Composable
fun PagerContainer(
    state: PagerState,
    modifier: Modifier,
    contentPadding: PaddingValues?,
    pageSize: PageSize?,
    pageSpacing: Float,
    verticalAlignment: Alignment.Vertical?,
    userScrollEnabled: Boolean?,
    reverseLayout: Boolean,
    key: ((Int) -> Any)?,
    pageContent: @Composable PagerScope.(Int) -> Unit,
) {
    // Null arguments fall back to no padding, full-page size, scrolling enabled and vertical
    // centring. pageSpacing is taken as dp.
    app.signal.ui.HorizontalPagerLayout(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding ?: PaddingValues(0.dp),
        flingBehavior = PagerDefaults.flingBehavior(state),
        userScrollEnabled = userScrollEnabled ?: true,
        pageSpacing = pageSpacing.dp,
        pageSize = pageSize ?: PageSize.Fill,
        pageNestedScrollConnection = PagerDefaults.pageNestedScrollConnection(state, androidx.compose.foundation.gestures.Orientation.Horizontal),
        verticalAlignment = verticalAlignment ?: Alignment.CenterVertically,
        pageContent = pageContent,
    )
}

/** Icons of the six signal sources. */
object SourceIcons {
    val cell: ImageVector = Icons.Filled.CellTower
    val wifi: ImageVector = Icons.Filled.Wifi
    val ble: ImageVector = Icons.Filled.Bluetooth
    val mesh: ImageVector = Icons.Filled.Hub
    val aprs: ImageVector = Icons.Filled.Router
    val sdr: ImageVector = Icons.Filled.Radio
}

object SourceTabs {
    /** One source with its count; a tap goes to its page. */
    @Composable
    fun SourceTab(label: String, count: Int, icon: ImageVector, onClick: () -> Unit, modifier: Modifier, selected: Boolean) {
        // The clickable comes before the padding in the chain, so the tap area includes the 8 dp
        // vertical padding.
        Column(
            modifier = modifier.clickable(onClick = onClick).padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the icon tint shows selection, and the overview row always passes false.
            Icon(icon, contentDescription = label, tint = if (selected) AppColors.accent else AppColors.muted)
            Text("$count", color = AppColors.primaryText, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Text(label, color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/** Source tab order (Cell, WiFi, BLE, Mesh, APRS, SDR) to the page jump that shows it. */
private val sourceTabJump = intArrayOf(5, 1, 2, 3, 4, 0)

/** Scrolls the pager to the page of the source at [index] in the source tab row. */
fun SourceTabClick(scope: CoroutineScope, pagerState: PagerState, index: Int): () -> Unit =
    LaunchSweepLambda(scope, pagerState, sourceTabJump[index])

/** Page 0: every source with its count; a tap opens its page. */
@Composable
fun SourceToggle(state: SignalUiState, pagerState: PagerState, scope: CoroutineScope, labels: Map<*, *>) {
    // The indices 0 to 5 passed below go through sourceTabJump before reaching LaunchSweepLambda.
    // So Cell's index 0 becomes 5 and SDR's index 5 becomes 0.
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(Modifier.fillMaxWidth()) {
                // One weighted modifier is shared by all six tabs, so each gets an equal share of
                // the row's width.
                val modifier = Modifier.weight(1f)
                SourceTabs.SourceTab("Cell", state.cellTowerItems.size, SourceIcons.cell, SourceTabClick(scope, pagerState, 0), modifier, false)
                SourceTabs.SourceTab("WiFi", state.wifiItems.size, SourceIcons.wifi, SourceTabClick(scope, pagerState, 1), modifier, false)
                SourceTabs.SourceTab("BLE", state.bluetoothItems.size, SourceIcons.ble, SourceTabClick(scope, pagerState, 2), modifier, false)
                // Mesh uses meshCount rather than a list size, and SDR uses sdrCount, which
                // depends on the current SDR mode.
                SourceTabs.SourceTab("Mesh", state.meshCount, SourceIcons.mesh, SourceTabClick(scope, pagerState, 3), modifier, false)
                SourceTabs.SourceTab("APRS", state.aprsStations.size, SourceIcons.aprs, SourceTabClick(scope, pagerState, 4), modifier, false)
                SourceTabs.SourceTab("SDR", sdrCount(state), SourceIcons.sdr, SourceTabClick(scope, pagerState, 5), modifier, false)
            }
        }
        // The satellite item is added only when satelliteSummary returns a line.
        satelliteSummary(state)?.let { summary ->
            item { Text(summary, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = AppColors.accent, style = MaterialTheme.typography.labelMedium) }
        }
        item { SectionTitle("STRONGEST CELLS", AppColors.Cell) }
        // Takes the top two cells under the strongest-first comparator. Each card's value is
        // looked up in labels by cell id and cast to Float?, so it is null when the id is absent.
        val cells = state.cellTowerItems.sortedWith(SortMode.STRONGEST.comparator).take(2)
        if (cells.isEmpty()) item { EmptyState("No cell towers heard yet", SourceIcons.cell) }
        items(cells.size) { i -> CellTowerSignalCard(cells[i], labels[cells[i].id] as Float?, nrModeOf(state, cells[i])) }
    }
}

/**
 * The overview's satellite line (SatelliteStatusContent variant 0): the non-terrestrial network
 * the modem registered on ([SignalUiState.ntnLink]) with its services, and the D2C cells heard,
 * e.g. "ON SATELLITE · 23402 · voice/sms · 1 D2C cell"; null with none of them.
 */
fun satelliteSummary(state: SignalUiState): String? {
    val confirmed = state.cellTowerItems.count { it.ntnTier == NtnTier.CONFIRMED }
    val inferred = state.cellTowerItems.count { it.ntnTier == NtnTier.INFERRED }
    val link = state.ntnLink
    // Returns null only when there is no link and neither tier has a cell. A link with no PLMN and
    // no known services still yields "ON SATELLITE".
    if (link == null && confirmed == 0 && inferred == 0) return null
    val parts = ArrayList<String>()
    if (link != null) {
        parts.add("ON SATELLITE")
        link.registeredPlmn?.let { parts.add(it) }
        // Service codes 1 to 6 map to labels; unknown codes are dropped.
        val services = link.availableServices.mapNotNull {
            when (it) { 1 -> "voice"; 2 -> "data"; 3 -> "sms"; 4 -> "video"; 5 -> "emergency"; 6 -> "mms"; else -> null }
        }
        if (services.isNotEmpty()) parts.add(services.joinToString("/"))
    }
    // Each count is pluralised on its own. For example, one confirmed and three inferred cells
    // without a link give "1 D2C cell · ~3 possible D2C cells".
    if (confirmed > 0) parts.add("$confirmed D2C cell" + if (confirmed == 1) "" else "s")
    if (inferred > 0) parts.add("~$inferred possible D2C cell" + if (inferred == 1) "" else "s")
    return parts.joinToString(" \u00b7 ")
}

/** What the SDR's current mode collects (ScreenContentLambda2 kind 2's rule): RDS counts the tuned station once it has a PI code. */
fun sdrCount(state: SignalUiState): Int = when (state.sdrMode.ordinal) {
    // Branches on the mode's ordinal, so reordering the mode enum changes which list is counted.
    // Any ordinal above 4 counts the waterfall's carriers.
    0 -> state.adsbItems.size
    1 -> state.cubesatItems.size
    2 -> state.orbcommItems.size
    // In RDS mode the count is at most 1. A tuned station whose piCode is -1 counts as 0.
    3 -> if (state.fmRdsStation != null && state.fmRdsStation.piCode != -1) 1 else 0
    4 -> state.aprsSdrStations.size
    else -> state.waterfall.carrierCount
}

/** The 5G mode the cell's operator reports, if any. */
fun nrModeOf(state: SignalUiState, cell: CellTowerSignal): NrMode? = findNsaMatch(state, cell)

/** The NSA entry of the SIM registered on the cell's network (CellInfoListener keys it by MCC+MNC). */
fun findNsaMatch(state: SignalUiState, cell: CellTowerSignal): NrMode? =
    state.nsaOperators.values.firstOrNull { it.first == cell.mobileCountryCode + cell.mobileNetworkCode }?.second

/** The key a cell's strength and bearing are kept under. */
fun cellIdentity(cell: CellTowerSignal): String = cell.id

/** A cell's card in a list row; the strength is the cell's bearing where one is known. */
@Composable
fun SignalRow(cell: CellTowerSignal, strength: Float?, nsaMatch: NrMode?) {
    // Forwards unchanged to CellTowerSignalCard, with strength filling the card's bearing slot.
    CellTowerSignalCard(cell, strength, nsaMatch)
}

/** Page 6: the cell towers, in the chosen order. */
@Composable
fun CellTowerSection(state: SignalUiState, sortMode: MutableState<SortMode>, bearings: Map<String, Float?>) {
    // Sorted again on every recomposition with the chosen mode's comparator. The chips below write
    // the caller's sortMode state, which triggers the new sort.
    val cells = state.cellTowerItems.sortedWith(sortMode.value.comparator)
    LazyColumn(Modifier.fillMaxSize()) {
        item { ScanListItems(state, 3)(this) }
        item {
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                SortMode.entries.forEach { mode ->
                    FilterChip(selected = sortMode.value == mode, onClick = { sortMode.value = mode }, label = { Text(mode.label) })
                }
            }
        }
        if (cells.isEmpty()) item { EmptyState("No cell towers heard yet", SourceIcons.cell) }
        // Rows are keyed "cell-" plus the cell id, so a row keeps its state as the order changes.
        // LazyColumn needs unique keys, so the ids must not repeat.
        items(cells.size, { i -> "cell-" + cells[i].id }, { null }, composableLambdaOf(-632812321, ListItemRenderer(cells, bearings, state, 1)))
    }
}

/** Page 2: Wi-Fi access points, strongest first. */
@Composable
fun WifiSection(state: SignalUiState) {
    // Kinds past the comparator's last case (23, update builds) take its default, Wi-Fi order.
    @Suppress("UNCHECKED_CAST")
    val networks = state.wifiItems.sortedWith(SignalComparator(24) as Comparator<Any?>)
    LazyColumn(Modifier.fillMaxSize()) {
        // The header item comes before the empty check, so it stays visible when no networks are
        // heard.
        item { ScanListItems(state, 6)(this) }
        if (networks.isEmpty()) item { EmptyState("No Wi-Fi networks heard yet", SourceIcons.wifi) }
        @Suppress("UNCHECKED_CAST")
        items(networks.size, SignalListBuilder(22, networks) as (Int) -> Any, { null }, composableLambdaOf(-632812321, SignalListContent(10, networks)))
    }
}

/**
 * Page 3: Bluetooth devices, strongest first; a device that rotates its address is listed once
 * with the number of addresses it used.
 */
@Composable
fun BluetoothSection(state: SignalUiState) {
    // Rows are grouped devices: distinctly named devices share the key "name:" plus their name,
    // and unnamed ones are keyed by address. Each row keeps the strongest address of its group.
    // For example, one named device seen under three addresses gives 1 row, while the header note
    // reads "3 addresses".
    val rows = bleRows(state)
    LazyColumn(Modifier.fillMaxSize()) {
        item { sectionHeader(rows.size, "BLE devices", state.isBleScanning, "${state.bluetoothItems.size} addresses") }
        if (rows.isEmpty()) item { EmptyState("No Bluetooth devices heard yet", SourceIcons.ble) }
        @Suppress("UNCHECKED_CAST")
        items(rows.size, SignalListBuilder(4, rows) as (Int) -> Any, { null }, composableLambdaOf(-632812321, SignalListContent(2, rows)))
    }
}

/** Devices grouped by name (one per address when unnamed), each with its strongest address. */
fun bleRows(state: SignalUiState): List<BleListRow> =
    state.bluetoothItems.groupBy { if (it.hasDistinctName) "name:" + it.name else it.address }
        .map { (key, group) -> BleListRow(group.maxBy { it.rssi }, group.size, key) }
        .sortedByDescending { it.signal.rssi }

/** A list's header: "N title", spinning while [scanning], with an optional note. */
@Composable
fun sectionHeader(count: Int, title: String, scanning: Boolean, extra: String? = null) {
    CountRow(count, title, scanning, extra)
}

/** Page 4: mesh nodes of both radio kinds with the links' counts, and the drones heard. */
@Composable
fun MeshPanel(state: SignalUiState, scannerViewModel: ScannerViewModel) {
    // Mesh nodes and MeshCore contacts use separate comparator kinds, 11 and 7, and are listed as
    // separate runs of rows.
    @Suppress("UNCHECKED_CAST")
    val nodes = state.meshItems.sortedWith(SignalComparator(11) as Comparator<Any?>)
    @Suppress("UNCHECKED_CAST")
    val contacts = state.meshCoreContacts.sortedWith(SignalComparator(7) as Comparator<Any?>)
    // Drones come from the view model rather than SignalUiState. They are fetched even with
    // detection off, but are listed only when droneDetectionEnabled is set.
    val drones = scannerViewModel.remoteIdSignals()
    LazyColumn(Modifier.fillMaxSize()) {
        item { CountRow(state.meshCount, "mesh nodes", state.isMeshScanning) }
        item { ScanListItems(state, 4)(this) }
        item { ScanListItems(state, 5)(this) }
        // The empty state shows only when both radio kinds have nothing, so MeshCore contacts
        // alone suppress it.
        if (nodes.isEmpty() && contacts.isEmpty()) item { EmptyState("No mesh nodes heard yet", SourceIcons.mesh) }
        @Suppress("UNCHECKED_CAST")
        items(nodes.size, SignalListBuilder(6, nodes) as (Int) -> Any, { null }, composableLambdaOf(-632812321, SignalListContent(3, nodes)))
        // Contact keys carry a "meshcore-" prefix and drone keys a "drone-" prefix, which keeps
        // the two kinds of keys apart in the shared list.
        items(contacts.size, { i -> "meshcore-" + (contacts[i] as MeshCoreSignal).nodeId }) { i -> MeshCoreContactItem(contacts[i] as MeshCoreSignal) }
        // The drone switches are always shown, even while detection is off.
        item { DroneSwitches(scannerViewModel, state) }
        if (state.droneDetectionEnabled) {
            item { SectionTitle("DRONES", AppColors.signalColorD) }
            if (drones.isEmpty()) item { EmptyState("No drones heard yet", SourceIcons.sdr) }
            items(drones.size, { i -> "drone-" + drones[i].sourceKey }) { i -> ScannerPanels.DetectionRow(drones[i], app.theme.LocalUnitSystem.current) }
        }
    }
}

/** Page 5: APRS stations from the TNC, the SDR and peers, newest first; chips pick the sources shown. */
@Composable
fun AprsSection(state: SignalUiState) {
    // Starts with every source's name selected.
    val shown = rememberSaveable { mutableStateOf(AprsSourceList.entries.map { it.name }.toSet()) }
    // A station stays while any of its sources is selected. With every chip off, nothing is listed
    // and the empty state shows.
    @Suppress("UNCHECKED_CAST")
    val stations = state.aprsStations.filter { s -> s.sources.any { it.name in shown.value } }
        .sortedWith(SignalComparator(1) as Comparator<Any?>)
    LazyColumn(Modifier.fillMaxSize()) {
        item { ScanListItems(state, 2)(this) }
        item {
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip toggles its source's name by building a new set, which replaces the
                // state value and triggers recomposition.
                AprsSourceList.entries.forEach { source ->
                    FilterChip(
                        selected = source.name in shown.value,
                        onClick = { shown.value = if (source.name in shown.value) shown.value - source.name else shown.value + source.name },
                        label = { AprsSourceBadge(source) },
                    )
                }
            }
        }
        if (stations.isEmpty()) item { EmptyState("No APRS stations heard yet", SourceIcons.aprs) }
        @Suppress("UNCHECKED_CAST")
        items(stations.size, SignalListBuilder(2, stations) as (Int) -> Any, { null }, composableLambdaOf(-632812321, SignalListContent(1, stations)))
    }
}

/** The same list as a source's section: its rows as text. */
@Composable
fun SourceSection(rows: List<*>) {
    // Each row's text is its toString.
    Column { rows.forEach { Text(it.toString(), color = AppColors.secondaryText, style = MaterialTheme.typography.labelSmall) } }
}

/** The Galdevel radio link's node counts. */
@Composable
fun GaldevelStats(census: MeshCensus) {
    Text(
        "Mesh radio: ${census.seen} seen, ${census.usable} usable, ${census.viaMqtt} via MQTT",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppColors.muted,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** The MeshCore radio link's contact counts. */
@Composable
fun MeshCoreStats(census: MeshCoreCensus) {
    Text(
        "MeshCore: ${census.seen} seen, ${census.direct} direct, ${census.relayed} relayed, ${census.noPosition} without position",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppColors.muted,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** A MeshCore contact: name, node id, kind and hops. */
@Composable
fun MeshCoreContactItem(contact: MeshCoreSignal) {
    SignalCard(AppColors.Mesh) {
        Text(contact.displayName, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Text(contact.nodeId, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        // Null hops read "hops unknown", and 0 reads "Direct" in the direct-link colour. Any other
        // number reads as "N hops", so 2 gives "2 hops".
        val hops = contact.hopsAway
        Text(
            if (hops == null) "hops unknown" else if (hops == 0) "Direct" else "$hops hops",
            color = if (hops == 0) AppColors.DirectLink else MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** An FM station row; the current station is marked. */
@Composable
fun rdsStationRow(station: RdsStation, currentFrequencyHz: Long) {
    // A station is marked only when its freqHz equals the given value exactly. Callers pass -1 to
    // mark none.
    val current = station.freqHz == currentFrequencyHz
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // For example, 98100000 Hz prints "98.1 MHz". Locale.US keeps the decimal point a dot.
        Text(
            String.format(Locale.US, "%.1f MHz", station.freqHz / 1e6),
            color = if (current) AppColors.accent else AppColors.primaryText,
            fontWeight = if (current) FontWeight.Bold else FontWeight.Normal,
        )
        Spacer(Modifier.width(12.dp))
        // A blank program service falls back to the PI code as four hex digits, so a PI of 0xC201
        // reads "PI C201".
        Text(station.programService.ifBlank { String.format("PI %04X", station.piCode) }, color = AppColors.secondaryText)
    }
}

/** An FM station's card with the distance to its transmitter, in metres. */
@Composable
fun RdsStationCard(station: RdsStation, distance: Double) {
    SignalCard(AppColors.Sdr) {
        // Passing -1 leaves the frequency unmarked. The distance goes through the current unit
        // system's formatter.
        rdsStationRow(station, -1L)
        Text(app.theme.LocalUnitSystem.current.formatDistance(distance), color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
    }
}

/** An FM station card: tap to tune to it. */
@Composable
fun RdsStationItem(station: RdsStation, isCurrent: Boolean, onClick: () -> Unit) {
    SignalCard(AppColors.Sdr, Modifier.clickable(onClick = onClick)) {
        // The station's own frequency is passed only when isCurrent, which marks it. The radio
        // text line appears only when it is not blank.
        rdsStationRow(station, if (isCurrent) station.freqHz else -1L)
        if (station.radioText.isNotBlank()) {
            Text(station.radioText, color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
        }
    }
}
