/*
 * Runs as a composable callback that takes a composer and change flags, and composes one of two
 * panels for the target, chosen by the fixed mode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose
import app.radio.WaterfallStatus

/** Recomposition callback that redraws one of two spectrum panels for [target]. */
class ActionDispatchLambda(
    private val mode: Int,
    private val target: WaterfallStatus,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Mode 0 shows the carrier list; every other value shows the status message.
        when (mode) {
            0 -> { updateChangedFlags(9); p1.compose { showCarrierList(target) } }
            else -> { updateChangedFlags(9); p1.compose { showStatusMessage(target) } }
        }
    }
}
