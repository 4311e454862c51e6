package app.map

import F.U1_2
import I.e0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.common.BarContent
import app.theme.MapConstants
import e2.j_2

/**
 * Bar surface sized from 48 dp (wide) or [compactBarHeight], plus [innerRail];
 * variant 1 wraps variant 0.
 */
internal class PaddedContentLambda(
    private val isWide: Boolean,
    private val innerRail: Dp,
    private val scrollOffset: e0_2,
    private val windowSizeClass: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only 0 renders the bar directly; any other value reenters with 0, so the recursion is
        // always one level deep.
        when (windowSizeClass) {
            0 -> U1_2.a(
                if (isWide) {
                    // Height is 48 dp plus the rail; with a 16 dp rail the bar is 64 dp tall.
                    c_2.d(Modifier, 48.dp + innerRail)
                } else {
                    c_2.d(Modifier, compactBarHeight + innerRail)
                },
                MapConstants.barBackground,
                Color(0),
                0.dp,
                null,
                BarContent(scrollOffset, isWide, 2),
            )

            else -> j_2.d(1.3f, PaddedContentLambda(isWide, innerRail, scrollOffset, 0))
        }
    }
}
