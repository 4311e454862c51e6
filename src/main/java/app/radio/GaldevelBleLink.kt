/*
 * Drives a Galdevel radio over BLE. A config request makes the radio queue its node database. Each
 * characteristic read is parsed, folded into the node map through handleRadioMessage and followed
 * by the next read, until the radio returns an empty value. Node results are pruned to the last
 * hour and published sorted, and a position packet triggers a new config request, which restarts
 * the cycle. Status flags are volatile because GATT callbacks, the handler thread and callers all
 * touch them; fail and stop both tear the connection down and clear them.
 */
package app.radio

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.core.content.ContextCompat
import com.talsato.model.GaldevelSignal
import org.galdevel.proto.MeshProtos
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Galdevel radio over Bluetooth LE (GattCallbackAdapter kind 1 drives it). The app writes ToRadio
 * messages to one characteristic and reads FromRadio messages from another until it reads an
 * empty value; the radio notifies FromNum when more are waiting. Messages are unframed protobuf.
 */
@SuppressLint("MissingPermission")
class GaldevelBleLink(val context: Application) {
    /**
     * Null when the system offers no Bluetooth service; the safe cast keeps construction from
     * throwing.
     */
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null
    /**
     * Volatile because the timeout, fail and stop read and replace it from different threads.
     */
    @Volatile var gatt: BluetoothGatt? = null
    @Volatile var active = false
    @Volatile var connected = false
    @Volatile var servicesReady = false
    @Volatile var error: String? = null
    @Volatile var disconnectReason: String? = null
    /**
     * Both characteristics are cleared by stop, after which sendConfigRequest and readNext return
     * without doing anything.
     */
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    var readCharacteristic: BluetoothGattCharacteristic? = null
    internal val gattCallback = GattCallbackAdapter(this, 1)

    /**
     * Keyed by node id and shared across reads: handleRadioMessage writes into it and publishNodes
     * removes entries older than an hour.
     */
    val nodes = ConcurrentHashMap<String, GaldevelSignal>()
    /**
     * Its label appears in the MQTT-only warning at config completion, and stop resets its counts
     * and census.
     */
    val decoder = MeshScanStats("BLE")
    /**
     * Changed only through the lambda handed to handleRadioMessage when a MyInfo message arrives;
     * node records carrying this number are counted as self and skipped.
     */
    @Volatile var myNodeNum = 0

    /** Every FromRadio message read. */
    var onPacket: ((MeshProtos.FromRadio) -> Unit)? = null
    /** The recently heard positioned nodes, strongest first, after each change. */
    var onNodes: ((List<GaldevelSignal>) -> Unit)? = null
    /** Link state changes, with a line of text: ready, disconnected or the failure. */
    var onStatus: ((String) -> Unit)? = null

    /** The radio took the notification subscription: the link is ready. */
    var onConnected: (() -> Unit)? = {
        connected = true
        servicesReady = true
        onStatus?.invoke("connected")
    }
    /**
     * Reports disconnectReason when one was set, otherwise the plain word disconnected.
     */
    var onDisconnected: (() -> Unit)? = {
        servicesReady = false
        onStatus?.invoke(disconnectReason ?: "disconnected")
    }

    /** Gives the connection 15 s to get ready. */
    val connectTimeout = Runnable { gatt?.let { fail(it, "Galdevel BLE: connect timed out") } }

    /**
     * Before API 31 no runtime permission is needed; from 31 on the BLUETOOTH_CONNECT grant is
     * checked, 0 being PackageManager.PERMISSION_GRANTED.
     */
    fun hasPermission(): Boolean = Build.VERSION.SDK_INT < 31 ||
        ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0

    /**
     * Records the failure, cancels the pending connect timeout so it cannot fire again, closes the
     * given connection and reports the message.
     */
    fun fail(gatt: BluetoothGatt, message: String) {
        Log.w("SNmb", message)
        error = message
        handler?.removeCallbacks(connectTimeout)
        connected = false
        servicesReady = false
        active = false
        // Errors from disconnect or close are swallowed so the status callback below still runs.
        runCatching { gatt.disconnect(); gatt.close() }
        // Clears the field only if it still holds this connection, so a failure of an older
        // connection does not drop a newer one.
        if (gatt === this.gatt) this.gatt = null
        onStatus?.invoke(message)
    }

