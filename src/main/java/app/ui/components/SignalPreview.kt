/*
 * Renders a fixed sample of the shared signal widgets in one row: an accent badge reading -72 dBm,
 * an 8 dp gap, then the bars. Traced through signalBars, GOOD lights 3 of 4 bars and the
 * description reads "3 of 4 bars, -72 dBm, SNR 9, direct".
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.talsato.model.SignalQuality

/** The shared badge and bars with one sample reading, as the signal cards draw them. */
@Composable
fun signalPreview() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        signalBadge(AppColors.accent, Modifier) { Text("-72 dBm") }
        Spacer(Modifier.width(8.dp))
        signalBars(-72, 9, 0, SignalQuality.GOOD, Modifier)
    }
}
