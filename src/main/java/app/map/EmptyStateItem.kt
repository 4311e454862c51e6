/*
 * Renders the placeholder row of a lazy list when a receiver has nothing to show, for ADS-B
 * (variant 0) or APRS (variant 1). The constructor picks the variant: passing the signal first
 * selects ADS-B, and passing the message first selects APRS. A non-null message means a missing
 * driver and outranks the hints. Each branch wraps its output in its own replace group, so a
 * change of branch swaps the content.
 */
package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.location.tasks.SignalUiState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import app.compose.compose
import app.radio.AdsbLinkStatus
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class EmptyStateItem : Lambda<Unit>, Function3<LazyItemScope, Composer, Int, Unit> {
    private val variant: Int
    private val signal: SignalUiState
    /**
     * Used only as a flag: its text is never shown, and any non-null value switches to the
     * driver-install error.
     */
    private val message: String?

    constructor(signal: SignalUiState, message: String?) : super(3) {
        variant = 0
        this.signal = signal
        this.message = message
    }

    constructor(message: String?, signal: SignalUiState) : super(3) {
        variant = 1
        this.message = message
        this.signal = signal
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                // When both the changed flags and the composer allow skipping, nothing is emitted
                // and the previous output is kept.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val rtl = signal.adsbLink
                    // A failed or silent link outranks the driver message, and a blank detail
                    // falls back to the link's status message.
                    if (rtl.state == AdsbLinkStatus.FAILED || rtl.state == AdsbLinkStatus.NO_DATA) {
                        p2.startReplaceGroup(1206280184)
                        p2.compose { OverlayRenderer.ErrorMessage(rtl.detail.ifBlank { rtl.statusMessage }) }
                        p2.endReplaceGroup()
                    } else if (message != null) {
                        p2.startReplaceGroup(1206280267)
                        p2.compose { OverlayRenderer.ErrorMessage("Install the RTL2832U driver (Signalware Ltd) to receive ADS-B.") }
                        p2.endReplaceGroup()
                    } else {
                        p2.startReplaceGroup(1206280368)
                        p2.compose { OverlayRenderer.HintMessage("Tap the play button to start receiving aircraft transponders.") { Icon(Icons.Filled.PlayArrow, null) } }
                        p2.endReplaceGroup()
                    }
                }
            }
            else -> {
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else if (message != null) {
                    p2.startReplaceGroup(-1778353324)
                    p2.compose { OverlayRenderer.ErrorMessage("Install the RTL2832U driver (Signalware Ltd) to decode APRS.") }
                    p2.endReplaceGroup()
                } else if (signal.isAprsSdrScanning) {
                    p2.startReplaceGroup(-1778353183)
                    // Once a carrier burst has been counted, the hint says decoding is failing.
                    // Before that it names the region and frequency, e.g. 144800000 Hz shows as
                    // 144.8 MHz.
                    p2.compose { OverlayRenderer.HintMessage(
                        if (signal.aprsSdrBursts > 0L) "Carrier heard, nothing decoded yet \u2014 signal is weak or not AFSK."
                        else "Listening on ${signal.aprsSdrRegion.label} ${signal.aprsSdrRegion.frequencyHz / 1e6} MHz\u2026",
                    ) { Icon(Icons.Filled.PlayArrow, null) } }
                    p2.endReplaceGroup()
                } else {
                    p2.startReplaceGroup(-1778352833)
                    p2.compose { OverlayRenderer.HintMessage("Tap the play button to decode APRS from the air.") { Icon(Icons.Filled.PlayArrow, null) } }
                    p2.endReplaceGroup()
                }
            }
        }
    }
}
