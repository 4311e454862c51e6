/*
 * Holds RSSI, SNR, hop count, signal quality and a modifier, and invoking the object renders them
 * with signalBars in that same argument order.
 */
package app.ui.signal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.signalBars
import com.talsato.model.SignalQuality

internal class SignalBarsContent(
    private val rssi: Int,
    private val snr: Int,
    private val hopsAway: Int,
    private val signalQuality: SignalQuality,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        signalBars(rssi, snr, hopsAway, signalQuality, modifier)
    }
}
