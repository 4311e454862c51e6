/*
 * Wraps a colour, a modifier and composable content so that invoking the object renders them
 * through signalBadge, passing each value unchanged.
 */
package app.ui.signal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.signalBadge

internal class SignalBadgeContent(
    private val color: Color,
    private val modifier: Modifier,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        signalBadge(
            color,
            modifier,
            content,
        )
    }
}
