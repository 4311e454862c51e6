/*
 * Builds the SDR spectrum page in Compose: a waterfall drawn from a SignalGraphBitmap, tuning
 * controls, and link and carrier readouts taken from a WaterfallStatus. showSpectrumScreen owns
 * the bitmap, starts frame collection into it, clears it whenever the centre or span changes, and
 * stacks the notice, waterfall, noise floor, tuning panel, summary and carrier list. Expanding
 * opens a dialog whose showAdaptiveLayout draws that same bitmap, so both views show the same
 * frames. User actions are passed to ScannerViewModel; the composables here only read the status.
 * describeState supplies the label and colour that the summary and status line share.
 */
package app.map

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.bands.BandPlan
import app.bands.CarrierEntry
import app.radio.WaterfallStatus
import app.radio.RtlState
import app.radio.RtlSdrController
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.ui.signal.SignalGraphBitmap
import app.theme.AppColors
import java.util.Locale
import kotlin.math.abs

/**
 * Used only as the fixed height of the carrier list column in showCarrierList; nothing in this
 * file applies it to a width.
 */
val panelWidth = 132.dp

/**
 * The background sits between two paddings, so the outer 12/6 dp is margin outside the tinted
 * rounded box and the inner 10 dp is space inside it; swapping their order would change what is
 * tinted.
 */
@Composable
fun showInstrumentModeNotice() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(AppColors.warning.copy(alpha = 0.12f), RoundedCornerShape(8.dp))
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No content description, because the text beside the icon carries the whole message.
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppColors.warning
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Instrument mode — the SDR contributes no position anchors " +
                "while this runs. Cell, WiFi, BLE and mesh are unaffected.",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Prev/Next across adjacent windows of a band. Hidden when the band
 * fits one window; disabled when the tuned centre isn't on a listed
 * window or there is no window beyond it.
 */
