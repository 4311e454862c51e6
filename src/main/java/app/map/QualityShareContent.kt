package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.talsato.location.QualityShare
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Variant 0 shows the full quality breakdown, others the summary, for the same share.
 */
class QualityShareContent(private val share: QualityShare, private val changed: Int, private val variant: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> SignalScreens.QualityBreakdownCard(share, p1, updateChangedFlags(changed or 1))
            else -> SignalScreens.QualityShareSummary(share, p1, updateChangedFlags(changed or 1))
        }
    }
}
