/*
 * Draws the SDR page of the scanner and the small text pieces its rows use. SdrStatusCard builds
 * one lazy column from a single SignalUiState snapshot. Each mode sorts its own list with a
 * SignalComparator and mixes shared helpers (ScanListItems, PassItemContent, SatelliteStatusCard)
 * with the composables defined here. One clock reading per composition feeds every age, so ages
 * within one pass agree. Buttons hand actions back to ScannerViewModel through small callback
 * objects. FrameScopeBlock turns a tap on the waterfall into a frequency, and ageText is the
 * shared formatter behind every "ago" label.
 */
package app.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import app.bands.Frame
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.composableLambdaOf
import app.location.tasks.ConnectionState
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.radio.SignalComparator
import app.ui.components.EmptyState
import app.ui.components.SectionTitle
import app.signal.ui.AprsSignalCard
import app.signal.ui.SignalCard
import app.theme.AppColors
import com.talsato.model.AprsSignal
import com.talsato.model.RdsStation
import com.talsato.model.RemoteIdSignal
import java.util.Locale

/** The 20 newest APRS packets heard (the lists are newest first), in one card. */
@Composable
fun DeviceListCard(packets: List<AprsSignal>) {
    // The cap keeps the card short; a shorter list is shown in full, and an empty one leaves an
    // empty column.
    Column(Modifier.fillMaxWidth()) { packets.take(20).forEach { AprsSignalCard(it) } }
}

