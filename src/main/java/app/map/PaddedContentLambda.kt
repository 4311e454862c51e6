/*
 * Draws the map's bottom bar as a composable lambda. Size class 0 builds a Material NavigationBar
 * filled with MapConstants.barBackground, with a fully transparent content colour, zero tonal
 * elevation and the default window insets, and hands scrollOffset and isWide on to the bar's
 * content lambda. Any other class runs variant 0 again inside LimitFontScale(1.3f), so only class
 * 0 lays out the bar directly.
 */
package app.map

import androidx.compose.foundation.layout.height
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.ComposeLambda2
import app.compose.composableLambdaOf
import app.signal.ui.LimitFontScale
import app.theme.MapConstants

/**
 * Bar surface sized from 48 dp (wide) or [compactBarHeight], plus [innerRail];
 * variant 1 wraps variant 0.
 */
internal class PaddedContentLambda(
    private val isWide: Boolean,
    private val innerRail: Dp,
    private val scrollOffset: MutableIntState,
    private val windowSizeClass: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (windowSizeClass) {
            0 -> NavigationBar(
                if (isWide) {
                    // Example: with innerRail at 16 dp the wide bar is 48 + 16 = 64 dp tall.
                    Modifier.height(48.dp + innerRail)
                } else {
                    // Example: with innerRail at 16 dp the compact bar is 80 + 16 = 96 dp tall.
                    Modifier.height(compactBarHeight + innerRail)
                },
                MapConstants.barBackground,
                Color(0),
                0.dp,
                NavigationBarDefaults.windowInsets,
                composableLambdaOf(-1418462612, ComposeLambda2(scrollOffset, isWide, 2)),
            )

            else -> LimitFontScale(1.3f) { PaddedContentLambda(isWide, innerRail, scrollOffset, 0)() }
        }
    }
}

/** The labelled bar's height on a compact (phone-portrait) window: Material's navigation bar height. */
internal val compactBarHeight = 80.dp
