package app.radio

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import app.sdr.GattWriter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Bluetooth-LE transport for MeshCore companion radios. Opens a GATT link to
 * [deviceAddress] and runs incoming frames through the same [MeshcoreUsbDriver]
 * framing as the USB link, so both links share the same parsing.
 */
@SuppressLint("MissingPermission")
class BleTncLink(private val context: Application) {

    // Background thread and handler that timeouts and reconnects are posted to.
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private val discovered = ConcurrentHashMap<String, NetworkNode>()

    // set while a GATT link is being opened or is open
    @Volatile private var connecting = false

    @Volatile
    private var wantConnected = false

    // when set (together with wantConnected), a dropped link is retried with backoff
    @Volatile
    var autoReconnect = false

    @Volatile
    var deviceAddress: String? = null

    // why the last connect failed
    @Volatile
    var lastError: String? = null

    // discovered peers ready to render
    @Volatile
    var onDevicesChanged: ((List<NetworkNode>) -> Unit)? = null

    // invoked once the link is up
    @Volatile
    var onDisconnected: (() -> Unit)? = null

    @Volatile
    var onConnectFailed: ((String) -> Unit)? = null
    private val signalCache = MeshCoreCensusCounter()
    private var reconnectDelayMs = 2_000L
    private val timeoutTask = ReconnectTask(this, 0)
    private val gattCallbacks = GattCallbackAdapter(this, 0)

    internal fun isCurrentGatt(gatt: BluetoothGatt?) = connecting && gatt === this.gatt

    fun failConnection(message: String) {
        Log.w("", "connect failed: $message")
        // Capture the outcome before clearing state
        lastError = message
        val cb = onConnectFailed
        val g = gatt
        // Tear down
        connecting = false
        handler?.removeCallbacksAndMessages(null)
        try {
            g?.disconnect(); g?.close()
        } catch (_: Exception) {
        }
        gatt = null
        writeCharacteristic = null
        cb?.invoke(message)
        if (wantConnected && autoReconnect) {
            val delay = reconnectDelayMs
            reconnectDelayMs = (reconnectDelayMs * 2).coerceAtMost(60_000L)
            handler?.postDelayed(ReconnectTask(this, 1), delay)
        } else wantConnected = false
    }

    private fun publishDevices() {
        MeshcoreUsbDriver.pruneDiscovered(discovered)
        onDevicesChanged?.invoke(discovered.values.map { it.copy(rssi = 0) })
    }

    /**
     * Open a GATT link to [deviceAddress]. A missing device is reported through
     * [failConnection]; otherwise a 15 s connect timeout is armed.
     */
    @SuppressLint("MissingPermission")
    fun connect() {
        if (!wantConnected) return
        val addr = deviceAddress ?: return
        val device = try {
            bluetoothManager?.adapter?.getRemoteDevice(addr)
        } catch (e: IllegalArgumentException) {
            // only a malformed address lands here
            Log.w("", "bad address $addr: ${e.message}")
            null
        }
        if (device == null) {
            failConnection("MeshCore: device not found ($addr)")
            return
        }
        connecting = true
        val g = device.connectGatt(context, false, gattCallbacks, BluetoothDevice.TRANSPORT_LE)
        gatt = g
        // Close a link that lost a race.
        if ((!connecting || !wantConnected) && g != null) {
            try {
                g.disconnect(); g.close()
            } catch (_: Exception) {
            }
            gatt = null
            return
        }
        handler?.postDelayed(timeoutTask, 15_000L)
    }

    /** Stop the link entirely. */
    @SuppressLint("MissingPermission")
    fun close() {
        wantConnected = false
        connecting = false
        signalCache.reset()
        handler?.removeCallbacksAndMessages(null)
        try {
            gatt?.disconnect(); gatt?.close()
        } catch (_: Exception) {
        }
        gatt = null
        writeCharacteristic = null
        onDevicesChanged = null
        onDisconnected = null
        onConnectFailed = null
        // Stop the background thread
        handlerThread?.quitSafely()
        handlerThread = null; handler = null
    }

    fun write(bytes: ByteArray) {
        val g = gatt ?: return
        val ch = writeCharacteristic ?: return
        try {
            // Writes with response (WRITE_TYPE_DEFAULT); API 33+ uses the value-taking
            // overload, see GattWriter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                GattWriter.writeCharacteristicCompat(g, ch, bytes)
            } else {
                @Suppress("DEPRECATION")
                ch.value = bytes
                ch.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                @Suppress("DEPRECATION") g.writeCharacteristic(ch)
            }
        } catch (e: Exception) {
            Log.w("", "write failed: ${e.message}")
        }
    }

    internal fun handleFrame(frame: ByteArray) {
        when (MeshcoreUsbDriver.decodeFrame(frame, discovered, signalCache)) {
            is DisconnectEvent -> publishDevices()
            is ErrorEvent -> publishDevices()
            is ParseRetry -> write(byteArrayOf(4))
            is DataEvent -> {
            }

            else -> Unit
        }
    }

    internal fun initialize() {
        handler?.removeCallbacks(timeoutTask)
        reconnectDelayMs = 2_000L
        lastError = null
        // Signal that the link is up.
        onDisconnected?.invoke()
        write(MeshcoreUsbDriver.initFrame())
        handler?.postDelayed(ReconnectTask(this, 2), 300)
    }

    companion object {
        @JvmField
        val SERVICE_UUID: UUID = UUID.fromString("")

        @JvmField
        val RX_UUID: UUID = UUID.fromString("")

        @JvmField
        val TX_UUID: UUID = UUID.fromString("")

        @JvmField
        val CCCD_UUID: UUID = UUID.fromString("")
    }
}
