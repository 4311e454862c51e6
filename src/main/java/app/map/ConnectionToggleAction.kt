/*
 * Holds four callbacks in one class, and the integer kind picks which one runs. Kind 0 turns
 * auto-connection to the external BLE source on or off. Kind 1 posts a ConnectionCommand and sets
 * magCalibrating. Kind 2 forwards a raw IMU sample, and any other kind forwards a connection
 * result. Kinds 0 and 1 update the view model's state flow directly, while the later kinds post
 * their value to mainHandler so the view model handles it on that handler's thread.
 */
package app.map

import app.compose.Helpers.putBooleanPref
import app.location.tasks.ActiveSource
import app.location.tasks.SensorViewModel
import app.radio.ConnectResult
import app.radio.ConnectionCommand
import app.radio.RawImuSample
import kotlinx.coroutines.flow.update

class ConnectionToggleAction(
    val map: SensorViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Each branch casts value to the type that its kind expects, so passing the wrong
                // type throws ClassCastException.
                val enabled = value as Boolean
                map.autoConnect = enabled
                // The flag, the stored preference and the UI state are all set before connecting
                // or stopping, so the three agree whichever path follows.
                putBooleanPref(map.prefs, "witmotion_auto_connect", enabled)
                map.stateFlow.update { it.copy(witAutoConnect = enabled) }
                if (enabled) {
                    map.startWitMotionBle()
                } else {
                    map.bleSource.stop()
                    // Sampling restarts only when an external source was in use, which lets the
                    // phone's own sensors resume feeding data.
                    if (map.externalSource) map.restartSampling()
                    // Fall back to the phone's sensors; the fields passed here are reset, the rest are kept.
                    map.stateFlow.update {
                        it.copy(
                            null,
                            null,
                            null,
                            map.missingSensorNames(),
                            ActiveSource.PHONE,
                            it.witAutoConnect,
                            false,
                            null,
                            null,
                            null,
                            false,
                        )
                    }
                }
            }

            1 -> {
                val active = value as Boolean
                // Turning on has an effect only while an external source is active, but turning
                // off is always sent, so the flag clears even without one.
                if (active) {
                    if (map.externalSource) {
                        val source = map.bleSource
                        // The command runs on the source's handler. If that handler is null,
                        // nothing is posted, yet magCalibrating is still set.
                        source.handler?.post(ConnectionCommand(source, true))
                        map.stateFlow.update { it.copy(magCalibrating = true) }
                    }
                } else {
                    val source = map.bleSource
                    source.handler?.post(ConnectionCommand(source, false))
                    map.stateFlow.update { it.copy(magCalibrating = false) }
                }
            }

            2 -> {
                val source = value as RawImuSample
                // The imuActive check runs when the main handler delivers the post, not when the
                // sample arrives, so a sample is dropped if imuActive is true by then.
                map.mainHandler.post { if (!map.imuActive) map.onSample(source) }
            }

            else -> {
                val packet = value as ConnectResult
                map.mainHandler.post { map.onExternalStatus(packet) }
            }
        }
    }
}
