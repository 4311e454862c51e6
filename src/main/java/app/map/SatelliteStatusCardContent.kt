/*
 * Calls one of two satellite cards again with the captured status and timestamp when Compose
 * restarts the group.
 */
package app.map

import app.compose.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.location.tasks.SatelliteState

/** Recomposition restart for the two satellite status cards; [kind] selects the card. */
class SatelliteStatusCardContent(
    private val status: SatelliteState,
    private val timestamp: Long,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val next = updateChangedFlags(changed or 1)
        // Kind 0 calls the detailed status card. Any other value calls the summary card.
        if (kind == 0) {
            composer.compose { SatelliteStatusCard(status, timestamp) }
        } else {
            composer.compose { SatelliteSummaryCard(status, timestamp) }
        }
    }
}
