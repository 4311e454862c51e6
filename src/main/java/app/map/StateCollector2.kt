/*
 * A flow collector whose emit acts on a target cast to the type each kind needs. Kind 0 toggles
 * drone detection on a scanner view model, kind 1 pushes frames into a signal graph bitmap, kind 2
 * forwards values into a producer channel, and any other kind stores a float level.
 */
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

public class StateCollector2(private val target: Any, private val kind: Int) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
        0 -> {
            val enabled = value as Boolean
            val vm = target as ScannerViewModel
            // An unchanged value returns early, so listening and Wi-Fi Aware are not restarted or
            // stopped again.
            if (vm.state.value.droneDetectionEnabled == enabled) return
            // Remote ID listening follows the switch.
            RemoteIdCache.setListening(enabled)
            vm.state.update { it.copy(droneDetectionEnabled = enabled) }
            // NaN scanning starts only when detection is on and droneNanEnabled is set. Otherwise
            // the Wi-Fi Aware controller is stopped, including when detection turns on without
            // NaN.
            if (enabled && vm.state.value.droneNanEnabled)
                vm.startRemoteIdNan()
            else
                vm.wifiAwareController.stop()
        }
        1 -> (target as SignalGraphBitmap).push(value as Frame)
        2 -> {
            (target as ProducerScope<Any>).channel.send(value ?: NULL)
        }
        else -> {
            // Any Number is accepted and narrowed to Float before it is stored.
            val level = (value as Number).toFloat()
            (target as FloatStateHolder).state.floatValue = level
        }
        }
    }
}
