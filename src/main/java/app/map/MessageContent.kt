/*
 * Renders one of several text blocks as a composable, chosen by `variant` on each invocation.
 * Variants 0 to 3 display the caller's `text` and dereference it with !!, so they throw
 * NullPointerException when it is null. Variants 4, 5 and every other value never display `text`
 * and use it only as a flag. A non-null value shows a fixed driver-installation error through
 * OverlayRenderer.ErrorMessage. Null shows a fixed start hint through OverlayRenderer.HintMessage,
 * with a satellite or radio icon.
 */
package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.SatelliteAlt
import app.theme.AppColors
import app.ui.components.SectionTitle

// Text bodies shown in buttons and list items; `variant` selects the body.
//
//   0 — single-line button label
//   1 — button label in the label typography
//   2 — section title
//   3 — error card (icon + message on a tinted background)
//   4, 5, other — driver notice when `text` is set, otherwise a start hint
class MessageContent(
    val text: String?,
    val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                // softWrap false together with maxLines 1 keeps the label on one line, and any
                // overflow is clipped rather than wrapped.
                Text(text!!, softWrap = false, maxLines = 1)
            }
            1 -> {
                Text(text!!, style = MaterialTheme.typography.labelLarge)
            }
            2 -> {
                SectionTitle(text!!)
            }
            3 -> {
                // Modifier order matters here. The first padding comes before the background, so
                // it becomes a transparent outer margin. The 12 dp padding after it sits inside
                // the tinted rounded shape.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .background(AppColors.error.copy(alpha = 0.15f), RoundedCornerShape(8.dp))
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon uses the full error color, while the background uses the same color
                    // at 15% alpha.
                    Icon(
                        Icons.Filled.Error,
                        contentDescription = "Error",
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.error,
                    )
                    Spacer(Modifier.width(8.dp))
                    // The message uses onSurface rather than the error color, so only the icon and
                    // background carry the error tint.
                    Text(
                        text!!,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            4 -> {
                // Only whether `text` is null matters here. Its contents are never shown, because
                // each branch prints a fixed string.
                if (text != null) {
                    OverlayRenderer.ErrorMessage("Install the RTL2832U driver (Signalware Ltd) to receive CubeSats.")
                } else {
                    // The trailing lambda supplies the hint's leading icon.
                    OverlayRenderer.HintMessage(
                        "Tap the play button to begin UHF/VHF amateur Doppler positioning.",
                    ) { Icon(Icons.Filled.SatelliteAlt, null) }
                }
            }
            // This branch works like variant 4 but with radio-data wording and the SDR source
            // icon.
            5 -> {
                if (text != null) {
                    OverlayRenderer.ErrorMessage("Install the RTL2832U driver (Signalware Ltd) to decode RDS.")
                } else {
                    OverlayRenderer.HintMessage(
                        "Tap the play button to decode a station's Radio Data subcarrier.",
                    ) { Icon(SourceIcons.sdr, null) }
                }
            }
            else -> {
                if (text != null) {
                    OverlayRenderer.ErrorMessage("Install the RTL2832U driver (Signalware Ltd) to receive Orbcomm.")
                } else {
                    OverlayRenderer.HintMessage(
                        "Tap the play button to begin LEO Doppler positioning.",
                    ) { Icon(Icons.Filled.SatelliteAlt, null) }
                }
            }
        }
    }
}