    /** Asks the radio for its config and node database (ToRadio want_config_id). */
    fun sendConfigRequest() {
        val g = gatt ?: return
        val ch = writeCharacteristic ?: return
        // nextId(1) never returns 0, which the radio reads as no id.
        val request = MeshProtos.ToRadio.newBuilder().setWantConfigId(PacketIds.nextId(1)).build().toByteArray()
        // API 33 added a write call taking the bytes directly; older versions set the
        // characteristic's value and then write it.
        if (Build.VERSION.SDK_INT >= 33) {
            g.writeCharacteristic(ch, request, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
        } else {
            @Suppress("DEPRECATION")
            ch.value = request
            @Suppress("DEPRECATION")
            g.writeCharacteristic(ch)
        }
    }

    /**
     * Each read's value is expected back in handleReadValue, which calls this again, so the two
     * form the drain loop.
     */
    fun readNext() {
        val g = gatt ?: return
        readCharacteristic?.let { g.readCharacteristic(it) }
    }

    /** One FromRadio message; an empty value means the radio has nothing more queued. */
    fun handleReadValue(value: ByteArray) {
        // An empty value ends the loop, because returning here skips readNext.
        if (value.isEmpty()) return
        try {
            val message = MeshProtos.FromRadio.parseFrom(value)
            onPacket?.invoke(message)
            // A completed database or an added node republishes the list; a position packet asks
            // for the config again so the radio resends its nodes.
            when (handleRadioMessage(message, myNodeNum, nodes, decoder, { num: Int -> myNodeNum = num })) {
                is CompleteResult, is NodeAddedResult -> publishNodes()
                is DecodedPacketResult -> sendConfigRequest()
                else -> Unit
            }
        } catch (e: Exception) {
            // A bad message is logged but not fatal: the read below still runs, so one corrupt
            // value does not stop the drain.
            Log.w("SNmb", "Failed to parse FromRadio: ${e.message}")
        }
        readNext()
    }

    /** Nodes heard in the last hour, strongest first. */
    fun publishNodes() {
        // Cutoff in epoch seconds: at 1,000,000 it is 996,400, so a node last heard at 996,399 is
        // removed and one at 996,400 kept.
        val cutoff = (System.currentTimeMillis() / 1000).toInt() - 3600
        // Removal is on the shared map itself, so stale nodes stay gone for later publishes too.
        nodes.entries.removeAll { it.value.lastHeardSecs < cutoff }
        onNodes?.invoke(nodes.values.sortedWith(SignalComparator(11)))
    }

    fun stop() {
        active = false
        connected = false
        servicesReady = false
        // Removing every callback and message also cancels a pending connect timeout.
        handler?.removeCallbacksAndMessages(null)
        gatt?.let { runCatching { it.disconnect(); it.close() } }
        gatt = null
        writeCharacteristic = null
        readCharacteristic = null
        decoder.reset()
        // quitSafely lets messages already due run before the thread ends; handler and thread are
        // then cleared.
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
    }

    /**
     * UUIDs of the radio's service and its write, read and FromNum characteristics; CCCD_UUID is
     * the standard BLE client characteristic configuration descriptor.
     */
    companion object {
        val SERVICE_UUID: UUID = UUID.fromString("6ba1b218-15a8-461f-9fa8-5dcae273eafd")
        val WRITE_UUID: UUID = UUID.fromString("f75c76d2-129e-4dad-a1dd-7866124401e7")
        val READ_UUID: UUID = UUID.fromString("2c55e69e-4993-11ed-b878-0242ac120002")
        val FROM_NUM_UUID: UUID = UUID.fromString("ed9da18c-a800-4f66-a670-aa7547e34453")
        val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
