/*
 * Renders signalPreview when invoked; the class holds no state.
 */
package app.ui.signal

import androidx.compose.runtime.Composable
import app.ui.components.signalPreview

internal class SignalInfoPreview {
    @Composable
    operator fun invoke() {
        signalPreview()
    }
}
