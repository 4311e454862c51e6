/*
 * Draws the waterfall panel from a held signal-graph bitmap and waterfall status each time it is
 * invoked as a two-argument composable lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose
import app.ui.signal.SignalGraphBitmap
import app.radio.WaterfallStatus
import kotlin.jvm.internal.Lambda

class ScreenStateContent(
    @JvmField val screenData: SignalGraphBitmap,
    @JvmField val screenParams: WaterfallStatus,
    flags: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Every kind redraws the same panel with fixed restart flags.
        val updatedFlags = updateChangedFlags(73)
        // No skip check comes first, so each invocation composes the panel again with the current
        // bitmap and status.
        composer.compose { WaterfallScreen.WaterfallPanel(screenData, screenParams) }
    }
}
