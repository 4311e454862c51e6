@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import app.location.tasks.ScannerViewModel
import app.radio.RemoteIdCache
import app.bands.Frame
import app.ui.signal.SignalGraphBitmap
import app.ui.FloatStateHolder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt

/**
 * Kind picks both the type expected for target and the type expected for each emitted value.
 */
public class StateCollector2(private val target: Any, private val kind: Int) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
        0 -> {
            val enabled = value as Boolean
            val vm = target as ScannerViewModel
            // Emitting the current setting again does nothing, so Remote ID listening and NAN are
            // not restarted.
            if (vm.state.value.droneDetectionEnabled == enabled) return
            // Remote ID listening follows the switch.
            RemoteIdCache.setListening(enabled)
            vm.state.update { it.copy(droneDetectionEnabled = enabled) }
            // NAN runs only while detection and droneNanEnabled are both on; any other combination
            // stops it.
            if (enabled && vm.state.value.droneNanEnabled)
                vm.startRemoteIdNan()
            else
                vm.stopRemoteIdNan()
        }
        1 -> {
            val frame = value as Frame
            val graph = target as SignalGraphBitmap
            // Smooth the noise floor; the first frame seeds it.
            graph.lastValue.floatValue =
                if (graph.lastValue.floatValue.isNaN()) frame.noise0
                else frame.noise0 * 0.10f + graph.lastValue.floatValue * 0.90f
            val floor = graph.lastValue.floatValue - 4f
            val row = graph.pixels
            val src = frame.spectrum
            // Only the first 512 columns are written. With a shorter spectrum, the rest of the
            // reused row keeps its old pixels.
            val count = minOf(512, src.size)
            for (i in 0 until count) {
                // Map 0..44 dB above the floor (4 dB below the noise) onto the colour ramp.
                val t = ((src[i] - floor) / 44f).coerceIn(0f, 1f)
                row[i] = SignalGraphBitmap.colorRamp[(t * (SignalGraphBitmap.colorRamp.size - 1)).roundToInt()]
            }
            // Write the newest row one line above the previous one, wrapping within the 180 rows.
            graph.scroll.intValue = (graph.scroll.intValue + 179) % 180
            // Scroll 0 becomes 179, then 178, so each new row lands one line higher.
            graph.bitmap.setPixels(row, 0, 512, 0, graph.scroll.intValue, 512, 1)
            graph.lastSample.value = frame
            graph.hasSample.value = true
            graph.generation.intValue++
        }
        // The channel holds non-null elements, so a null value is sent as the NULL marker.
        2 -> {
            (target as ProducerScope<Any>).channel.send(value ?: NULL)
        }
        else -> {
            val level = (value as Number).toFloat()
            (target as FloatStateHolder).state.floatValue = level
        }
        }
    }
}
