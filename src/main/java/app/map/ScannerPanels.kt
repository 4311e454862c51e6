/*
 * Scanner panels and controls: device-picker marks, the scan button icon, the strongest-cells
 * overview, life-list and drone rows, and the SDR control bar. Values come from SignalUiState,
 * either read from the scanner view model or passed in. Controls change state only by calling the
 * view model's startSelectedMode and stopSelectedMode, or MeshActionHandler branch 10 for mode
 * changes. sdrModeLabel maps each ConnectionState to a chip name and sdrRunning maps it to its
 * receiver's running flag; ControlBar uses both.
 */
package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.audio.CoordFormat
import app.audio.UnitSystem
import app.compose.compose
import app.location.tasks.ConnectionState
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.signal.ui.SignalCard
import app.theme.AppColors
import app.ui.components.CaptionText
import app.ui.components.EmptyState
import com.talsato.location.LifeListEntry
import com.talsato.location.SignalCategory
import com.talsato.location.SignalSpecies
import com.talsato.location.coarsePlaceText
import com.talsato.location.dateText
import com.talsato.model.RemoteIdSignal
import java.util.Locale

/** The device pickers' mark: filled for the chosen entry. */
object SelectionIndicator {
    @Composable
    fun Indicator(selected: Boolean, tint: Color = if (selected) AppColors.accent else AppColors.muted) {
        Icon(
            if (selected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
            contentDescription = if (selected) "Selected" else null,
            tint = tint,
            modifier = Modifier.size(20.dp),
        )
    }
}

/** The scan button's icon: stop while anything scans, else play. */
class StateContentLambda(private val state: State<*>, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Runs as a raw composable lambda, so the composer and change flags are handled by hand.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags report no change (low two bits equal 2) and the composer may skip,
        // the earlier icon is kept and no state is read.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The cast requires state to hold a SignalUiState; any other value throws.
        val scanning = (state.value as SignalUiState).isAnyScanActive
        composer.compose {
            Icon(if (scanning) Icons.Filled.Stop else Icons.Filled.PlayArrow, if (scanning) "Stop scanning" else "Start scanning")
        }
    }
}

/** The overview's list: the strongest cells with their bearings. */
@Composable
fun SourceList(viewModel: ScannerViewModel, bearings: Map<*, *>) {
    val state = viewModel.state.value
    // Takes only the two strongest cells, using the same comparator as the STRONGEST sort mode.
    val cells = state.cellTowerItems.sortedWith(app.model.SortMode.STRONGEST.comparator).take(2)
    Column {
        app.ui.components.SectionTitle("STRONGEST CELLS", AppColors.Cell)
        // With no cells, the empty state shows and the loop below draws nothing.
        if (cells.isEmpty()) EmptyState("No cell towers heard yet", SourceIcons.cell)
        // A cell with no entry in bearings gets a null bearing. The map's values must be Float or
        // null for the cast to hold.
        cells.forEach { SignalRow(it, bearings[it.id] as Float?, findNsaMatch(state, it)) }
    }
}

