/*
 * Renders one list row for a tracked radio signal. It picks one of three Compose layouts from an
 * integer kind and casts the untyped signal to the matching model class. Each layout puts
 * identifying text in a weighted left column and live readings in a right-aligned column.
 * Coordinate format and unit system come from composition locals, so rows follow the current
 * settings without extra parameters. Optional fields are drawn only when present: Int.MIN_VALUE,
 * blank or empty strings and nulls hide a line instead of printing a placeholder. The caller must
 * pass a kind that matches the runtime type of signal.
 */
package app.ui.signal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Router
import androidx.compose.material.icons.filled.WifiTethering
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.audio.UnitSystem
import app.signal.ui.AprsSourceBadge
import app.signal.ui.PeerBadge
import app.signal.ui.SignalStrengthBar
import app.signal.ui.toColor
import app.theme.HighlightColor
import app.theme.LocalCoordFormat
import app.theme.LocalUnitSystem
import app.theme.PositionColor
import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import com.talsato.model.WiFiDeviceType
import com.talsato.model.WiFiSignal
import java.util.Locale
import kotlin.math.roundToLong

// kind selects the layout: 0 = ADS-B, 1 = APRS, anything else = Wi-Fi
@Composable
fun SignalRowContent(signal: Any, kind: Int) {
    // Each branch casts with as, which throws ClassCastException if kind and the signal's real
    // type disagree; no type check comes first.
    when (kind) {
        0 -> {
            val adsb = signal as AdsbSignal
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the text column all width left after the right column is
                // measured, so long names cannot overlap the readings.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = adsb.displayName,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        text = adsb.icao,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The coordinate line appears only when hasPosition is true; lat and lon are
                    // then read straight from adsb.
                    adsb.takeIf {
                        it.hasPosition
                    }?.let {
                        Text(
                            text = LocalCoordFormat.current.format(adsb.lat, adsb.lon, null),
                            color = PositionColor,
                            style = MaterialTheme.typography.labelMedium.copy(fontFamily = FontFamily.Monospace)
                        )
                    }
                    // Altitude appears only when altitudeMeters is non-null, while the displayed
                    // figure is built from altitudeFt.
                    adsb.takeIf {
                        it.altitudeMeters != null
                    }?.let {
                        val units = LocalUnitSystem.current
                        val altitudeFt = adsb.altitudeFt
                        // Metric divides feet by 3.280839895013123 feet per meter and rounds to
                        // whole meters, so 35000 ft becomes 10668 m. Any other unit system prints
                        // feet unchanged. %,d groups digits with the default locale's separator,
                        // for example "35,000 ft" in an English locale.
                        val alt = when (units) {
                            UnitSystem.Metric -> String.format(
                                Locale.getDefault(),
                                "%,d m",
                                (altitudeFt / 3.280839895013123).roundToLong()
                            )

                            else -> String.format(
                                Locale.getDefault(),
                                "%,d ft",
                                altitudeFt
                            )
                        }
                        Text(
                            text = alt,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
                        )
                    }
                }
                // End alignment keeps the numeric readings flush with the row's right edge.
                Column(horizontalAlignment = Alignment.End) {
                    // Int.MIN_VALUE marks an unknown speed; the number and its "kts" label are
                    // shown or hidden together.
                    adsb.takeIf {
                        it.speedKts != Int.MIN_VALUE
                    }?.let {
                        Text(
                            text = "${adsb.speedKts}",
                            color = HighlightColor,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.headlineMedium.copy(fontFamily = FontFamily.Monospace)
                        )
                        Text(
                            text = "kts",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // The same Int.MIN_VALUE sentinel hides an unknown heading; a heading of 270
                    // renders as "270°".
                    adsb.takeIf {
                        it.headingDeg != Int.MIN_VALUE
                    }?.let {
                        Text(
                            text = "${adsb.headingDeg}°",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium.copy(fontFamily = FontFamily.Monospace)
                        )
                    }
                    // isBlank skips a squawk that is empty or whitespace only.
                    adsb.takeIf {
                        !it.squawk.isBlank()
                    }?.let {
                        Text(
                            text = adsb.squawk,
                            color = HighlightColor,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
        // APRS layout: callsign, optional position and optional comment on the left, with source
        // badges on the right.
        1 -> {
            val aprs = signal as AprsSignal
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = aprs.callsign,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    aprs.takeIf {
                        it.hasPosition
                    }?.let {
                        Text(
                            text = LocalCoordFormat.current.format(aprs.lat, aprs.lon, null),
                            color = PositionColor,
                            style = MaterialTheme.typography.labelMedium.copy(fontFamily = FontFamily.Monospace)
                        )
                    }
                    // isNotEmpty lets a whitespace-only comment still take a line, unlike the
                    // isBlank test used for squawk. maxLines = 1 cuts longer comments to a single
                    // line.
                    aprs.takeIf {
                        it.comment.isNotEmpty()
                    }?.let {
                        Text(
                            text = aprs.comment,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                Column(horizontalAlignment = Alignment.End) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Walking AprsSource.entries instead of aprs.sources draws badges in enum
                        // declaration order, whatever order sources holds, and each source at most
                        // once.
                        AprsSource.entries.forEach {
                            if (aprs.sources.contains(it)) {
                                AprsSourceBadge(it)
                            }
                        }
                    }
                }
            }
        }
        else -> {
            val wifi = signal as WiFiSignal
            // Wi-Fi rows center their columns vertically, while the other two layouts align them
            // to the top.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // As an expression with no else, this when compiles only while
                        // WiFiDeviceType has exactly these two constants, so a new constant needs
                        // a branch here.
                        val icon = when (wifi.deviceType) {
                            WiFiDeviceType.ROUTER -> Icons.Filled.Router
                            WiFiDeviceType.HOTSPOT -> Icons.Filled.WifiTethering
                        }
                        // The icon tint and the RSSI number below both use
                        // signalQuality.toColor(), so they always share a color.
                        Icon(
                            imageVector = icon,
                            contentDescription = wifi.deviceType.name,
                            modifier = Modifier.size(18.dp),
                            tint = wifi.signalQuality.toColor()
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // weight(1f, fill = false) lets the SSID shrink and cut to one line when
                        // space is short, without stretching, so the peer badge stays right after
                        // the name. An empty SSID shows as "<Hidden>".
                        Text(
                            text = wifi.ssid.ifEmpty { "<Hidden>" },
                            modifier = Modifier.weight(1f, fill = false),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The spacer and badge are added only for signals flagged fromPeer, so
                        // other rows leave no gap.
                        if (wifi.fromPeer) {
                            Spacer(modifier = Modifier.width(6.dp))
                            PeerBadge()
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = wifi.bssid,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The manufacturer line is left out entirely when manufacturer is null.
                    wifi.manufacturer?.let {
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    // Channel 6 at 2437 renders as "Ch 6 | … | 2437 MHz", with band filled in from
                    // its string form.
                    val channelString = "Ch ${wifi.channel} | ${wifi.band} | ${wifi.frequency} MHz"
                    Text(
                        text = channelString,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = wifi.rssi.toString(),
                        color = wifi.signalQuality.toColor(),
                        style = MaterialTheme.typography.headlineMedium.copy(fontFamily = FontFamily.Monospace)
                    )
                    Text(
                        text = "dBm",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The distance shows only when an estimate exists. It is widened to Double for
                    // formatDistance under the current unit system and prefixed with "~" to mark
                    // it as approximate.
                    wifi.estimatedDistanceMeters?.let {
                        Text(
                            text = "~" + LocalUnitSystem.current.formatDistance(it.toDouble()),
                            color = PositionColor,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
            // This branch emits the row, this spacer and the bar as separate children, so they
            // stack vertically only inside a column-like parent supplied by the caller.
            Spacer(modifier = Modifier.height(6.dp))
            // The bar receives the raw rssi, the fixed values -100 and -30, and the same
            // signalQuality used for the icon and number colors.
            SignalStrengthBar(
                wifi.rssi,
                -100,
                -30,
                wifi.signalQuality,
            )
        }
    }
}
