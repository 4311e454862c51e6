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
import com.talsato.model.MeshCoreSignal
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Bluetooth-LE transport for MeshCore companion radios. Opens a GATT link to
 * [address] and runs incoming frames through the same [MeshCoreCodec]
 * decoding as the TCP link, so both links share the same parsing.
 */
@SuppressLint("MissingPermission")
class BleTncLink(val context: Application) {

    // Background thread and handler that timeouts and reconnects are posted to.
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null
    val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    private var gatt: BluetoothGatt? = null
    internal var writeCharacteristic: BluetoothGattCharacteristic? = null
    val nodes = ConcurrentHashMap<String, MeshCoreSignal>()

    // set while a GATT link is being opened or is open
    @Volatile private var connecting = false

    @Volatile
    var active = false

    // when set (together with active), a dropped link is retried with backoff
    @Volatile
    var autoReconnect = false

    @Volatile
    var address: String? = null

    // why the last connect failed
    @Volatile
    var error: String? = null

    // discovered peers ready to render
    @Volatile
    var onNodes: ((List<MeshCoreSignal>) -> Unit)? = null

    // invoked once the link is up
    @Volatile
    var onDisconnected: (() -> Unit)? = null

    @Volatile
    var onError: ((String) -> Unit)? = null
    val decoder = MeshCoreCensusCounter()
    var retryDelayMs = 2_000L
    private val timeoutTask = ReconnectTask(this, 0)
    private val gattCallbacks = GattCallbackAdapter(this, 0)

    internal fun isCurrentGatt(gatt: BluetoothGatt?) = connecting && gatt === this.gatt

    fun failConnection(message: String) {
        Log.w("", "connect failed: $message")
        // Capture the outcome before clearing state
        error = message
        val cb = onError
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
        if (active && autoReconnect) {
            val delay = retryDelayMs
            retryDelayMs = (retryDelayMs * 2).coerceAtMost(60_000L)
            handler?.postDelayed(ReconnectTask(this, 1), delay)
        } else active = false
    }

    private fun publishDevices() {
        MeshCoreCodec.prune(nodes)
        onNodes?.invoke(nodes.values.toList())
    }

    /**
     * Open a GATT link to [address]. A missing device is reported through
     * [failConnection]; otherwise a 15 s connect timeout is armed.
     */
    @SuppressLint("MissingPermission")
    fun connect() {
        if (!active) return
        val addr = address ?: return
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
        if ((!connecting || !active) && g != null) {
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
    fun stop() {
        active = false
        connecting = false
        decoder.reset()
        handler?.removeCallbacksAndMessages(null)
        try {
            gatt?.disconnect(); gatt?.close()
        } catch (_: Exception) {
        }
        gatt = null
        writeCharacteristic = null
        onNodes = null
        onDisconnected = null
        onError = null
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
        when (MeshCoreCodec.decode(frame, nodes, decoder)) {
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
        retryDelayMs = 2_000L
        error = null
        // Signal that the link is up.
        onDisconnected?.invoke()
        write(MeshCoreCodec.startFrame())
        handler?.postDelayed(ReconnectTask(this, 2), 300)
    }

    /** The companion radio's UART-style GATT service: the app writes RX and is notified on TX. */
    companion object {
        @JvmField
        val SERVICE_UUID: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")

        @JvmField
        val WRITE_CHAR_UUID: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")

        @JvmField
        val NOTIFY_CHAR_UUID: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")

        @JvmField
        val CCC_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}

/** The name the view model gives this link. */
typealias MeshCoreBleLink = BleTncLink
