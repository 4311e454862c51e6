package app.radio

import android.util.Log

/**
 * Runnable with two roles chosen by kind: 0 is the permission-dialog timeout posted on the main
 * handler, any other value is the serial reader loop run on its own thread.
 */
class UsbWorker(private val owner: UsbRadioConnection, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // fires after 60 s; detach receiver if permission dialog was never answered
                if (owner.permissionReceiver != null) {
                    Log.w("SNm", "USB permission dialog timed out; unregistering receiver")
                    owner.cancelPermissionRequest()
                }
            }

            else -> {
                // background reader: poll serial, run each chunk through FrameDecoder
                val buffer = ByteArray(1024)
                while (owner.running && !Thread.currentThread().isInterrupted) {
                    try {
                        // Port may be nulled by stop() between iterations; leaving then ends
                        // the thread.
                        val p = owner.port ?: break
                        // Blocks up to 200 ms, so running and the interrupt flag are rechecked at
                        // least that often; n of zero or less means nothing arrived and is
                        // skipped.
                        val n = p.read(buffer, 200)
                        if (n > 0) owner.lineBuffer.feed(buffer, n)
                    } catch (e: InterruptedException) {
                        break
                    } catch (e: Exception) {
                        // A read failing after stop() cleared running is expected teardown,
                        // so only errors seen while still running are logged and stored.
                        if (owner.running) {
                            Log.e("SNm", "Read error: " + e.message)
                            owner.lastError = "Read error: " + e.message
                        }
                        break
                    }
                }
            }
        }
    }
}
