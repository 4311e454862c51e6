package app.ui.signal

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import app.bands.BandAnchor
import app.bands.Frame
import app.theme.AppColors
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Off-screen bitmap for the scrolling signal graph.
 *
 * The companion holds a 256-entry ARGB lookup table that maps a 0.0-1.0 value to a
 * heat-map color, linearly interpolated between the color stops.
 */
class SignalGraphBitmap {
    companion object {
        private const val WIDTH = 512
        private const val HEIGHT = 180
        private const val RAMP_SIZE = 256

        /** Frequency in MHz with three decimals, as the axis and the tuning field show it: 98100000 gives "98.100". */
        fun formatFrequency(hz: Long): String = String.format(Locale.US, "%.3f", hz / 1e6)

        /**
         * The waterfall with the newest row on top, a line at each band-plan carrier in the span and
         * the frequency axis (low edge, centre, high edge) below; a tap reports the frequency under it.
         */
        @Composable
        fun draw(graph: SignalGraphBitmap, modifier: Modifier, carriers: List<BandAnchor>, onTap: ((Long) -> Unit)?) {
            val frame = graph.lastSample ?: return
            val newest = graph.writeIndex
            val low = frame.centerHz - frame.sampleRateHz / 2
            Column(modifier) {
                Canvas(
                    Modifier.fillMaxWidth().weight(1f).pointerInput(low, frame.sampleRateHz, onTap) {
                        @Suppress("UNCHECKED_CAST")
                        if (onTap != null) SignalWaitJob(frame, onTap as (Any?) -> Unit).run(this)
                    }
                ) {
                    val w = size.width.roundToInt()
                    val h = size.height.roundToInt()
                    // Rows newest..179 hold the newest frames first, rows 0 until newest the oldest.
                    val split = ((HEIGHT - newest).toFloat() / HEIGHT * h).roundToInt()
                    drawImage(graph.imageBitmap, IntOffset(0, newest), IntSize(WIDTH, HEIGHT - newest), IntOffset.Zero, IntSize(w, split))
                    if (newest > 0) {
                        drawImage(graph.imageBitmap, IntOffset.Zero, IntSize(WIDTH, newest), IntOffset(0, split), IntSize(w, h - split))
                    }
                    for (carrier in carriers) {
                        val x = (carrier.freqHz - low).toFloat() / frame.sampleRateHz * size.width
                        drawLine(Color.White.copy(alpha = 0.6f), Offset(x, 0f), Offset(x, size.height))
                    }
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    for (hz in listOf(low, frame.centerHz, low + frame.sampleRateHz)) {
                        Text(formatFrequency(hz), color = Color.LightGray, fontSize = 10.sp)
                    }
                }
            }
        }

        val colorRamp: IntArray = buildColorRamp()

        private fun buildColorRamp(): IntArray {
            val stops: List<Pair<Float, Color>> = listOf(
                0.00f to AppColors.Background,
                0.22f to Color(0xFF10307A),
                0.40f to Color(0xFF0E7FA8),
                0.56f to Color(0xFF14B27A),
                0.70f to Color(0xFF9CCB2E),
                0.83f to Color(0xFFF5C33B),
                0.93f to Color(0xFFE8622A),
                1.00f to Color(0xFFFFF3E0),
            )
            // Index i maps to t = i / 255, so index 0 is the first stop and index 255 is the last
            // stop exactly.
            return IntArray(RAMP_SIZE) { index ->
                val t = index.toFloat() / (RAMP_SIZE - 1)
                var start = stops.first()
                var end = stops.last()
                // Takes the first segment whose range holds t, so a t sitting on a shared stop
                // uses the lower segment and gets that stop's exact color.
                for (i in 0 until stops.size - 1) {
                    if (t >= stops[i].first && t <= stops[i + 1].first) {
                        start = stops[i]
                        end = stops[i + 1]
                        break
                    }
                }
                // The floor on span guards against division by zero if two stops ever share a
                // position.
                val span = (end.first - start.first).coerceAtLeast(1e-6f)
                val frac = ((t - start.first) / span).coerceIn(0f, 1f)
                val startColor = start.second
                val endColor = end.second
                // Channels are blended linearly in the Color's own space and alpha is forced
                // opaque. For example, t = 0.11 is halfway between the first two stops.
                Color(
                    red = (endColor.red - startColor.red) * frac + startColor.red,
                    green = (endColor.green - startColor.green) * frac + startColor.green,
                    blue = (endColor.blue - startColor.blue) * frac + startColor.blue,
                    alpha = 1f,
                ).toArgb()
            }
        }
    }

    /**
     * One ARGB_8888 bitmap of 512 by 180 is made per instance, and imageBitmap wraps that same
     * bitmap so Compose draws whatever has been written into it.
     */
    val bitmap: Bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
    val imageBitmap: ImageBitmap = bitmap.asImageBitmap()
    /**
     * Holds exactly one row of 512 pixels.
     */
    val pixels = IntArray(WIDTH)

    var writeIndex by mutableIntStateOf(0)
    var generation by mutableIntStateOf(0)

    var lastSample by mutableStateOf<Frame?>(null)
    var hasSample by mutableStateOf(false)
    var lastValue by mutableFloatStateOf(Float.NaN)

    /** Clears the bitmap and resets the scroll state; bumps [generation]. */
    fun clear() {
        // Erasing to the background color matches ramp value 0, so a cleared area looks like a
        // zero reading.
        bitmap.eraseColor(AppColors.Background.toArgb())
        lastValue = Float.NaN
        lastSample = null
        hasSample = false
        writeIndex = 0
        // Incrementing generation changes observed state, which lets readers of generation notice
        // the reset even when the other values already held their defaults.
        generation += 1
    }

    /** Paints [frame] as the newest row, one line above the previous one. */
    fun push(frame: Frame) {
        // Smooth the noise floor; the first frame seeds it.
        lastValue =
            if (lastValue.isNaN()) frame.noiseFloorDb
            else frame.noiseFloorDb * 0.10f + lastValue * 0.90f
        val floor = lastValue - 4f
        val row = pixels
        val src = frame.spectrum
        // Only the first 512 columns are written. With a shorter spectrum, the rest of the
        // reused row keeps its old pixels.
        val count = minOf(512, src.size)
        for (i in 0 until count) {
            // Map 0..44 dB above the floor (4 dB below the noise) onto the colour ramp.
            val t = ((src[i] - floor) / 44f).coerceIn(0f, 1f)
            row[i] = colorRamp[(t * (colorRamp.size - 1)).roundToInt()]
        }
        // Write the newest row one line above the previous one, wrapping within the 180 rows.
        writeIndex = (writeIndex + 179) % 180
        // Scroll 0 becomes 179, then 178, so each new row lands one line higher.
        bitmap.setPixels(row, 0, 512, 0, writeIndex, 512, 1)
        lastSample = frame
        hasSample = true
        generation++
    }
}
