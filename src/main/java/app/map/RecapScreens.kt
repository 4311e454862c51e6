/*
 * Builds the recap and life-list screen and its cards. RecapScreen collects the map view model's
 * UI state and sorts the drives newest first. It builds the recap from the drives and the life
 * list, then lays out one lazy column: species count, species lists, month cards or an empty
 * state, and the drive list. RecapFormatter carries the unit system and locale to the month cards,
 * and pluralize builds their counts. QualityShareCard renders a fine/usable/coarse split, both for
 * each month and for the whole recap. DriveSummaryAction calls openDrive on the view model held by
 * DriveHistoryState, then runs its own click callback.
 */
package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.compose.composableLambdaOf
import app.location.tasks.MapViewModel
import app.theme.LocalUnitSystem
import app.ui.components.EmptyState
import app.ui.components.SectionTitle
import com.talsato.location.lifeListProgress
import com.talsato.location.lifeListSections
import com.talsato.location.recapOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.audio.UnitSystem
import app.theme.AppColors
import com.talsato.location.DriveSummary
import com.talsato.location.QualityShare
import com.talsato.location.RecapMonth
import com.talsato.location.SignalCategory
import com.talsato.location.formatDuration
import com.talsato.location.label
import java.util.Locale

/** Each life-list category's colour: its source's colour on the signal pages. */
fun signalColorFor(category: SignalCategory): Color = when (category) {
    // The when is exhaustive over SignalCategory, so a new category fails to compile until it gets
    // a colour here.
    SignalCategory.CELLULAR -> AppColors.Cell
    SignalCategory.WIFI -> AppColors.Wifi
    SignalCategory.BLUETOOTH -> AppColors.Ble
    SignalCategory.MESH -> AppColors.Mesh
    SignalCategory.PACKET_AIR -> AppColors.Aprs
    SignalCategory.BROADCAST -> AppColors.Sdr
    SignalCategory.SATELLITE -> AppColors.signalColorD
}

/** Distances and durations of the recap cards, in the chosen units and locale. */
class RecapFormatter(val units: UnitSystem, val locale: Locale) {
    fun distance(meters: Double): String = units.formatDistance(meters, locale)
    /**
     * Milliseconds are cut to whole seconds before formatting: 90_500 ms becomes 90 s.
     */
    fun duration(ms: Long): String = formatDuration(ms / 1000L)
}

/** The fix-quality split of some outings: fine, usable and coarse, as percentages. */
@Composable
fun QualityShareCard(share: QualityShare) {
    // percentages() yields a triple in fine, usable, coarse order, and the destructuring depends
    // on that order.
    val (fine, usable, coarse) = share.percentages()
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Fine $fine%", color = AppColors.ok, style = MaterialTheme.typography.labelMedium)
        Text("Usable $usable%", color = AppColors.warning, style = MaterialTheme.typography.labelMedium)
        Text("Coarse $coarse%", color = AppColors.error, style = MaterialTheme.typography.labelMedium)
    }
}

