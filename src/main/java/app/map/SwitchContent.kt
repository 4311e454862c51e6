/*
 * Picks one of four settings sections using the kind value fixed at construction, and renders it
 * inside the captured ColumnScope through compose on the supplied Composer. Kinds 0, 1 and 2
 * select the probing settings, the connection settings and the mesh Wi-Fi section. Any other
 * value, negative ones included, falls through to ConnectionSettingsContent2. Every section
 * receives the same scanner view model and signal UI state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState

/**
 * The field named modifier holds a ColumnScope, not a Modifier.
 */
internal class SwitchContent(
    private val modifier: ColumnScope,
    private val uiState: ScannerViewModel,
    private val listener: SignalUiState,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                val forwardedComposer = composer
                val forwardedChanged = updateChangedFlags(this.changed or 1)
                // Running the section inside with(modifier) makes the stored ColumnScope its
                // receiver.
                forwardedComposer.compose { with(modifier) { renderProbingSettings(uiState, listener) } }
            }

            1 -> {
                val forwardedComposer = composer
                val forwardedChanged = updateChangedFlags(this.changed or 1)
                forwardedComposer.compose { with(modifier) { ConnectionSettingsContent(uiState, listener) } }
            }

            2 -> {
                val forwardedComposer = composer
                val forwardedChanged = updateChangedFlags(this.changed or 1)
                forwardedComposer.compose { with(modifier) { MeshWifiSection(uiState, listener) } }
            }

            else -> {
                val forwardedComposer = composer
                val forwardedChanged = updateChangedFlags(this.changed or 1)
                forwardedComposer.compose { with(modifier) { ConnectionSettingsContent2(uiState, listener) } }
            }
        }
    }
}
