package app.map

import androidx.compose.runtime.Composable

/**
 * The index is kept but never read; every instance renders the selection mark.
 */
internal class FlagLambda(
    private val index: Int,
    private val flag: Boolean,
) {
    @Composable
    operator fun invoke() {
        SelectionIndicator.Indicator(flag)
    }
}