@Composable
fun showBandWindowPicker(band: CarrierEntry, status: WaterfallStatus, viewModel: ScannerViewModel) {
    // A status with no positive sample rate falls back to this rate, so windowsFor and the step
    // below are never computed from zero or a negative rate.
    val rate = if (status.sampleRateHz > 0) status.sampleRateHz else 2_048_000
    val windows = band.windowsFor(rate)
    // The step is the spacing of the first two windows and is taken to hold for all of them; with
    // one window or none, the full rate stands in as the step.
    val step = if (windows.size > 1) (windows[1] - windows[0]).toDouble() else rate.toDouble()
    val tuned = status.tunedHz
    // Null only when the band yields no windows; otherwise this is the window closest to the tuned
    // centre, whether or not it is close enough to count.
    val nearest = windows.indices.minByOrNull { abs(windows[it] - tuned) }
    // -1 when the tuned centre is more than half a step away from every window
    val index = if (nearest != null && abs(windows[nearest] - tuned) <= step / 2) nearest else -1

    Column {
        Text(
            text = band.name,
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.labelSmall
        )
        // A band that fits a single window shows only its name, with no marker and no buttons.
        if (windows.size > 1) {
            Spacer(modifier = Modifier.height(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The marker counts from 1 for display, while index stays zero-based for the
                // buttons.
                val marker = if (index >= 0) "window ${index + 1} of ${windows.size}"
                             else "${windows.size} windows cover this band"
                Text(
                    text = marker,
                    color = AppColors.textPrimary,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(modifier = Modifier.weight(1f))
                // Prev is enabled only for index 1 or above, which also covers the -1 case. The
                // click action is a TimelineSeeker built from the same windows and index as Next,
                // with 0 as its last argument rather than 1.
                showPanelButton(
                    "Prev",
                    index > 0,
                    TimelineSeeker(viewModel, windows, index, 0),
                    AppColors.accent
                )
                Spacer(modifier = Modifier.width(6.dp))
                // Next needs a matched window that is not the last one. Checking index >= 0 keeps
                // -1 from enabling it.
                showPanelButton(
                    "Next",
                    index >= 0 && index < windows.size - 1,
                    TimelineSeeker(viewModel, windows, index, 1),
                    AppColors.accent
                )
            }
        }
    }
}

/**
 * Carrier readouts for the window the dongle is tuned to — one row per
 * detected carrier: centre frequency, occupied width, and SNR. An SNR of
 * 20 dB or more is highlighted.
 */
@Composable
fun showCarrierList(status: WaterfallStatus) {
    // The column has a fixed height, so a long carrier list scrolls inside it rather than pushing
    // later content down.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(panelWidth)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "CARRIERS",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge
            )
            Spacer(modifier = Modifier.width(8.dp))
            // carrierCount can be larger than the carriers actually delivered. The header then
            // reads, for example, "8 of 23". When the two are equal it shows only the total.
            val total = status.carrierCount
            val shown = status.carriers.size
            Text(
                text =
                    if (total > shown) "${status.carriers.size} of $total"
                    else total.toString(),
                color = AppColors.textPrimary,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Spacer(modifier = Modifier.height(4.dp))

        // With no carriers the empty message depends on the link. Only a streaming link claims
        // that nothing rose above the noise floor; any other state shows a dash.
        if (status.carriers.isEmpty()) {
            Text(
                text =
                    if (status.link == RtlState.STREAMING)
                        "Nothing above the noise floor in this window."
                    else "—",
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.bodySmall
            )
        } else {
            // The inner vertical scroll works only because the parent column has a fixed height.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                for (c in status.carriers) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = SignalGraphBitmap.formatFrequency(c.freqHz.toLong()) + " MHz",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        val w = c.widthHz
                        Text(
                            text = when {
                                // Widths are scaled by size. For example, 1,500,000 Hz shows as
                                // "1.50 MHz", 12,400 Hz as "12 kHz", and 850 Hz as "850 Hz".
                                w >= 1_000_000.0 -> String.format(Locale.US, "%.2f MHz", w / 1_000_000.0)
                                w >= 1_000.0 -> String.format(Locale.US, "%.0f kHz", w / 1_000.0)
                                else -> String.format(Locale.US, "%.0f Hz", w)
                            },
                            color = AppColors.textPrimary,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelSmall
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        val snr = c.snrDb
                        // Non-negative SNR gets an explicit "+", and negatives already carry "-"
                        // from the format. For example, 23.4 shows as "+23.4 dB" in the ok colour,
                        // while 19.9 stays in the plain text colour.
                        Text(
                            text = (if (snr >= 0f) "+" else "") +
                                String.format("%.1f", snr) + " dB",
                            color = if (snr >= 20f) AppColors.ok else AppColors.textPrimary,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * A panel with the link label and colour from describeState, the emitted frame count, the optional
 * detail line, and a retry hint.
 */
@Composable
fun showSignalSummary(status: WaterfallStatus, showDetail: Boolean) {
    val (label, color) = describeState(status.link)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(AppColors.panel, RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = label,
                color = color,
                style = MaterialTheme.typography.labelLarge
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "${status.framesEmitted} frames",
                color = AppColors.textPrimary,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.labelSmall
            )
        }
        if (!status.detail.isBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = status.detail,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The retry hint appears only for NO_DATA and FAILED, and only when showDetail is false.
        // showSpectrumScreen passes true only while the link is CONNECTING, so from that caller
        // the hint always shows in those two states.
        if (!showDetail && (status.link == RtlState.NO_DATA || status.link == RtlState.FAILED)) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "Re-select the mode to retry.",
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Feeds the renderer while the screen is shown.
 */
@Composable
fun collectSpectrumFrames(viewModel: ScannerViewModel, signal: SignalGraphBitmap) {
    // Keyed on both arguments, so collection restarts if either is replaced and is cancelled when
    // this leaves composition. FlowCollectCoroutine is built from the view model and bitmap and
    // then invoked with the effect's CoroutineScope.
    LaunchedEffect(viewModel, signal) {
        FlowCollectCoroutine(viewModel, signal)(this)
    }
}

@Composable
fun showNoiseFloor(signal: SignalGraphBitmap, status: WaterfallStatus) {
    // Nothing is drawn until the bitmap has frames, so no floor is reported from an empty
    // waterfall.
    if (!signal.hasSample) return

    // The bitmap's last value is reported as the floor in dBFS; the 40 dB ramp in the label is
    // fixed text, not read from the bitmap.
    val floorDb = signal.lastValue
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "floor ${String.format("%.1f", floorDb)} dBFS " +
                "· ramp 40 dB",
            color = AppColors.textPrimary,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(modifier = Modifier.weight(1f))
        // The "settling" tag is shown only while the status reports settling; it does not hold
        // back the floor reading.
        if (status.settling) {
            Text(
                text = "settling",
                color = AppColors.warning,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Link state label with the detail line beside it.
 */
@Composable
fun showStatusMessage(status: WaterfallStatus) {
    // Both texts are limited to one line so the row keeps a constant height below the fullscreen
    // waterfall.
    val (label, color) = describeState(status.link)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = color,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
        )
        if (!status.detail.isBlank()) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = status.detail,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Selectable chip for a span or a band.
 */
@Composable
fun showBandChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // The selected chip gets a 25% accent fill and an accent label; an unselected chip has a
    // transparent container and the plain text colour.
    AssistChip(
        onClick = onClick,
        label = { Text(text = label) },
        colors = AssistChipDefaults.assistChipColors(
            containerColor = if (selected) AppColors.accent.copy(alpha = 0.25f) else Color.Transparent,
            labelColor = if (selected) AppColors.accent else AppColors.textPrimary
        )
    )
}

/**
 * Frequency entry, span chips, band chips and the window picker of the
 * selected band.
 */
@Composable
fun showTuningPanel(state: SignalUiState, viewModel: ScannerViewModel) {
    val status = state.waterfall
    // Keyed on the tuned frequency, so the field keeps whatever the user typed until the tuned
    // frequency actually changes, and then resets to the new formatted value.
    val input = remember(status.tunedHz) {
        mutableStateOf(SignalGraphBitmap.formatFrequency(status.tunedHz))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(AppColors.panel, RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = input.value,
                onValueChange = { input.value = it },
                modifier = Modifier.width(124.dp),
                textStyle = MaterialTheme.typography.bodyMedium,
                label = { Text(text = "MHz") },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppColors.accent,
                    unfocusedBorderColor = AppColors.accent.copy(alpha = 0.5f)
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The field is read as MHz. For example, "100.5" becomes 100,500,000 Hz. Text that
            // does not parse as a number is ignored, and the view model is not called.
            showPanelButton(
                "Tune",
                true,
                { input.value.toDoubleOrNull()?.let { viewModel.setWaterfallFrequency((it * 1_000_000).toLong()) } },
                AppColors.accent
            )
            Spacer(modifier = Modifier.weight(1f))
            // Shows the current sample rate as the span. For example, 2,048,000 Hz reads "span
            // 2.048 MHz".
            Text(
                text = "span ${String.format(Locale.US, "%.3f", status.sampleRateHz / 1_000_000.0)} MHz",
                color = AppColors.textPrimary,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "Span",
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.labelSmall
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // One chip per rate offered by RtlSdrController. A chip is marked active only on an
            // exact match with the current rate.
            for (hz in RtlSdrController.SAMPLE_RATES) {
                val active = status.sampleRateHz == hz
                showBandChip(
                    label = String.format(Locale.US, "%.3f", hz / 1_000_000.0),
                    selected = active,
                    onClick = { viewModel.setSdrSampleRate(hz) }
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "Bands",
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.labelSmall
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Each band chip passes the current sample rate along with the band, so the band is
            // split into windows for the span already in use.
            for (band in BandPlan.bands) {
                showBandChip(
                    label = band.name,
                    selected = status.bandKey == band.name,
                    onClick = { viewModel.selectSdrBand(band, status.sampleRateHz) }
                )
            }
        }

        // No window picker when bandKey matches no band in the plan, e.g. after tuning by hand.
        val selectedBand = BandPlan.bands.firstOrNull { it.name == status.bandKey }
        if (selectedBand != null) {
            Spacer(modifier = Modifier.height(8.dp))
            showBandWindowPicker(selectedBand, status, viewModel)
        }
    }
}

/**
 * The waterfall once it has frames, with the band-plan carriers that fall
 * inside the tuned span; otherwise a centred link-state message.
 */
@Composable
fun showWaterfallArea(
    signal: SignalGraphBitmap,
    status: WaterfallStatus,
    modifier: Modifier,
    onTap: ((Long) -> Unit)? = null,
) {
    // Once the bitmap holds a sample the waterfall is drawn; before that, a message for the link
    // state takes its place.
    if (signal.hasSample) {
        // The visible span is centre ± half the rate, inclusive at both ends. For example, centre
        // 100,000,000 at 2,048,000 gives 98,976,000 to 101,024,000. Carriers are gathered from
        // every band, so a frequency listed by two bands appears twice.
        val half = status.sampleRateHz.toLong() / 2
        val low = status.tunedHz - half
        val high = status.tunedHz + half
        val visible = BandPlan.bands.flatMap { band ->
            band.carriers.filter { it.freqHz in low..high }
        }
        SignalGraphBitmap.draw(signal, modifier.padding(4.dp), visible, onTap)
    } else {
        // Used as an expression without else, so a new RtlState value must get a branch here
        // before this compiles.
        val (message, color) = when (status.link) {
            RtlState.IDLE -> Pair("Stopped.", AppColors.textPrimary)
            // While connecting, failed or without data, the status detail is preferred, and the
            // fixed text is used only when the detail is blank.
            RtlState.CONNECTING -> Pair(status.detail.ifBlank { "Connecting to rtl_tcp…" }, AppColors.textPrimary)
            RtlState.STREAMING -> Pair("Streaming — building first frame…", AppColors.ok)
            RtlState.NO_DATA -> Pair(status.detail.ifBlank { "SDR connected but sending no samples." }, AppColors.error)
            RtlState.FAILED -> Pair(status.detail.ifBlank { "Link failed." }, AppColors.error)
        }
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(
                text = message,
                modifier = Modifier.padding(24.dp),
                color = color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
fun showSpectrumScreen(state: SignalUiState, viewModel: ScannerViewModel) {
    // The key is a constant, so one bitmap is created and cleared when the screen enters
    // composition and is then kept across recompositions.
    val signal = remember(512) { SignalGraphBitmap().apply { clear() } }
    collectSpectrumFrames(viewModel, signal)
    val fullscreen = remember { mutableStateOf(false) }
    val status = state.waterfall
    // A new centre or span starts a fresh waterfall
    LaunchedEffect(status.tunedHz, status.sampleRateHz) {
        // This also runs on first composition, so the fresh bitmap is cleared once more before any
        // frames arrive.
        signal.clear()
    }

    Column {
        showInstrumentModeNotice()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
                .padding(horizontal = 12.dp)
                .background(AppColors.canvas, RoundedCornerShape(12.dp))
        ) {
            showWaterfallArea(signal, status, Modifier.fillMaxSize())
            // The expand button appears only once the bitmap has a sample, so the fullscreen view
            // never opens on an empty waterfall.
            if (signal.hasSample) {
                IconButton(
                    onClick = { fullscreen.value = true },
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(imageVector = Icons.Filled.Fullscreen, contentDescription = "Expand waterfall")
                }
            }
        }
        showNoiseFloor(signal, status)
        showTuningPanel(state, viewModel)
        // Here showDetail is true only while the link is still connecting and a waterfall scan is
        // running.
        showSignalSummary(status, state.waterfall.link == RtlState.CONNECTING && state.isWaterfallScanning)
        showCarrierList(status)
    }

    // Outside taps do not close the dialog, so only the back action and the Close button reset the
    // flag. Turning off the platform default width lets the dialog fill the screen.
    if (fullscreen.value) {
        Dialog(
            onDismissRequest = { fullscreen.value = false },
            properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
        ) {
            // The dialog receives the same bitmap as the inline view, and closing it returns to
            // the page without clearing frames.
            showAdaptiveLayout(signal, status, state, viewModel) { fullscreen.value = false }
        }
    }
}

/**
 * Full-screen waterfall. In portrait the tuning panel and carrier list sit
 * below it; in landscape a hint replaces them.
 */
@Composable
fun showAdaptiveLayout(
    signal: SignalGraphBitmap,
    status: WaterfallStatus,
    state: SignalUiState,
    viewModel: ScannerViewModel,
    onClose: () -> Unit
) {
    val configuration = LocalConfiguration.current

    // Any orientation other than landscape, including an undefined one, is treated as portrait and
    // gets the full controls.
    val isPortrait: Boolean = configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.canvas)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 4.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The header shows the centre and half the span. For example, 2,048,000 Hz
                    // reads "±1.024 MHz".
                    Text(
                        text = SignalGraphBitmap.formatFrequency(status.tunedHz) + " MHz  ±" +
                            String.format(Locale.US, "%.3f", status.sampleRateHz / 2_000_000.0) + " MHz",
                        color = AppColors.accent,
                        fontFamily = FontFamily.Monospace,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    IconButton(onClick = onClose) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
                    }
                }
                // Without a sample the summary is a single space, which keeps one text line in
                // place so the layout does not shift when the first frame arrives.
                val summary = if (signal.hasSample) {
                    val floor = String.format("%.1f", signal.lastValue)
                    val count = status.carrierCount
                    "floor " + floor + " dBFS · ramp 40 dB · " +
                        (if (count == 1) "1 carrier" else "$count carriers")
                } else {
                    " "
                }
                Text(
                    text = summary,
                    color = AppColors.textPrimary,
                    fontFamily = FontFamily.Monospace,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The waterfall takes all height left after the header and controls, but never less
            // than 180 dp. Only here is onTap supplied, so tapping to retune works only in the
            // fullscreen view.
            showWaterfallArea(
                signal,
                status,
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .heightIn(min = 180.dp)
                    .padding(horizontal = 8.dp),
                onTap = { viewModel.setWaterfallFrequency(it) }
            )
            showStatusMessage(status)
            // Portrait repeats the tuning panel and carrier list under the waterfall; landscape
            // shows a one-line hint instead, leaving the height to the waterfall.
            if (isPortrait) {
                showTuningPanel(state, viewModel)
                showCarrierList(status)
            } else {
                Text(
                    text = "Tap the waterfall to tune. Rotate to portrait for " +
                        "band and span controls.",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = AppColors.textPrimary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Gives the short label and colour for a link state, shared by showSignalSummary and
 * showStatusMessage. It is exhaustive over the states, so a new state needs an entry here.
 */
fun describeState(state: RtlState): Pair<String, Color> =
    when (state) {
        RtlState.IDLE -> Pair("Idle", AppColors.textPrimary)
        RtlState.CONNECTING -> Pair("Connecting", AppColors.warning)
        RtlState.STREAMING -> Pair("Streaming", AppColors.ok)
        RtlState.NO_DATA -> Pair("No samples", AppColors.error)
        RtlState.FAILED -> Pair("Failed", AppColors.error)
    }

object WaterfallScreen {
    /** The waterfall panel of the SDR page: the bitmap at a fixed height, or the link's state. */
    @Composable
    fun WaterfallPanel(bitmap: SignalGraphBitmap, status: WaterfallStatus) {
        // Passes no onTap, so this panel cannot retune. Its 240 dp height matches the inline
        // waterfall box in showSpectrumScreen.
        showWaterfallArea(bitmap, status, Modifier.fillMaxWidth().height(240.dp))
    }
}
