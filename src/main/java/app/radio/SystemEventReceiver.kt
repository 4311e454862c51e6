package app.radio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager

// Broadcast receiver shared by BleScanner2 (kind 0, screen on) and WifiSignalScanner (otherwise, scan results).
class SystemEventReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    /**
     * Kind 0 expects target to be a BleScanner2, other kinds a WifiSignalScanner; a mismatch
     * throws on the cast.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // screen on: restart the BLE scan
                if (intent.action == Intent.ACTION_SCREEN_ON) {
                    (target as BleScanner2).restartScan("screen-on")
                }
            }

            else -> {
                // picks up fresh Wi-Fi scan results
                if (intent.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
                    with(target as WifiSignalScanner) {
                        // Nothing happens when no listener is set, yet collectSignals() is still
                        // skipped only then.
                        listener?.invoke(collectSignals())
                    }
                }
            }
        }
    }
}
