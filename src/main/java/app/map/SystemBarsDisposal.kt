/*
 * Resets both the status bar and the navigation bar to light icons when the system-bar effect is
 * disposed. With a null controller, dispose does nothing.
 */
package app.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/**
 * SystemBarsEffect's disposal: when the effect leaves, the bars go back to the light icons of the
 * app's dark window ([kind] is the merged lambda's index).
 */
class SystemBarsDisposal(private val controller: WindowInsetsControllerCompat?, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        controller?.isAppearanceLightStatusBars = false
        controller?.isAppearanceLightNavigationBars = false
    }
}
