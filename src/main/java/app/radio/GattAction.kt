/*
 * Runs one step of the WT901 Bluetooth connection cycle, chosen by an integer code: start a scan,
 * finish a scan round and connect to the best device, close and rescan, or recover from a stalled
 * connect. The steps schedule each other through the sensor's handler and share its mutable
 * fields, such as gatt, devices, scanRounds and warned. Codes 0, 4 and any unknown value start a
 * scan.
 */
package app.radio

import android.util.Log

/** Deferred actions run for a [Wt901Sensor], selected by [action]. */
internal class GattAction(private val connection: Wt901Sensor, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> connection.startScan()
            1 -> {                            // one scan round
                if (connection.active) {
                    val s = connection
                    s.stopScan()
                    // Picks the highest rank among the devices seen this round; equal ranks go to
                    // the stronger RSSI.
                    val best = s.devices.values
                        .maxWithOrNull(compareBy({ s.rank(it) }, { it.rssi }))
                    if (best != null) {
                        s.warned = false
                        // Resets the empty-round count so a later search starts its back-off from
                        // zero.
                        s.scanRounds = 0
                        s.devices.values.joinToString { it.device.address }
                        Wt901Sensor.announce(best.name)
                        val device = best.device
                        if (s.active) {
                            // Clears the per-connection fields left from any earlier link before a
                            // new connection is opened.
                            s.service = null
                            s.writeCharacteristic = null
                            s.notifyCharacteristic = null
                            s.configDescriptor = null
                            s.notifying = false
                            s.ready = false
                            // Opens the connection without auto-connect on the LE transport, which
                            // is value 2.
                            val gatt = device.connectGatt(s.context, false, s.gattCallback, 2)
                            if (gatt == null) {
                                Log.w("SNwit", "connectGatt returned null (adapter off?) — retrying")
                                s.retry()
                            } else {
                                s.gatt = gatt
                                // The sensor can be stopped while connectGatt runs, so active is
                                // checked again here.
                                if (!s.active) {
                                    // Stopped while connecting: drop the new connection.
                                    try { gatt.disconnect(); gatt.close() } catch (_: Exception) {}
                                    s.gatt = null
                                } else {
                                    // Arms the connect watchdog for 15 s.
                                    s.handler?.postDelayed(s.connectWatchdog, 15_000L)
                                }
                            }
                        }
                    } else {
                        s.scanRounds += 1
                        // The searching status goes out once, until a device is found again.
                        if (!s.warned) {
                            Log.w("SNwit", "no WT901* advertising yet — still scanning")
                            s.listener?.invoke(ConnectResult(false, status = "Searching for WT901…"))
                            s.warned = true
                        }
                        // Fresh seen-set per round.
                        s.devices.clear()
                        // After 3 consecutive empty rounds, wait before rescanning.
                        val delay = if (s.scanRounds >= 3) 8000L else 0L
                        s.handler?.postDelayed(GattAction(s, 4), delay)
                    }
                }
            }
            2 -> if (connection.active) {      // close and rescan
                try { connection.gatt?.close() } catch (_: Exception) {}
                connection.gatt = null
                connection.device = null
                connection.startScan()
            }
            3 -> if (connection.active) {      // connect watchdog
                Log.w("SNwit", "connect watchdog fired — setup stalled, recovering")
                connection.gatt?.let { try { it.disconnect(); it.close() } catch (_: Exception) {} }
                connection.gatt = null
                connection.retry()
            }
            4 -> connection.startScan()
            else -> connection.startScan()
        }
    }
}
