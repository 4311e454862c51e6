/*
 * Renders one row of a lazy list, picked by kind from items at the given index: cell-tower
 * signals, RDS stations, drive summaries or monthly recaps. The fields first and second hold
 * per-kind extras that each branch casts back, so the constructor used must match the kind. Every
 * branch folds the scope and index change checks into dirty and skips when neither changed and the
 * composer is skipping.
 */
package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.compose.compose
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.audio.UnitSystem
import com.talsato.location.DriveSummary
import com.talsato.location.RecapMonth
import com.talsato.model.CellTowerSignal
import com.talsato.model.RdsStation
import java.util.Locale

class ListItemRenderer : (LazyItemScope, Int, Composer, Int) -> Unit {
    val kind: Int
    val items: List<*>
    val second: Any?
    val first: Any?

    constructor(
        items: List<*>,
        devices: SignalUiState,
        viewState: ScannerViewModel
    ) {
        // For the station list, second is the SignalUiState used to find the current station, and
        // first is the ScannerViewModel that tunes on tap.
        this.kind = 2
        this.items = items
        this.second = devices
        this.first = viewState
    }

    /**
     * Used for every kind except 2. For kinds 0 and 1, units must be the identity-to-strength map
     * and today the SignalUiState. For kind 3 they are the DriveHistoryState and the click
     * callback. For the remaining kinds they are the UnitSystem and the Locale.
     */
    constructor(
        items: List<*>,
        units: Any?,
        today: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.items = items
        this.first = units
        this.second = today
    }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                var dirty = changed
                if ((changed and 0xE) == 0) dirty = (if (composer.changed(scope)) 4 else 2) or changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                // Skip when neither the scope nor the index changed.
                if ((dirty and 0x2DB) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 0 requires items to be an ArrayList and fails with a cast error
                    // otherwise; kind 1 accepts any List.
                    val signal = (items as ArrayList<*>)[index] as CellTowerSignal
                    val identity = cellIdentity(signal)
                    // The strength is looked up by the cell's identity. A missing entry gives
                    // null, which SignalRow receives as is.
                    val strength = (first as Map<*, *>)[identity] as Float?
                    val nsaMatch = findNsaMatch(second as SignalUiState, signal)
                    composer.compose { SignalRow(signal, strength, nsaMatch) }
                }
            }
            1 -> {
                var dirty = changed
                if ((changed and 0xE) == 0) dirty = (if (composer.changed(scope)) 4 else 2) or changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x2DB) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val signal2 = items[index] as CellTowerSignal
                    val identity2 = cellIdentity(signal2)
                    val strength2 = (first as Map<*, *>)[identity2] as Float?
                    val nsaMatch2 = findNsaMatch(second as SignalUiState, signal2)
                    composer.compose { SignalRow(signal2, strength2, nsaMatch2) }
                }
            }
            2 -> {
                var dirty = changed
                if ((changed and 0xE) == 0) dirty = (if (composer.changed(scope)) 4 else 2) or changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x2DB) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val station = items[index] as RdsStation
                    val current = (second as SignalUiState).fmRdsStation
                    // Stations are compared by PI code, not by frequency. With no station tuned,
                    // no row is current.
                    val isCurrent = current != null &&
                        station.piCode == current.piCode
                    val viewModel = first as ScannerViewModel
                    // A tap tunes the FM receiver to the station.
                    composer.compose { RdsStationItem(station, isCurrent) { viewModel.setFmFrequency(station.freqHz) } }
                }
            }
            3 -> {
                var dirty = changed
                if ((changed and 0xE) == 0) dirty = (if (composer.changed(scope)) 4 else 2) or changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x2DB) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val summary = items[index] as DriveSummary
                    @Suppress("UNCHECKED_CAST")
                    val onClick = second as () -> Unit
                    // The same onClick from second is shared by every drive card, while the card's
                    // action is built per row around this summary.
                    val history = first as DriveHistoryState
                    composer.compose { DriveSummaryCard(
                        summary,
                        history,
                        DriveSummaryAction(history, summary, onClick, 7),
                    ) }
                }
            }
            else -> {
                var dirty = changed
                if ((changed and 0xE) == 0) dirty = (if (composer.changed(scope)) 4 else 2) or changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x2DB) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = items[index] as RecapMonth
                    // A new RecapFormatter is built for each row from the shared unit system and
                    // locale.
                    val units = first as UnitSystem
                    val locale = second as Locale
                    composer.compose { MonthRecapCard(data, RecapFormatter(units, locale)) }
                }
            }
        }
    }
}
