/*
 * Renders the body of one cell tower card in Compose from a CellTowerSignal. The top row has two
 * parts: a weighted left column with identity badges and network parameters, and a right column
 * with the strength reading, the distance estimate and the bearing. A full-width strength bar sits
 * below that row. Sentinel values decide what appears: a negative ID or channel shows "--" or
 * drops its text, and Int.MIN_VALUE hides a measurement. Distance and angle formatting come from
 * the LocalUnitSystem and LocalAngleUnit composition locals at render time.
 */
package app.ui.signal

import app.signal.ui.LabelBadge
import app.signal.ui.PeerBadge
import app.signal.ui.QualityDot
import app.signal.ui.SignalStrengthBar
import app.signal.ui.TagBadge
import app.signal.ui.toColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsato.model.CellDistanceSource
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import com.talsato.model.NtnTier
import java.util.Locale
import app.audio.AngleUnit
import app.audio.UnitSystem
import app.radio.NrMode
import app.theme.AppColors
import app.theme.LocalAngleUnit
import app.theme.LocalUnitSystem

/** Card body for a single cell tower. */
@Composable
internal fun CellTowerCardContent(
    signal: CellTowerSignal,
    bearing: Float?,
    nrMode: NrMode?,
) {
    // The outer column stacks the two-column info row, a 6 dp gap and the strength bar, in that
    // order.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // The weight gives this column whatever width the right column leaves free, so the dBm
            // reading stays pinned to the end edge.
            Column(modifier = Modifier.weight(1f, fill = true)) {
                // Badge row
                Row {
                    QualityDot(quality = signal.signalQuality)
                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        text = signal.displayType,
                        color = AppColors.CellTypeLabel,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )

                    // Each optional badge brings its own leading spacer, so the gaps only appear
                    // between badges that are actually shown.
                    if (signal.fromPeer) {
                        Spacer(modifier = Modifier.width(6.dp))
                        PeerBadge()
                    }

                    if (signal.isRegistered) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = "REG",
                            color = AppColors.Registered,
                            fontSize = 10.sp,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }

                    // The branches are checked in order. A registered NR cell is labelled "5G SA"
                    // whatever nrMode is. A registered non-NR cell gets "5G+" or "5G NSA" from
                    // nrMode. An unregistered cell, or a null nrMode on a non-NR cell, gets no
                    // badge.
                    val nrSaBadge = when {
                        signal.type == CellType.NR && signal.isRegistered -> "5G SA"
                        signal.isRegistered && nrMode == NrMode.ADVANCED -> "5G+"
                        signal.isRegistered && nrMode == NrMode.NSA -> "5G NSA"
                        else -> null
                    }
                    if (nrSaBadge != null) {
                        Spacer(modifier = Modifier.width(6.dp))
                        LabelBadge(text = nrSaBadge)
                    }

                    // A null ntnTier gives a null label, so no tag is drawn. The when is an
                    // expression over the enum, so it must cover every NtnTier constant to
                    // compile.
                    val otaLabel = signal.ntnTier?.let { tier -> when (tier) {
                        NtnTier.CONFIRMED -> "D2C"
                        NtnTier.INFERRED -> "~D2C"
                    }}
                    if (otaLabel != null) {
                        Spacer(modifier = Modifier.width(6.dp))
                        TagBadge(text = otaLabel)
                    }

                    val carrierName = signal.carrierName
                    if (carrierName != null) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = carrierName,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 10.sp,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(4.dp))
                // A negative cell ID or TAC counts as unknown and shows as "--". This line is
                // always drawn, even when both values are unknown.
                val cidDisplay = if (signal.cellId >= 0) signal.cellId.toString() else "--"
                val tacDisplay = if (signal.trackingAreaCode >= 0) signal.trackingAreaCode.toString() else "--"
                Text(
                    text = "CID: $cidDisplay  TAC: $tacDisplay",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )

                // LTE eNodeB and sector
                signal.lteEnodeB?.let { enb ->
                    Text(
                        text = "eNB: $enb  SEC: ${signal.lteSector}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }

                // MCC — Mobile Country Code
                if (signal.mobileCountryCode.isNotEmpty()) {
                    // Only an empty MCC hides this line. The MNC is printed as it stands alongside
                    // it.
                    Text(
                        text = "MCC: ${signal.mobileCountryCode}  MNC: ${signal.mobileNetworkCode}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }

                // PCI / ARFCN or PSC / UARFCN
                if (signal.physicalCellId >= 0 || signal.channelNumber >= 0) {
                    // WCDMA cells call their physical ID a primary scrambling code. Every other
                    // type uses "PCI".
                    val pciLabel = if (signal.type == CellType.WCDMA) "PSC" else "PCI"
                    // With PCI 12 and channel 1300 on LTE, the text is "PCI: 12  EARFCN: 1300". If
                    // the PCI is negative, only the channel part is shown.
                    val pciPart = if (signal.physicalCellId >= 0) "$pciLabel: ${signal.physicalCellId}  " else ""
                    // CDMA, LTE and any other type not listed here all fall through to the
                    // "EARFCN" label.
                    val arfcnLabel = when (signal.type) {
                        CellType.GSM -> "ARFCN"
                        CellType.WCDMA -> "UARFCN"
                        CellType.NR -> "NR-ARFCN"
                        else -> "EARFCN"
                    }
                    val arfcnPart = if (signal.channelNumber >= 0) "$arfcnLabel: ${signal.channelNumber}" else ""
                    Text(
                        text = "$pciPart$arfcnPart",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }

                // Band
                signal.bandInfo?.let { band ->
                    Text(
                        text = band.name,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }

                // RSRQ, SNR (Ec/Io for CDMA), and channel bandwidth
                val ecIoStr = "%.1f".format(Locale.US, signal.snr / 10.0)
                // A piece is added only when its value isn't Int.MIN_VALUE. For CDMA the snr value
                // is treated as tenths and shown as Ec/Io: snr -85 becomes "Ec/Io: -8.5".
                // Bandwidth is divided by 1000 using integer division, so 20000 gives "BW: 20 MHz"
                // and 1400 gives "BW: 1 MHz". Values outside 1..200000 are left out.
                val infoLinePieces = buildList {
                    if (signal.rsrq != Int.MIN_VALUE) add("RSRQ: ${signal.rsrq}")
                    if (signal.snr != Int.MIN_VALUE) {
                        add(if (signal.type == CellType.CDMA) "Ec/Io: $ecIoStr" else "SNR: ${signal.snr}")
                    }
                    if (signal.bandwidth in 1..200_000) add("BW: ${signal.bandwidth / 1000} MHz")
                }
                // If no piece qualifies, the whole line is omitted rather than drawn as an empty
                // Text.
                if (infoLinePieces.isNotEmpty()) {
                    Text(
                        text = infoLinePieces.joinToString("  "),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }

            Column(horizontalAlignment = Alignment.End) {
                // RSRP when reported, otherwise RSSI
                val rsrpValue = if (signal.rsrp != Int.MIN_VALUE) signal.rsrp else signal.rssi

                // RSRP is used first and RSSI is the fallback. When both are Int.MIN_VALUE,
                // neither the number nor the "dBm" label is drawn. The number's colour comes from
                // signalQuality, not from the dBm value.
                if (rsrpValue != Int.MIN_VALUE) {
                    Text(
                        text = "$rsrpValue",
                        color = signal.signalQuality.toColor(),
                        style = MaterialTheme.typography.headlineMedium.copy(fontFamily = FontFamily.Monospace),
                    )
                    Text(
                        text = "dBm",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }

                // A null estimate shows nothing. Only TIMING_ADVANCE and PATH_LOSS produce text,
                // and any other source falls into the empty else branch.
                signal.distanceEstimate?.let { estimate ->
                    when (estimate.source) {
                        CellDistanceSource.TIMING_ADVANCE -> {
                            // The timing-advance distance is rounded to whole metres and always
                            // printed in metres, without going through the unit system. For
                            // example, 734.6 becomes "~735m".
                            Text(
                                text = "~%.0fm".format(Locale.US, estimate.meters),
                                color = AppColors.TimingAdvance,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                        CellDistanceSource.PATH_LOSS -> {
                            val units = LocalUnitSystem.current
                            // A path-loss estimate is shown as a coarse bucket, because it is less
                            // exact. Each bucket includes its lower bound and excludes its upper
                            // bound: 150 m gives "<200", 750 m falls in the 500–1000 range, and
                            // exactly 10000 m lands in the ">10000" bucket. The unit system
                            // formats the numbers.
                            val distStr = if (estimate.meters < 200) {
                                "≈<${units.formatDistance(200.0)}"
                            } else if (estimate.meters < 500) {
                                "≈" + units.formatDistanceRange(200.0, 500.0)
                            } else if (estimate.meters < 1000) {
                                "≈" + units.formatDistanceRange(500.0, 1_000.0)
                            } else if (estimate.meters < 2_000) {
                                "≈" + units.formatDistanceRange(1_000.0, 2_000.0)
                            } else if (estimate.meters < 5_000) {
                                "≈" + units.formatDistanceRange(2_000.0, 5_000.0)
                            } else if (estimate.meters < 10_000) {
                                "≈" + units.formatDistanceRange(5_000.0, 10_000.0)
                            } else {
                                "≈>${units.formatDistance(10_000.0)}"
                            }
                            Text(
                                text = distStr,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelMedium.copy(fontStyle = FontStyle.Italic),
                            )
                        }
                        else -> {}
                    }
                }

                if (bearing != null) {
                    val angleStr = LocalAngleUnit.current.format(bearing)
                    // The degree sign is added only when the unit is Degrees. Any other angle unit
                    // gets just the "T" suffix after the formatted value.
                    val suffix = if (LocalAngleUnit.current == AngleUnit.Degrees) "°T" else "T"
                    Text(
                        text = "$angleStr$suffix",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium.copy(fontFamily = FontFamily.Monospace),
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        // This repeats the RSRP-then-RSSI fallback because the earlier value is scoped inside the
        // right column and isn't visible here.
        val rsrpValue = if (signal.rsrp != Int.MIN_VALUE) signal.rsrp else signal.rssi
        if (rsrpValue != Int.MIN_VALUE) {
            // The bar is given -120 and -40 as its bounds, along with the same quality used for
            // the number's colour.
            SignalStrengthBar(rsrpValue, -120, -40, signal.signalQuality)
        }
    }
}
