/*
 * Holds three behaviours in one (Any?) -> Unit class, chosen by variant, and they share six
 * untyped slots that each branch casts back. Variant 0 fills a LazyListScope with a signal list: a
 * header, an optional satellite summary, then cell, primary, secondary, grouped and linked, nearby
 * and other sections, each capped at a few rows, and an empty placeholder. Variant 1 adds dismiss,
 * expand and collapse actions to a bottom sheet's semantics. Any other variant places measured
 * children in a box. The six-argument constructor always sets variant 1, while the seven-argument
 * one takes its variant from the caller.
 */
package app.map

import app.radio.SignalComparator
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.layout.placeInBox
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import app.common.ScopedAction
import app.location.tasks.SignalUiState
import app.radio.ScanPhase
import com.talsato.model.CellTowerSignal
import com.talsato.model.NtnTier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState

class SatelliteStatusContent : (Any?) -> Unit {
    /**
     * Selects the branch in invoke. Each branch reads the slots below with its own meaning, so the
     * stored values must match the chosen variant.
     */
    val variant: Int
    val first: Any?
    val items: Any?
    val second: Any?
    val fourth: Any?
    val fifth: Any?
    val third: Any?

    constructor(
        sheetState: SheetState,
        dismissLabel: String,
        expandLabel: String,
        collapseLabel: String,
        onDismiss: () -> Unit,
        scope: CoroutineScope,
    ) {
        // For the sheet, items, second and fourth hold the dismiss, expand and collapse labels,
        // fifth holds the dismiss callback and third the scope.
        variant = 1
        first = sheetState
        items = dismissLabel
        second = expandLabel
        fourth = collapseLabel
        fifth = onDismiss
        third = scope
    }

