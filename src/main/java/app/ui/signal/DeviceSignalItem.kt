/*
 * Renders one Bluetooth device as a row: a left block with identity details and a right block with
 * the RSSI reading, followed by a full-width strength bar. The device type picks the icon, and the
 * signal-quality colour is computed once and reused for the icon tint and the RSSI number. Every
 * optional detail (address count, peer badge, link type, address, manufacturer, TX power,
 * distance) is drawn only when its own condition holds, so an item can range from a single name
 * line to several lines. addressCount is supplied by the caller and is not read from the signal.
 */
package app.ui.signal

import app.signal.ui.PeerBadge
import app.signal.ui.SignalStrengthBar
import app.signal.ui.toColor
import app.theme.NordicAurora3
import app.theme.NordicFrost2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Laptop
import androidx.compose.material.icons.filled.LocationSearching
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.material.icons.filled.Speaker
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.filled.Watch
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsato.model.BluetoothSignal
import com.talsato.model.BtDeviceType
import com.talsato.model.BtType
import app.theme.LocalUnitSystem

/** Individual Bluetooth device with signal info. */
@Composable
fun DeviceSignalItem(
    signal: BluetoothSignal,
    addressCount: Int
) {
    // The when has no else branch, so it must cover every BtDeviceType; adding a new enum value
    // breaks compilation until it gets an icon here.
    val typeIcon = when (signal.deviceType) {
        BtDeviceType.HEADPHONES -> Icons.Filled.Headphones
        BtDeviceType.PHONE -> Icons.Filled.Smartphone
        BtDeviceType.WATCH -> Icons.Filled.Watch
        BtDeviceType.LAPTOP -> Icons.Filled.Laptop
        BtDeviceType.SPEAKER -> Icons.Filled.Speaker
        BtDeviceType.KEYBOARD_MOUSE -> Icons.Filled.Keyboard
        BtDeviceType.TV -> Icons.Filled.Tv
        BtDeviceType.TRACKER -> Icons.Filled.LocationSearching
        BtDeviceType.GENERIC -> Icons.Filled.Devices
    }
    // The raw enum name, e.g. "KEYBOARD_MOUSE", serves only as the icon's accessibility
    // description and is never shown as text.
    val typeLabel = signal.deviceType.name
    val qualityColor = signal.signalQuality.toColor()

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1f), this column takes whatever width the right-hand RSSI column leaves,
            // so long names shrink this side rather than push the reading off screen.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        typeIcon,
                        contentDescription = typeLabel,
                        modifier = Modifier.size(18.dp),
                        tint = qualityColor,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f, fill = false) lets the name use at most the leftover row width
                    // and ellipsize, without stretching when short, so the chips after it stay
                    // visible next to the name.
                    Text(
                        signal.displayName,
                        modifier = Modifier.weight(1f, fill = false),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The chip appears only for two or more addresses; with a count of 0 or 1
                    // nothing is added.
                    if (addressCount > 1) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            "${addressCount} ADDR",
                            color = NordicFrost2,
                            fontSize = 10.sp,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    // Badge for signals reported by a peer
                    if (signal.fromPeer) {
                        // Each chip brings its own leading spacer inside its condition, so absent
                        // chips leave no stray gaps.
                        Spacer(modifier = Modifier.width(6.dp))
                        PeerBadge()
                    }
                    // The link type is hidden when it is UNKNOWN; otherwise its enum name is shown
                    // as a small tag.
                    if (signal.type != BtType.UNKNOWN) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            signal.type.name,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 10.sp,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                // Address line only for devices with a distinct name
                if (signal.hasDistinctName) {
                    // For a device seen under several addresses, no single address is
                    // representative, so the count is shown instead; e.g. addressCount 3 gives "3
                    // rotating addresses".
                    val macLabel = if (addressCount > 1) {
                        "$addressCount rotating addresses"
                    } else {
                        signal.address
                    }
                    Text(
                        macLabel,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // The manufacturer line is skipped when it is null or equal to the display name,
                // which avoids printing the same text twice.
                signal.manufacturer
                    ?.takeIf { it != signal.displayName }
                    ?.let {
                        Text(
                            it,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                // TX Power
                if (signal.txPowerLevel != Int.MIN_VALUE) {
                    Text(
                        "TX Power: ${signal.txPowerLevel} dBm",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                // When the RSSI is not valid, "n/a" is shown, but it is still tinted with the
                // quality colour.
                Text(
                    if (signal.hasValidRssi) "${signal.rssi}" else "n/a",
                    color = qualityColor,
                    style = MaterialTheme.typography.headlineMedium.copy(fontFamily = FontFamily.Monospace),
                )
                Text(
                    "dBm",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                // Distance is optional; when present, it is widened to Double and formatted by the
                // unit system from the composition, with a leading "~" to mark it as an estimate.
                signal.estimatedDistanceMeters?.let { dist ->
                    Text(
                        "~${LocalUnitSystem.current.formatDistance(dist.toDouble())}",
                        color = NordicAurora3,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The bar maps RSSI onto -100..-30 dBm; for example, -65 falls exactly halfway, since (−65
        // + 100) / 70 = 0.5. It receives signal.rssi even when hasValidRssi is false.
        SignalStrengthBar(
            value = signal.rssi,
            min = -100,
            max = -30,
            signal.signalQuality
        )
    }
}