object ScannerPanels {
    /** A small figure in a chip, or a dash while there is none. */
    @Composable
    fun ValueBadge(value: Float?, modifier: Modifier) {
        Text(
            if (value == null) "\u2014" else String.format(Locale.US, "%.0f", value),
            modifier = modifier.background(AppColors.panel, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
            color = AppColors.primaryText,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    /** One life-list species: its name, when it was first heard, and roughly where. */
    @Composable
    fun EntryCard(entry: LifeListEntry, format: CoordFormat) {
        val species = entry.species
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // A species this build doesn't know falls back to its stored key, shown in the
                // muted colour instead of a category colour.
                Text(
                    species?.label ?: entry.speciesKey,
                    color = if (species == null) AppColors.muted else signalColorFor(species.category),
                    fontWeight = FontWeight.SemiBold,
                )
                // The place is shown coarsely, in the user's coordinate format.
                Text(coarsePlaceText(format, entry.lat, entry.lon), color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
            }
            Text(entry.dateText(), color = AppColors.secondaryText, style = MaterialTheme.typography.labelMedium)
        }
    }

    /** A Remote ID drone: name, transport, height in the chosen units, and how long ago it was heard. */
    @Composable
    fun DetectionRow(drone: RemoteIdSignal, units: UnitSystem) {
        SignalCard(AppColors.signalColorD) {
            Text(drone.displayName, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            Text(drone.transport.name, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            // The height line is skipped when the drone reports no height.
            drone.heightM?.let { Text(units.formatDistance(it) + " above takeoff", color = AppColors.InfoAccent, style = MaterialTheme.typography.labelMedium) }
            Text(ageText(drone.timestamp), color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
        }
    }

    /**
     * The life list: each category's species with their first hearing, then the entries of
     * species this build no longer knows.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun SpeciesLists(sections: List<*>, unrecognised: List<*>) {
        Column {
            // The unchecked cast requires sections to be a list of (category, list of (species,
            // entry)) pairs. Only each pair's entry is drawn, under its category caption.
            for ((category, rows) in sections as List<Pair<SignalCategory, List<Pair<SignalSpecies, LifeListEntry>>>>) {
                CaptionText(category.label, signalColorFor(category))
                rows.forEach { (_, entry) -> EntryCard(entry, app.theme.LocalCoordFormat.current) }
            }
            // This trailing section appears only when some entries have no known species, and
            // those entries are cast to LifeListEntry.
            if (unrecognised.isNotEmpty()) {
                CaptionText("Recorded by a newer build")
                (unrecognised as List<LifeListEntry>).forEach { EntryCard(it, app.theme.LocalCoordFormat.current) }
            }
        }
    }

    /** A settings action (a MapSettingsAction) as a text button; [onClick] follows it. */
    @Composable
    fun ActionItem(action: () -> Unit, onClick: () -> Unit) {
        // onClick runs only after action returns.
        TextButton(onClick = { action(); onClick() }) { Text("Apply", color = AppColors.accent) }
    }
}

object ScannerControls {
    /** The SDR's modes as chips, and its start / stop button. */
    @Composable
    fun ControlBar(viewModel: ScannerViewModel, state: SignalUiState) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(1f).horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // There is one chip per ConnectionState entry, selected when it is the state's SDR
                // mode. Tapping a chip changes mode through MeshActionHandler branch 10, the same
                // path OptionSelectAction takes.
                ConnectionState.entries.forEach { mode ->
                    FilterChip(selected = state.sdrMode == mode, onClick = { MeshActionHandler(viewModel, 10)(mode) }, label = { Text(sdrModeLabel(mode)) })
                }
            }
            // running is taken from the state passed in, so the button's action and icon match
            // what was last composed.
            val running = sdrRunning(state)
            // The same button stops a running receiver or starts the selected mode's receiver.
            IconButton(onClick = { if (running) viewModel.stopSelectedMode() else viewModel.startSelectedMode() }) {
                Icon(if (running) Icons.Filled.Stop else Icons.Filled.PlayArrow, if (running) "Stop SDR" else "Start SDR", tint = AppColors.Sdr)
            }
        }
    }
}

/** The SDR mode's short name on its chip. */
fun sdrModeLabel(mode: ConnectionState): String = when (mode) {
    // This when is exhaustive over ConnectionState, as is sdrRunning's, so a new mode needs a
    // label and a running flag before the code compiles.
    ConnectionState.WIFI_ADSB -> "ADS-B"
    ConnectionState.CUBE_ORBITER -> "CubeSat"
    ConnectionState.ORBCOMM -> "Orbcomm"
    ConnectionState.FM_RDS -> "FM RDS"
    ConnectionState.APRS -> "APRS"
    ConnectionState.WATERFALL -> "Waterfall"
}

/** Whether the receiver of the SDR's current mode runs. */
fun sdrRunning(state: SignalUiState): Boolean = when (state.sdrMode) {
    // Each mode maps to its own receiver flag. In Orbcomm mode, for example, only
    // isOrbcommScanning counts, even if another receiver is scanning.
    ConnectionState.WIFI_ADSB -> state.isAdsbScanning
    ConnectionState.CUBE_ORBITER -> state.isCubesatScanning
    ConnectionState.ORBCOMM -> state.isOrbcommScanning
    ConnectionState.FM_RDS -> state.isFmRdsScanning
    ConnectionState.APRS -> state.isAprsSdrScanning
    ConnectionState.WATERFALL -> state.isWaterfallScanning
}