    constructor(
        first: Any?,
        items: List<*>,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        variant: Int,
    ) {
        // For variant 0, first is the SignalUiState, items and second are row lists, third a
        // CoroutineScope, fourth a PagerState and fifth a Map. For placement, first holds the
        // placeables, items the measurables, second the MeasureScope, third and fourth two IntRefs
        // and fifth the BoxMeasurePolicy.
        this.variant = variant
        this.first = first
        this.items = items
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val scope = p1 as LazyListScope
                val coroutineScope = third as CoroutineScope
                val listState = fourth as PagerState
                val state = first as SignalUiState
                scope.item(
                    content = composableLambdaInstance(
                        -1713974549, true, HeaderContent(state, coroutineScope, listState, 1)))
                // NTN tiers are counted over the whole cell list before the two-row cap below, so
                // the summary can count more cells than the section shows.
                val cells: List<CellTowerSignal> = state.cellTowerItems
                val confirmed = cells.count { it.ntnTier == NtnTier.CONFIRMED }
                val inferred = cells.count { it.ntnTier == NtnTier.INFERRED }
                val satellite = state.satellite
                // Example: with no satellite, 1 confirmed cell and 3 inferred cells, the summary
                // is "1 D2C cell", then a middle dot, then "~3 possible D2C cells". When none of
                // the three is present, the summary is null and no item is added.
                val summary: String? =
                    if (satellite == null && confirmed == 0 && inferred == 0) {
                        null
                    } else {
                        val parts = ArrayList<String>()
                        if (satellite != null) {
                            parts.add("ON SATELLITE")
                            val name = satellite.name
                            if (name != null) {
                                parts.add(name)
                            }
                            val services = ArrayList<String>()
                            // Service codes 1 to 6 map to names and any other code is skipped, so
                            // a satellite with only unknown codes adds no services part.
                            for (service in satellite.services) {
                                val label =
                                    when (service) {
                                        1 -> "voice"
                                        2 -> "data"
                                        3 -> "sms"
                                        4 -> "video"
                                        5 -> "emergency"
                                        6 -> "mms"
                                        else -> null
                                    }
                                if (label != null) {
                                    services.add(label)
                                }
                            }
                            var joined: String? = services.joinToString("/")
                            // A join of no names gives an empty string, which becomes null so that
                            // no empty part sits between separators.
                            if (joined!!.length <= 0) {
                                joined = null
                            }
                            if (joined != null) {
                                parts.add(joined)
                            }
                        }
                        val suffix = "s"
                        if (confirmed > 0) {
                            // The trailing s is added for every count other than 1.
                            parts.add("$confirmed D2C cell" + (if (confirmed == 1) "" else "s"))
                        }
                        if (inferred > 0) {
                            parts.add("~$inferred possible D2C cell" + (if (inferred == 1) "" else suffix))
                        }
                        parts.joinToString(" \u00b7 ")
                    }
                if (summary != null) {
                    scope.item(content = composableLambdaInstance(238482443, true, SummaryText(summary, 2)))
                }
                if (!cells.isEmpty()) {
                    scope.item(content = SignalSectionHeaders.cellsHeader)
                    // Cells are sorted with SignalComparator(22) and only the first two are shown.
                    // The map from fifth is passed to every cell row.
                    val rows = cells.sortedWith(SignalComparator(22)).take(2)
                    val map = fifth as Map<*, *>
                    // The two IndexedItemLambda instances fill the key and contentType parameters
                    // of LazyListScope.items for each index, and the composable fills itemContent.
                    scope.items(
                        rows.size,
                        IndexedItemLambda(20, rows),
                        IndexedItemLambda(21, rows),
                        composableLambdaInstance(-632812321, true, CellRowContent(rows, map, state, 1)),
                    )
                }
                // Whether this section appears depends on state.primaryEntries, but its rows are
                // the first three of the list held in items, in their given order.
                if (!state.primaryEntries.isEmpty()) {
                    scope.item(content = SignalSectionHeaders.primaryHeader)
                    val rows = (items as List<*>).take(3)
                    scope.items(
                        rows.size,
                        IndexedItemLambda(22, rows),
                        IndexedItemLambda(23, rows),
                        composableLambdaInstance(-632812321, true, SignalRowContent(10, rows)),
                    )
                }
                // The same pattern as the primary section, except that the rows come from the list
                // in second.
                if (!state.secondaryEntries.isEmpty()) {
                    scope.item(content = SignalSectionHeaders.secondaryHeader)
                    val rows = (second as List<*>).take(3)
                    scope.items(
                        rows.size,
                        IndexedItemLambda(10, rows),
                        IndexedItemLambda(11, rows),
                        composableLambdaInstance(-632812321, true, SignalRowContent(5, rows)),
                    )
                }
                val grouped = state.groupedEntries
                val groupedEmpty = grouped.isEmpty()
                val linked = state.linkedEntries
                // One header covers both lists and appears when either has entries. Grouped rows
                // are sorted and capped at two, while linked rows keep their order and are also
                // capped at two.
                if (!groupedEmpty || !linked.isEmpty()) {
                    scope.item(content = SignalSectionHeaders.groupedHeader)
                    val rows = grouped.sortedWith(SignalComparator(11)).take(2)
                    scope.items(
                        rows.size,
                        IndexedItemLambda(12, rows),
                        IndexedItemLambda(13, rows),
                        composableLambdaInstance(-632812321, true, SignalRowContent(6, rows)),
                    )
                    val linkedRows = linked.take(2)
                    scope.items(
                        linkedRows.size,
                        IndexedItemLambda(14, linkedRows),
                        IndexedItemLambda(15, linkedRows),
                        composableLambdaInstance(-632812321, true, SignalRowContent(7, linkedRows)),
                    )
                }
                // The nearby and other sections follow the same pattern: a header only when the
                // list is non-empty, then the first two rows after sorting.
                val nearby = state.nearbyEntries
                if (!nearby.isEmpty()) {
                    scope.item(content = SignalSectionHeaders.nearbyHeader)
                    val rows = nearby.sortedWith(SignalComparator(1)).take(2)
                    scope.items(
                        rows.size,
                        IndexedItemLambda(16, rows),
                        IndexedItemLambda(17, rows),
                        composableLambdaInstance(-632812321, true, SignalRowContent(8, rows)),
                    )
                }
                val other = state.otherEntries
                if (!other.isEmpty()) {
                    scope.item(content = SignalSectionHeaders.otherHeader)
                    val rows = other.sortedWith(SignalComparator(0)).take(2)
                    scope.items(
                        rows.size,
                        IndexedItemLambda(18, rows),
                        IndexedItemLambda(19, rows),
                        composableLambdaInstance(-632812321, true, SignalRowContent(9, rows)),
                    )
                }
                // The empty placeholder only shows while no scan is running.
                if (state.entryCount() == 0 && !state.hasResults() && !state.busy) {
                    // Example: with no entries, no results, not busy and phase FAILED, the
                    // placeholder shows. Any phase other than IDLE or FAILED shows nothing.
                    val phase = state.scan.phase
                    if (phase == ScanPhase.IDLE || phase == ScanPhase.FAILED) {
                        scope.item(content = SignalSectionHeaders.emptyPlaceholder)
                    }
                }
            }

            1 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val onDismiss = fifth as () -> Unit
                // Dismiss is always offered, and CallbackAction wraps onDismiss.
                receiver.dismiss(items as String, CallbackAction(onDismiss, 1))
                val sheetState = first as SheetState
                val scope = third as CoroutineScope
                // A partially expanded sheet offers expand. Otherwise it offers collapse only if a
                // partially expanded anchor exists, so a sheet without that anchor gets dismiss
                // alone.
                if (sheetState.anchoredDraggableState.currentValue == SheetValue.PartiallyExpanded) {
                    receiver.expand(second as String, SheetAction(sheetState, scope, sheetState, 14))
                } else if (sheetState.anchoredDraggableState.anchors.hasAnchorFor(SheetValue.PartiallyExpanded)) {
                    receiver.collapse(fourth as String, ScopedAction(17, sheetState, scope))
                }
            }

            else -> {
                val placementScope = p1 as Placeable.PlacementScope
                val placeables = first as Array<*>
                var index = 0
                // Placeables and measurables are paired by position through index, so items needs
                // at least as many measurables as first has placeables.
                for (placeable in placeables) {
                    placementScope.placeInBox(
                        placeable as Placeable,
                        (items as List<*>)[index] as Measurable,
                        (second as MeasureScope).layoutDirection,
                        (third as Ref.IntRef).element,
                        (fourth as Ref.IntRef).element,
                        (fifth as BoxMeasurePolicy).alignment,
                    )
                    index++
                }
            }
        }
    }
}
