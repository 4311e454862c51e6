/*
 * Renders the info card for one GaldevelSignal: an outer row with a left column that fills the
 * leftover width and an end-aligned right column, followed by a spacer and an SNR bar. Optional
 * lines appear only when their data is present: coordinates when hasPosition is true, hop text
 * when hopsAway is zero or more, and distance when estimatedDistanceMeters is non-null.
 * Float.MAX_VALUE in snr counts as no reading and hides both the SNR figure and the bar.
 * Coordinate and distance text are formatted by the composition locals LocalCoordFormat and
 * LocalUnitSystem, so the caller's theme decides how they look. SignalInfoCardContent instead
 * hands the whole card to GaldevelSignalCard.
 */
package app.ui.signal

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.signal.ui.GaldevelSignalCard
import app.signal.ui.QualityDot
import app.signal.ui.toColor
import app.theme.AppColors
import app.theme.LocalCoordFormat
import app.theme.LocalUnitSystem
import com.talsato.model.GaldevelSignal
import java.util.Locale

/**
 * Content of the signal info card: quality badge and name, node id and short name,
 * optional position and hop count on the left; SNR and estimated distance on the
 * right; followed by an animated SNR bar.
 */
internal class SignalInfoContent(
    private val signal: GaldevelSignal,
) {
    /**
     * The row, spacer and progress bar are emitted without a wrapping layout, so how they stack
     * depends on the parent composable that invokes this.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives this column all the width the right column does not need, which
            // pushes the SNR figures to the far edge.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    QualityDot(signal.signalQuality)
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = signal.displayName,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "${signal.nodeId}  ${signal.shortName}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                if (signal.hasPosition) {
                    val coordFormat = LocalCoordFormat.current
                    Text(
                        text = coordFormat.format(signal.lat, signal.lon, null),
                        color = AppColors.InfoAccent,
                        style = MaterialTheme.typography.labelMedium.copy(fontFamily = FontFamily.Monospace),
                    )
                }
                // A negative hopsAway hides the line; 0 shows "Direct" in the DirectLink colour,
                // and 3 shows "3 hops" in the variant colour.
                if (signal.hopsAway >= 0) {
                    val hopsText = if (signal.hopsAway == 0) "Direct" else "${signal.hopsAway} hops"
                    Text(
                        text = hopsText,
                        color = if (signal.hopsAway == 0) AppColors.DirectLink else MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                // Exact equality with Float.MAX_VALUE marks a missing SNR; the "%+.1f" format
                // always shows a sign, so 6.0 prints "+6.0" and -7.5 prints "-7.5".
                if (signal.snr != Float.MAX_VALUE) {
                    Text(
                        text = String.format(Locale.US, "%+.1f", signal.snr),
                        color = signal.signalQuality.toColor(),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.headlineMedium.copy(fontFamily = FontFamily.Monospace),
                    )
                    Text(
                        text = "SNR",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // Shown only when a distance estimate exists; the value is widened to Double
                // before formatDistance is called.
                signal.estimatedDistanceMeters?.let { meters ->
                    Text(
                        text = LocalUnitSystem.current.formatDistance(meters.toDouble()),
                        color = AppColors.InfoAccent,
                        style = MaterialTheme.typography.labelMedium.copy(fontFamily = FontFamily.Monospace),
                    )
                }
            }
        }
        Spacer(Modifier.height(6.dp))
        // Uses the same missing-SNR check as the text above; when it fails, the animation state is
        // never created and no bar is drawn.
        if (signal.snr != Float.MAX_VALUE) {
            // Maps an SNR of -20..10 dB onto the 0..1 bar range.
            val snrProgress by animateFloatAsState(
                targetValue = ((signal.snr + 20f) / 30f).coerceIn(0f, 1f),
                animationSpec = tween(600),
                label = "snr_bar",
            )
            // Worked value: an SNR of -5 gives (-5 + 20) / 30 = 0.5, half the bar, while -25
            // clamps to 0 and 12 clamps to 1. When snr changes, the bar animates over 600 ms
            // toward the new target.
            LinearProgressIndicator(
                progress = { snrProgress },
                modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
                color = signal.signalQuality.toColor(),
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
            )
        }
    }
}

/**
 * An alternative entry point that passes the signal straight to GaldevelSignalCard instead of
 * laying out the fields itself.
 */
internal class SignalInfoCardContent(
    private val signal: GaldevelSignal,
) {
    @Composable
    operator fun invoke() {
        GaldevelSignalCard(signal)
    }
}
