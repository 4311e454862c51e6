/*
 * Composable body that draws the enhanced distance indicator for the stored index and timestamp,
 * with both variants making the same call. The changed and p2 values never reach the indicator,
 * and updateChangedFlags is always given 7.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SignalBadgeContent(private val index: Int, private val changed: Int, private val variant: Int, private val timestamp: Long) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> { updateChangedFlags(7); p1.compose { SignalScreens.EnhancedDistanceIndicator(index, timestamp) } }
            else -> { updateChangedFlags(7); p1.compose { SignalScreens.EnhancedDistanceIndicator(index, timestamp) } }
        }
    }
}
