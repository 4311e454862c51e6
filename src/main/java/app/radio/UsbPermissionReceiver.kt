package app.radio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager
import android.util.Log
import com.talsato.model.GaldevelSignal

class UsbPermissionReceiver(
    private val owner: UsbRadioConnection,
    private val callback: (List<GaldevelSignal>) -> Unit
) : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        // Runs first for any broadcast, removing the timeout task and this receiver so the answer
        // is handled once.
        owner.cancelPermissionRequest() // also un-registers itself via cancelPermissionRequest()
        if (intent.action == "com.talsato.USB_PERMISSION") {
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                // start() returns at once while running is true, so it is cleared before
                // reconnecting with permission granted.
                owner.running = false // reset so start() doesn't bail out
                owner.start(callback)
            } else {
                val denied = "USB permission denied by user"
                owner.lastError = denied
                Log.w("SNm", denied)
            }
        }
    }
}
