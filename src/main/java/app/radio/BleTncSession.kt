/*
 * Holds the state of one BLE TNC connection, which BleTncGattCallback drives: the current gatt
 * handle, the active flag the callbacks check, a handler for the 15 s connect timeout, and the
 * onReady, onData and onDisconnected callbacks. fail is the one teardown path: it clears active
 * and pending handler work, disconnects and closes the handle, stops the handler thread, and then
 * reports the message.
 */
package app.radio

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import java.util.UUID

/**
 * GATT session with a BLE KISS TNC: the FFE0 serial service, whose FFE1 characteristic carries the
 * KISS bytes as notifications. The caller opens the connection with [gattCallback], which
 * negotiates the MTU, subscribes to FFE1, then calls [onReady] and hands each notification to
 * [onData].
 */
@SuppressLint("MissingPermission")
class BleTncSession(val context: Application) {
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

    /**
     * Compared by identity in isCurrentGatt, so replacing or clearing it retires the callbacks of
     * the old handle.
     */
    @Volatile var gatt: BluetoothGatt? = null
    @Volatile var active = false
    @Volatile var error: String? = null
    /**
     * Set on a GATT disconnect to the text that onDisconnected receives.
     */
    @Volatile var statusMessage = ""
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null

    @Volatile var onReady: (() -> Unit)? = null
    @Volatile var onData: ((ByteArray) -> Unit)? = null
    @Volatile var onDisconnected: ((String) -> Unit)? = null
    val gattCallback: BluetoothGattCallback = BleTncGattCallback(this)

    /** Posted for 15 s after connecting; the callbacks remove it once FFE1 is subscribed. */
    val connectTimeout = Runnable { if (active) fail("BLE TNC setup stalled (no response in 15s)") }

    /**
     * False when inactive, so callbacks that arrive after fail are ignored even for the same
     * handle.
     */
    fun isCurrentGatt(g: BluetoothGatt?): Boolean = active && g != null && g === gatt

    /** Ends the session with [message], which [onDisconnected] receives. */
    fun fail(message: String) {
        Log.w("SNtnc", message)
        error = message
        // The callback is read before teardown and invoked last, after all state is cleared; a
        // caller that nulled it beforehand gets no report.
        val cb = onDisconnected
        active = false
        handler?.removeCallbacksAndMessages(null)
        try {
            gatt?.disconnect()
            gatt?.close()
        } catch (_: Exception) {
            // Closing an abandoned connection is best effort.
        }
        gatt = null
        // quitSafely lets the handler thread finish messages already due and then exit; the
        // handler is dropped with it.
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
        cb?.invoke(message)
    }

    companion object {
        @JvmField val SERVICE_UUID: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
        @JvmField val DATA_UUID: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
        @JvmField val AUX_UUID: UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb")
        @JvmField val AUX2_UUID: UUID = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb")
        @JvmField val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
