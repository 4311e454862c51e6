/*
 * A composable wrapper that picks a signal section by kind: 0 shows the filter section, 1 the list
 * section, and any other value the settings section, each given both view models.
 */
package app.map

import androidx.compose.runtime.Composable
import app.model.SettingsViewModel
import app.model.SignalViewModel

class ListItemLambda(
    private val state: SignalViewModel,
    private val options: SettingsViewModel,
    private val flags: Int,
    private val kind: Int
) {
    @Composable
    fun invoke() {
        when (kind) {
            0 -> SignalFilterSection(state, options)
            1 -> SignalListSection(state, options)
            else -> SignalSettingsSection(state, options)
        }
    }
}
