/*
 * Shared Compose building blocks for list and signal screens: a tinted badge, a four-bar signal
 * meter, count and empty-state rows, role-based text styles and a ground-speed panel. Each is
 * stateless and draws only from its arguments, AppColors and the Material theme, so callers
 * control placement through modifiers or the surrounding layout. The text helpers fix padding and
 * typography per role. GroundSpeedPanel builds its readout from two of them, LabelText and
 * CaptionText.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.signal.ui.toColor
import app.theme.AppColors
import com.talsato.model.GroundSpeedReadout
import com.talsato.model.SignalQuality

/** A small tinted chip around [content], which draws in [color]. */
@Composable
fun signalBadge(color: Color, modifier: Modifier, content: @Composable () -> Unit) {
    // The background is the badge colour at 15% alpha, so the chip reads as a faint wash of the
    // same hue its content is drawn in.
    Box(
        modifier = modifier
            .background(color.copy(alpha = 0.15f), RoundedCornerShape(3.dp))
            .padding(horizontal = 4.dp, vertical = 1.dp),
    ) {
        // Providing LocalContentColor lets Text and Icon children that set no colour of their own
        // pick up [color] without the caller passing it.
        CompositionLocalProvider(LocalContentColor provides color) { content() }
    }
}

/**
 * Four rising bars; as many light up as the quality earns (EXCELLENT four, VERY_POOR one,
 * UNKNOWN none), in the quality's colour. The readings go to the content description.
 */
@Composable
fun signalBars(rssi: Int, snr: Int, hopsAway: Int, quality: SignalQuality, modifier: Modifier) {
    // POOR and VERY_POOR both light one bar, so the bar count alone does not tell them apart.
    val lit = when (quality) {
        SignalQuality.EXCELLENT -> 4
        SignalQuality.GOOD -> 3
        SignalQuality.FAIR -> 2
        SignalQuality.POOR, SignalQuality.VERY_POOR -> 1
        SignalQuality.UNKNOWN -> 0
    }
    // Example: rssi -72, snr 9, hopsAway 0 and GOOD give "3 of 4 bars, -72 dBm, SNR 9, direct".
    // With rssi Int.MIN_VALUE and hopsAway -1, only "SNR 9" is left after the bar count.
    val description = buildList {
        if (rssi != Int.MIN_VALUE) add("$rssi dBm")
        add("SNR $snr")
        // A negative hop count is left out entirely, and zero hops reads as "direct" rather than
        // "0 hops".
        if (hopsAway >= 0) add(if (hopsAway == 0) "direct" else "$hopsAway hops")
    }.joinToString(", ")
    Row(
        modifier = modifier.semantics { contentDescription = "$lit of 4 bars, $description" },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // Bar n is 4·n dp tall (4, 8, 12, 16 dp) and the row aligns them at the bottom, which
        // forms the staircase. Bars above the lit count fall back to surfaceVariant.
        for (bar in 1..4) {
            Box(
                Modifier
                    .width(4.dp)
                    .height((4 * bar).dp)
                    .background(if (bar <= lit) quality.toColor() else MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(1.dp)),
            )
        }
    }
}

/** "N label" for a list, with a spinner while [active] and an optional second line. */
@Composable
fun CountRow(count: Int, singular: String, active: Boolean, description: String? = null) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("$count $singular", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
            // The spinner and its spacer exist only while active, so the first line widens when
            // activity starts.
            if (active) {
                Spacer(Modifier.width(8.dp))
                CircularProgressIndicator(Modifier.size(12.dp), color = AppColors.accent, strokeWidth = 2.dp)
            }
        }
        // A null description adds no second line at all, not an empty one.
        if (description != null) {
            Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The placeholder of an empty list: an icon over a line of text. */
@Composable
fun EmptyState(text: String, icon: ImageVector) {
    Column(
        Modifier.fillMaxWidth().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description because the text below carries the meaning for
        // accessibility.
        Icon(icon, contentDescription = null, modifier = Modifier.size(40.dp), tint = AppColors.muted)
        Spacer(Modifier.height(8.dp))
        Text(text, color = AppColors.muted, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A section's heading in small capitals of its source's colour. */
@Composable
fun SectionTitle(text: String, color: Color = AppColors.accent) {
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 4.dp),
        color = color,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** A list heading. */
@Composable
fun TitleText(text: String) {
    Text(text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = AppColors.primaryText, style = MaterialTheme.typography.titleMedium)
}

/** A label over a value or a group, in the label style. */
@Composable
fun LabelText(text: String) {
    Text(text, color = AppColors.secondaryText, style = MaterialTheme.typography.labelMedium)
}

/** A small caption, muted unless [color] is given. */
@Composable
fun CaptionText(text: String, color: Color = AppColors.muted) {
    Text(text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = color, style = MaterialTheme.typography.labelSmall)
}

/** The ground speed and where it came from; [showInputs] adds the step cadence and length and the PDR and RF speeds. */
@Composable
fun GroundSpeedPanel(readout: GroundSpeedReadout, showInputs: Boolean) {
    Column {
        // Locale.US pins the decimal separator to a point whatever the device locale. For example,
        // 1.24 m/s prints as "1.2 m/s (" followed by the source's name and ")".
        LabelText(String.format(java.util.Locale.US, "%.1f m/s (%s)", readout.speedMps, readout.source.name))
        if (showInputs) {
            // A missing PDR or RF speed prints as an em dash, so the caption keeps its shape when
            // one source has no estimate.
            fun speed(v: Float?) = v?.let { String.format(java.util.Locale.US, "%.1f", it) } ?: "—"
            CaptionText(String.format(java.util.Locale.US, "%.2f Hz · %.2f m · PDR %s · RF %s",
                readout.cadenceHz, readout.stepLengthM, speed(readout.pdrSpeedMps), speed(readout.rfSpeedMps)))
        }
    }
}