/** The APRS SDR decoder's counts: bursts, frames failing the CRC, and the best SNR. */
@Composable
fun PacketStats(state: SignalUiState) {
    // Locale.US fixes the decimal point whatever the device locale, and the SNR is cut to one
    // decimal, e.g. 12.34 reads "peak SNR 12.3 dB".
    Text(
        String.format(Locale.US, "%d bursts, %d bad CRC, peak SNR %.1f dB", state.aprsSdrBursts, state.aprsSdrFramesBadCrc, state.aprsSdrPeakSnrDb),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppColors.muted,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** The FM sweep's progress and the frequency it is on. */
@Composable
fun SweepProgress(state: SignalUiState) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        // Hertz are divided by 1e6 and shown with one decimal, so 101_100_000 Hz reads "Sweeping
        // 101.1 MHz".
        Text(String.format(Locale.US, "Sweeping %.1f MHz", state.fmRdsSweepCurrentHz / 1e6), color = AppColors.muted, style = MaterialTheme.typography.labelMedium)
        // The lambda is read when the bar draws; coerceIn clamps stray values, so 1.3 draws a full
        // bar and a negative value an empty one.
        LinearProgressIndicator(progress = { state.fmRdsSweepProgress.toFloat().coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth(), color = AppColors.accent)
    }
}

/** How many towers were placed from how many stations. */
@Composable
fun FoundCounter(callsigns: Int, stations: Int) {
    Text(
        "$callsigns towers located from $stations stations",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppColors.muted,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** "12 s ago", "3 min ago" or "2 h ago" since [timestamp]. */
fun ageText(timestamp: Long, now: Long = System.currentTimeMillis()): String {
    // A timestamp later than now is clamped to "0 s ago" rather than a negative age; the integer
    // division truncates, so 59_999 ms gives 59 s.
    val seconds = ((now - timestamp) / 1000L).coerceAtLeast(0L)
    return when {
        seconds < 60 -> "$seconds s ago"
        // Each unit truncates downward: 3_599 s reads "59 min ago" and 3_600 s reads "1 h ago".
        // Hours keep growing with no day unit, e.g. 90_000 s reads "25 h ago".
        seconds < 3600 -> "${seconds / 60} min ago"
        else -> "${seconds / 3600} h ago"
    }
}

/** Page 1: the SDR's modes and what the current mode hears. */
@Composable
fun SdrStatusCard(state: SignalUiState, viewModel: ScannerViewModel, showBadge: Boolean) {
    // One clock reading for the whole list goes to the status and pass items, so every age in this
    // composition shares the same now.
    val now = System.currentTimeMillis()
    // Only the control bar is common to all modes; the when below appends the current mode's own
    // items after it.
    LazyColumn(Modifier.fillMaxSize()) {
        item { ScannerControls.ControlBar(viewModel, state) }
        when (state.sdrMode) {
            ConnectionState.WIFI_ADSB -> {
                // The untyped comparator is cast so it can sort these items. sortedWith returns a
                // new list and leaves state.adsbItems as it was.
                @Suppress("UNCHECKED_CAST")
                val aircraft = state.adsbItems.sortedWith(SignalComparator(0) as Comparator<Any?>)
                // ScanListItems returns a block that takes the item scope, so it is invoked with
                // this to place its content inside the item.
                item { ScanListItems(state, 7)(this) }
                // The placeholder is added only when no aircraft are present; the items call below
                // then adds no rows after it.
                if (aircraft.isEmpty()) item(content = composableLambdaOf(-1865654787, EmptyStateItem(state, null)))
                // Keys come from SignalListBuilder and rows from SignalListContent, both over the
                // same sorted list; the content-type lambda gives null for every row.
                @Suppress("UNCHECKED_CAST")
                items(aircraft.size, SignalListBuilder(18, aircraft) as (Int) -> Any, { null }, composableLambdaOf(-632812321, SignalListContent(9, aircraft)))
            }
            // Both satellite modes share one layout: a notice while not scanning, the status card,
            // the overlay pass, then the heard fixes and the passes, each after its own
            // ScanListItems entry.
            ConnectionState.CUBE_ORBITER -> {
                @Suppress("UNCHECKED_CAST")
                val fixes = state.cubesatItems.sortedWith(SignalComparator(3) as Comparator<Any?>)
                // The notice shows only while the cubesat scan is off; the cards and lists below
                // still render from the last state.
                if (!state.isCubesatScanning) item { MessageContent(null, 4)() }
                item { SatelliteStatusCard(cubesatStatus(state, viewModel), now) }
                item { renderOverlayPass(state, now) }
                item { ScanListItems(state, 12)(this) }
                // The empty entry covers only the fixes; the passes list has none, so with no
                // passes only the entry before it shows.
                if (fixes.isEmpty()) item { ScanListItems(state, 11)(this) }
                // Each row draws the fix at index i against the shared now.
                items(fixes.size) { i -> PassItemContent(fixes, now, 2)(this, i) }
                item { ScanListItems(state, 13)(this) }
                items(state.cubesatPasses.size) { i -> PassItemContent(state.cubesatPasses, now, 0)(this, i) }
            }
            // Same layout as the cubesat branch, fed by the orbcomm lists and the orbcomm scan
            // flag.
            ConnectionState.ORBCOMM -> {
                @Suppress("UNCHECKED_CAST")
                val fixes = state.orbcommItems.sortedWith(SignalComparator(17) as Comparator<Any?>)
                if (!state.isOrbcommScanning) item { MessageContent(null, 6)() }
                item { SatelliteStatusCard(orbcommStatus(state, viewModel), now) }
                item { renderOverlayPass(state, now) }
                item { ScanListItems(state, 19)(this) }
                if (fixes.isEmpty()) item { ScanListItems(state, 18)(this) }
                items(fixes.size) { i -> PassItemContent(fixes, now, 3)(this, i) }
                item { ScanListItems(state, 20)(this) }
                items(state.orbcommPasses.size) { i -> PassItemContent(state.orbcommPasses, now, 4)(this, i) }
            }
            ConnectionState.FM_RDS -> {
                // Stations are sorted once here; the row keys and the rows below both index this
                // sorted list, not state.fmRdsStations.
                @Suppress("UNCHECKED_CAST")
                val stations = state.fmRdsStations.sortedWith(SignalComparator(5) as Comparator<Any?>)
                if (!state.isFmRdsScanning) item { MessageContent(null, 5)() }
                item { ScanListItems(state, 15)(this) }
                item { ScanListItems(state, 16)(this) }
                item {
                    // RadioActionLambda kind 5 starts or stops the band sweep; VoidCallback kind 12 forgets the stations.
                    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The search button is enabled only while the FM scan runs, and its label
                        // follows fmRdsSweepActive.
                        showPanelButton(if (state.fmRdsSweepActive) "Stop search" else "Search", state.isFmRdsScanning, RadioActionLambda(state, viewModel), AppColors.accent)
                        // Clearing is offered only while at least one station is stored.
                        showPanelButton("Clear stations", state.fmRdsStations.isNotEmpty(), { VoidCallback(viewModel, 12)() }, AppColors.accent)
                    }
                }
                // The sweep progress entry shows only during an active sweep.
                if (state.fmRdsSweepActive) item { ScanListItems(state, 14)(this) }
                if (stations.isEmpty()) item { ScanListItems(state, 17)(this) }
                // Keys are "fm-" plus the frequency, e.g. "fm-101100000", so a row keeps its item
                // state when re-sorting moves it. Lazy keys must be unique, so each frequency may
                // appear only once in the list.
                items(stations.size, { i -> "fm-" + (stations[i] as RdsStation).freqHz }, { null }, composableLambdaOf(-632812321, ListItemRenderer(stations, state, viewModel)))
            }
            ConnectionState.APRS -> {
                item { ScanListItems(state, 8)(this) }
                item { ScanListItems(state, 9)(this) }
                // The placeholder shows only when no APRS packets are decoded. EmptyStateItem gets
                // the state in its second slot here, while the ADS-B branch passes it in the
                // first.
                if (state.aprsSdrPackets.isEmpty()) item(content = composableLambdaOf(-631277832, EmptyStateItem(null, state)))
                item { ScanListItems(state, 10)(this) }
            }
            // The waterfall mode is a single item that holds the whole spectrum screen.
            ConnectionState.WATERFALL -> item { showSpectrumScreen(state, viewModel) }
        }
    }
}

/** A small text button of the SDR panels, drawn in [color] while enabled. */
@Composable
fun showPanelButton(label: String, enabled: Boolean, onClick: () -> Unit, color: Color) {
    // The small padding keeps the button compact. The label colour is set by hand, so a disabled
    // button shows muted text instead of [color].
    OutlinedButton(onClick = onClick, enabled = enabled, contentPadding = PaddingValues(horizontal = 10.dp, vertical = 2.dp)) {
        Text(label, color = if (enabled) color else AppColors.muted, style = MaterialTheme.typography.labelMedium)
    }
}

/** A tap on the waterfall of [frame]: the frequency under the tap goes to [callback]. */
class FrameScopeBlock(
    private val frame: Frame,
    private val scope: PointerInputScope,
    private val callback: (Any?) -> Unit,
    private val kind: Int,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        // The frame spans sampleRateHz centred on centerHz, so its lower edge sits half a sample
        // rate below the centre.
        val low = frame.centerHz - frame.sampleRateHz / 2
        // The tap's share of the width is scaled across the band. For example, with the centre at
        // 100 MHz, a rate of 2 MHz and a tap at 300 of 1200 px, the result is 99 MHz + 0.25 × 2
        // MHz = 99.5 MHz, cut to a whole hertz.
        callback(low + (position.x / scope.size.width * frame.sampleRateHz).toLong())
    }
}

/**
 * Notices shown in place of a mode's content: errors in the error colour and hints in muted text.
 */
object OverlayRenderer {
    /** A failure or missing-driver notice. */
    @Composable
    fun ErrorMessage(text: String) {
        Text(text, modifier = Modifier.fillMaxWidth().padding(16.dp), color = AppColors.error, style = MaterialTheme.typography.bodyMedium)
    }

    /** A hint with its [icon] before it. */
    @Composable
    fun HintMessage(text: String, icon: @Composable () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            icon()
            Spacer(Modifier.width(8.dp))
            Text(text, color = AppColors.muted, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

object AdsbScreen {
    /** [text] and how long ago the signal was last heard. */
    @Composable
    fun lastSeenRow(text: String, timestamp: Long) {
        // A blank text leaves only the age, e.g. "heard 12 s ago"; otherwise the text and the age
        // are joined by a middle dot.
        Text(
            if (text.isBlank()) "heard " + ageText(timestamp) else text + " · heard " + ageText(timestamp),
            color = AppColors.muted,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

object AprsScreen {
    /** An APRS station's callsign and label with the age of its last packet. */
    @Composable
    fun stationRow(callsign: String, label: String, timestamp: Long) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(callsign, color = AppColors.Aprs, style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the label the width left over and cuts it to one line, so the
            // callsign and the age always stay in view.
            Text(label, modifier = Modifier.weight(1f), color = AppColors.secondaryText, maxLines = 1, style = MaterialTheme.typography.labelSmall)
            Text(ageText(timestamp), color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
        }
    }
}

object SignalScreens {
    /** The age of the [index]th entry of a list, fading to muted once older than a minute. */
    @Composable
    fun EnhancedDistanceIndicator(index: Int, timestamp: Long) {
        // The entry counts as stale past 60 s, roughly where ageText moves from seconds to
        // minutes; at 60_500 ms it reads "1 min ago" in muted text.
        val stale = System.currentTimeMillis() - timestamp > 60_000L
        // index is zero-based, so the first entry reads "#1 · …".
        Text("#${index + 1} · " + ageText(timestamp), color = if (stale) AppColors.muted else AppColors.secondaryText, style = MaterialTheme.typography.labelSmall)
    }

    /** The fix-quality split of some outings. */
    @Composable
    fun QualityBreakdownCard(share: com.talsato.location.QualityShare) = QualityShareCard(share)

    /** The fix-quality split in one line of percentages. */
    @Composable
    fun QualityShareSummary(share: com.talsato.location.QualityShare) {
        // Destructuring is positional, so the labels are right only if percentages returns fine,
        // usable and coarse in that order.
        val (fine, usable, coarse) = share.percentages()
        Text("$fine% fine · $usable% usable · $coarse% coarse", color = AppColors.secondaryText, style = MaterialTheme.typography.labelSmall)
    }
}
