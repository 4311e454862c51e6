/*
 * Composable body that draws one view of a QualityShare: variant 0 the breakdown card, any other
 * value the summary. Each branch first passes the stored changed flags, with the lowest bit set,
 * through updateChangedFlags; p2 is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose
import com.talsato.location.QualityShare
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class QualityShareContent(private val share: QualityShare, private val changed: Int, private val variant: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> { updateChangedFlags(changed or 1); p1.compose { SignalScreens.QualityBreakdownCard(share) } }
            else -> { updateChangedFlags(changed or 1); p1.compose { SignalScreens.QualityShareSummary(share) } }
        }
    }
}
