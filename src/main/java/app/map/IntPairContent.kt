/*
 * Captures two integers and a change mask at construction; invoking it as a composable block
 * renders FoundCounter with the two integers.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class IntPairContent(
    private val first: Int,
    private val second: Int,
    private val changed: Int,
) : ComposeBlock2<Composer, Int> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val forwardedComposer = composer
        val forwardedChanged = updateChangedFlags(this.changed or 1)
        FoundCounter(first, second)
    }
}
