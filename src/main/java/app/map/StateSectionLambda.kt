/*
 * Composable lambda that shows the WiFi section for section 0, or for any other value the SDR
 * status card with false as its third argument. Both read the same SignalUiState.
 */
package app.map

import androidx.compose.runtime.Composable
import app.location.tasks.ScannerViewModel as SignalActions
import app.location.tasks.SignalUiState

/** Renders one of the two state sections, chosen by [section]. */
internal class StateSectionLambda(
    private val state: SignalUiState,
    private val actions: SignalActions,
    private val section: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (section) {
            0 -> WifiSection(state)
            else -> SdrStatusCard(state, actions, false)
        }
    }
}