/** The month whose recorded time ran most on a coarse fix, and its coarse share. */
@Composable
fun StarvedMonthCard(month: RecapMonth, locale: Locale) {
    Column(
        Modifier.fillMaxWidth().background(AppColors.cardBackground, RoundedCornerShape(12.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text("Most starved: " + month.label(locale), color = AppColors.accent, style = MaterialTheme.typography.titleSmall)
        // Only the coarse share, the triple's third value, is shown. A month with no quality data
        // shows a dash instead.
        Text(
            (month.quality?.let { "${it.percentages().third}%" } ?: "\u2014") +
                " of that month's recorded time ran on a coarse fix \u2014 the months are compared by time, not by drive count, so a long starved drive outweighs a short parked one.",
            color = AppColors.muted,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** One month of the recap: outings, distance, time recording, longest outing, species and quality. */
@Composable
fun MonthRecapCard(month: RecapMonth, formatter: RecapFormatter) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
            .background(AppColors.cardBackground, RoundedCornerShape(12.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(month.label(formatter.locale), color = AppColors.primaryText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        // pluralize keeps the singular only for exactly one: 1 outing, 0 outings, 3 outings.
        Text(
            pluralize(month.outings, "outing") + " · " + formatter.distance(month.distanceM) + " · " + formatter.duration(month.durationMs),
            color = AppColors.secondaryText,
            style = MaterialTheme.typography.bodySmall,
        )
        Text("Longest outing " + formatter.distance(month.longestOutingM), color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
        // Months with no first hearings show no species line.
        if (month.speciesFirstHeard > 0) {
            // "species" is passed as both forms because the plural is the same word: 1 species, 4
            // species.
            Text(pluralize(month.speciesFirstHeard, "species", "species") + " first heard", color = AppColors.accent, style = MaterialTheme.typography.bodySmall)
        }
        month.quality?.let { QualityShareCard(it) }
    }
}

/** "1 outing", "3 outings". */
fun pluralize(count: Int, word: String, plural: String = word + "s"): String = "$count " + if (count == 1) word else plural

/** Opens the drive of a history card, then hands on to [onClick]. */
class DriveSummaryAction(
    private val history: DriveHistoryState,
    private val summary: DriveSummary,
    private val onClick: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // onClick runs only after openDrive has been called with this card's drive id.
        history.viewModel.openDrive(summary.id)
        onClick()
    }
}

/** A figure of the recap card: its label, then the value. */
@Composable
fun LabeledValue(label: String, value: String) {
    Column {
        Text(label, color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
        Text(value, color = AppColors.primaryText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
    }
}

/** A status line: its label and detail, bold while selected. */
@Composable
fun StatusRow(label: String, detail: String, expanded: Boolean, selected: Boolean) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = if (selected) AppColors.accent else AppColors.primaryText, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
        // Collapsed, the detail is held to one line; expanded, it may wrap without limit.
        Text(detail, color = AppColors.secondaryText, maxLines = if (expanded) Int.MAX_VALUE else 1)
    }
}

/**
 * The life list and the recap: how many species were heard and where first, the recorded
 * outings' figures month by month, and the drives.
 */
@Composable
fun RecapScreen(mapViewModel: MapViewModel) {
    val state by mapViewModel.uiState.collectAsState()
    val units = LocalUnitSystem.current
    // The locale is read from the JVM default on each composition. It is used for month labels and
    // distance formatting.
    val locale = Locale.getDefault()
    // Remembered per view model, so the same history holder survives recomposition and is rebuilt
    // only when a different view model is passed.
    val history = remember(mapViewModel) { DriveHistoryState(mapViewModel) }
    // Drives are ordered newest first by start time, and this one sorted list feeds both the recap
    // and the drive rows.
    val drives = state.drives.sortedByDescending { it.startMs }
    // Keyed on the drives' contents and the life list, because List equality is structural. The
    // current time is read only when those keys change, so the recap's "now" stays fixed until new
    // data arrives.
    val recap = remember(drives, state.lifeList) { recapOf(drives, state.lifeList, System.currentTimeMillis()) }
    val (count, total) = lifeListProgress(state.lifeList)
    val (sections, unrecognised) = lifeListSections(state.lifeList)
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
        item { with(SpeciesHeaderItem(count, total)) { Content() } }
        item { ScannerPanels.SpeciesLists(sections, unrecognised) }
        item { SectionTitle("BY MONTH") }
        // With nothing to recap, one empty state replaces the summary, quality, starved-month and
        // month cards. The drives section below still follows.
        if (recap.isEmpty) {
            item { EmptyState("Nothing to recap yet: record a drive first.", Icons.Filled.History) }
        } else {
            item { MenuContentLambda(units, recap, locale, 3)(this) }
            item { RecapSummaryItem(recap, units, locale, count, total)(this) }
            // The whole-recap quality split and the starved month are each optional, and each adds
            // an item only when present.
            recap.quality?.let { item { QualityShareCard(it) } }
            recap.starvedMonth?.let { item { StarvedMonthCard(it, locale) } }
            // Months are shown in the reverse of recap.months' order.
            val months = recap.months.reversed()
            // No item keys are given, so month rows are identified by position.
            items(months.size, null, { null }, composableLambdaOf(-632812321, ListItemRenderer(months, units, locale, 4)))
        }
        item { SectionTitle("DRIVES") }
        // With no drives, the empty state shows and the items call below adds zero rows.
        if (drives.isEmpty()) item { EmptyState("No drives recorded yet.", Icons.Filled.History) }
        // Each drive row is keyed by its id, so a row keeps its state when newer drives are
        // inserted above it.
        items(drives.size, { i -> drives[i].id }, { null }, composableLambdaOf(-632812321, ListItemRenderer(drives, history, {}, 3)))
    }
}
