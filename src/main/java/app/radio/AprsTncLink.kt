/*
 * Connects to an APRS TNC over Bluetooth by one of two paths. readSpp blocks on a classic RFCOMM
 * socket and feeds each read into kiss, while the BLE path delivers notification bytes into the
 * same receiver through onBleBytes. Stations parsed on either path go to onFrame. The active flag
 * gates both paths: readSpp reads only while it is true, and a failure while active goes through
 * fail to onDisconnected. disconnect clears active first, so the exception raised by the socket it
 * closes is not reported.
 */
package app.radio

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.talsato.model.AprsSignal
import java.io.IOException
import java.util.UUID

/**
 * Link to an APRS TNC over Bluetooth: the serial port profile ([readSpp]) or a BLE serial
 * service ([bleLink], whose bytes arrive through [onBleBytes]). Either way the bytes, KISS frames
 * or TNC-2 text lines, go through [kiss], and the stations with a position reach [onFrame].
 */
@SuppressLint("MissingPermission")
class AprsTncLink(val context: Application) {
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    val bleLink = BleTncSession(context)
    val scanner = TncBleScanner(context)

    @Volatile var active = false
    @Volatile var target: Pair<String, TncTransport>? = null
    @Volatile var error: String? = null
    @Volatile var onFrame: ((List<AprsSignal>) -> Unit)? = null
    @Volatile var onStatus: ((Boolean) -> Unit)? = null
    @Volatile var onDisconnected: ((String?) -> Unit)? = null
    /**
     * The thread that runs readSpp; disconnect interrupts it.
     */
    var sppThread: Thread? = null
    /**
     * Held so that disconnect, on another thread, can close the socket that a pending connect or
     * read is blocked on.
     */
    @Volatile private var sppSocket: BluetoothSocket? = null

    // The packet text has no reader here; the stations go to onFrame.
    internal val kiss = AprsKissReceiver({ }, { onFrame?.invoke(it) })

    /** Connects to [device]'s serial port profile and feeds what it sends until [disconnect]. */
    fun readSpp(device: BluetoothDevice) {
        try {
            // Connects to the device's serial port over RFCOMM, using the standard Serial Port
            // Profile UUID.
            val socket = device.createRfcommSocketToServiceRecord(SPP_UUID)
            sppSocket = socket
            socket.connect()
            // Reports the current active flag rather than true, so a disconnect that raced the
            // connect is reported as not connected.
            onStatus?.invoke(active)
            val input = socket.inputStream
            val buf = ByteArray(1024)
            while (active) {
                val n = input.read(buf)
                if (n < 0) throw IOException("the TNC closed the link")
                // Only the first n bytes of the buffer are valid, so the count is passed along
                // with it.
                kiss.feed(buf, n)
            }
        } catch (e: IOException) {
            // When the loop ended because active was cleared, the read error is the expected
            // result and is not reported.
            if (active) fail("TNC link lost: ${e.message}")
        } finally {
            try {
                sppSocket?.close()
            } catch (_: IOException) {
                // Closing a dead link is best effort.
            }
            sppSocket = null
        }
    }

    fun onBleBytes(bytes: ByteArray) = kiss.feed(bytes, bytes.size)

    fun onBleConnected() {
        onStatus?.invoke(active)
    }

    private fun fail(message: String) {
        error = message
        active = false
        onDisconnected?.invoke(message)
    }

    /** Closes the link; no failure is reported for it. */
    fun disconnect() {
        active = false
        target = null
        try {
            sppSocket?.close()
        } catch (_: IOException) {
            // Closing a dead link is best effort.
        }
        sppThread?.interrupt()
        sppThread = null
        // The BLE session's onDisconnected is cleared before fail, so this deliberate teardown
        // does not come back as a lost-link report.
        if (bleLink.active) {
            bleLink.onDisconnected = null
            bleLink.fail("TNC disconnected")
        }
        onStatus?.invoke(false)
    }

    /** Drops the callbacks into the owner, which is going away. */
    fun release() {
        // After this, frames, status changes and disconnects still arrive but reach no callback.
        onFrame = null
        onStatus = null
        onDisconnected = null
    }

    companion object {
        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")

        /** The BLE TNC chosen in the settings, or null when the TNC is reached over SPP. */
        @Volatile var preferredBleAddress: String? = null
    }
}
