/*
 * Runs the sensor link as a loop of timed steps on a main-looper handler. start() begins a scan
 * round, the round's end leads to a connection, the GATT callback walks the link to configuration,
 * and failures and disconnects go through retry(). Flags such as active, gatt and the drain state
 * are shared between this class and its GATT callback, and isCurrentGatt ties each callback to the
 * live handle. stop() clears active first, so any late callback or retry finds nothing to act on.
 * Decoded packets are written straight into SensorCache.
 */
package app.radio

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.talsato.model.Vec3
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The external WT901 IMU over BLE: scans in rounds for a "WT901…" advert, connects to the best
 * one, subscribes to its data characteristic, writes the configuration and decodes the readings
 * into [SensorCache]. Search status goes to [listener], link status to [onStatus].
 */
@SuppressLint("MissingPermission")
class Wt901Sensor(val context: Context) {
    /**
     * Set by start() and cleared by stop(). While it is false, no scan round starts, retries are
     * not posted and GATT callbacks are ignored.
     */
    @Volatile var active = false
    /**
     * Set when the configuration write has finished; cleared again on stop and on disconnect.
     */
    @Volatile var ready = false
    var subscribed = false
    var configured = false
    var notifying = false
    var rssi: Int? = null
    var gatt: BluetoothGatt? = null
    var device: BluetoothDevice? = null
    var service: BluetoothGattService? = null
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    var notifyCharacteristic: BluetoothGattCharacteristic? = null
    var configDescriptor: BluetoothGattDescriptor? = null
    /**
     * Devices seen in the current scan round, keyed by address; the map is cleared at the start of
     * each round.
     */
    val devices: MutableMap<String, SeenDevice> = ConcurrentHashMap()
    var warned = false
    var scanRounds = 0
    var handler: Handler? = null
    internal val gattCallback = Wt901GattCallback(this)
    /**
     * This is one shared instance, so onConfigWritten can cancel exactly this posted action with
     * removeCallbacks.
     */
    internal val connectWatchdog = GattAction(this, 3)
    var listener: ((ConnectResult) -> Any?)? = null
    var onStatus: ((ConnectResult) -> Any?)? = null

    // Command writes are drained one at a time: each confirmed write runs finishSetup.
    @Volatile var draining = false
    var writeIndex = 0
    var writeQueue: List<ByteArray> = emptyList()
    private var onDrained: (() -> Unit)? = null

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Adverts with no readable name are skipped. Reading the device name can throw without
            // the connect permission, so that read is wrapped.
            val name = result.scanRecord?.deviceName ?: runCatching { result.device.name }.getOrNull() ?: return
            if (name.startsWith("WT901", ignoreCase = true)) {
                devices[result.device.address] = SeenDevice(result.device, name, result.rssi)
            }
        }
    }

    fun start() {
        if (active) return
        active = true
        // The handler is created once and reused, so every scheduled step runs on the main looper.
        if (handler == null) handler = Handler(Looper.getMainLooper())
        startScan()
    }

    fun stop() {
        active = false
        ready = false
        // All pending posted actions are removed before the scan and link are torn down, so none
        // of them restarts the work.
        handler?.removeCallbacksAndMessages(null)
        stopScan()
        gatt?.let { runCatching { it.disconnect(); it.close() } }
        gatt = null
        device = null
    }

    private fun leScanner() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)
        ?.adapter?.bluetoothLeScanner

    /** One scan round; GattAction 1 picks the best device when it ends. */
    fun startScan() {
        if (!active) return
        val permission = if (Build.VERSION.SDK_INT >= 31) Manifest.permission.BLUETOOTH_SCAN
            else Manifest.permission.ACCESS_FINE_LOCATION
        val scanner = leScanner()
        // A missing scanner or a missing permission reports an error and tries again in 8000 ms
        // instead of scanning.
        if (scanner == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            listener?.invoke(ConnectResult(false, error = "Bluetooth is off or not permitted"))
            handler?.postDelayed(GattAction(this, 4), 8000L)
            return
        }
        // Each round starts empty, so only devices heard in this round are candidates.
        devices.clear()
        // A throwing startScan is ignored; the round timer is still posted, so the round ends as
        // usual.
        runCatching {
            scanner.startScan(null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback)
        }
        handler?.postDelayed(GattAction(this, 1), SCAN_ROUND_MS)
    }

    fun stopScan() {
        runCatching { leScanner()?.stopScan(scanCallback) }
    }

    fun rank(seen: SeenDevice): Int = decode(seen.name)

    /**
     * This is false after stop() or once fail() has dropped the handle, so callbacks from an old
     * connection are ignored.
     */
    fun isCurrentGatt(g: BluetoothGatt): Boolean = active && g === gatt

    /** Closes the link and scans again after a pause. */
    fun retry() {
        // Nothing is scheduled while stopped; the pause is 2000 ms.
        if (active) handler?.postDelayed(GattAction(this, 2), 2000L)
    }

    fun afterDisconnect() {
        ready = false
        retry()
    }

    /** Writes [frames] to the write characteristic one after the other, then runs [onDone]. */
    fun writeCommands(g: BluetoothGatt, frames: List<ByteArray>, onDone: (() -> Unit)?) {
        // A new queue replaces any queue still being drained, together with its pending onDone.
        writeQueue = frames
        writeIndex = 0
        onDrained = onDone
        draining = true
        finishSetup(g)
    }

    /** After each confirmed write: the next queued frame, or the end of the drain. */
    fun finishSetup(g: BluetoothGatt) {
        val ch = writeCharacteristic
        // Each call posts one frame and advances writeIndex. With three frames, calls one to three
        // post frames 0, 1 and 2, and the fourth finds writeIndex 3 equal to the size and ends the
        // drain. An empty queue or a missing write characteristic ends it at once.
        if (draining && ch != null && writeIndex < writeQueue.size) {
            handler?.post(CharacteristicWriteTask(this, g, ch, writeQueue[writeIndex++]))
            return
        }
        if (!draining) return
        // draining and onDrained are cleared before onDone runs, so onDone can start a new
        // writeCommands without it being undone here. A further call after the end returns early.
        draining = false
        val done = onDrained
        onDrained = null
        done?.invoke()
    }

    fun onConfigWritten() {
        configured = true
        ready = true
        // The watchdog is cancelled only once configuration has succeeded.
        handler?.removeCallbacks(connectWatchdog)
        val d = device
        onStatus?.invoke(ConnectResult(true, status = "streaming", name = d?.name, address = d?.address, rssi = rssi))
    }

    companion object {
        val SERVICE_UUID: UUID = UUID.fromString("0000ffe5-0000-1000-8000-00805f9a34fb")
        val NOTIFY_UUID: UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9a34fb")
        val WRITE_UUID: UUID = UUID.fromString("0000ffe9-0000-1000-8000-00805f9a34fb")
        val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        const val SCAN_ROUND_MS = 4000L

        /** Rank of an advertised name: WT901 sensors first. */
        fun decode(name: String): Int = if (name.startsWith("WT901", ignoreCase = true)) 1 else 0

        fun announce(name: String) {
            Log.w("SNwit", "connecting to $name")
        }

        fun fail(d: Wt901Sensor, g: BluetoothGatt, msg: String) {
            Log.w("SNwit", msg)
            d.onStatus?.invoke(ConnectResult(false, error = msg))
            runCatching { g.disconnect(); g.close() }
            // The sensor's handle is cleared only if it is the one that failed, so a newer
            // connection is not dropped.
            if (d.gatt === g) d.gatt = null
            d.retry()
        }

        /** Notifications are on: write the configuration. */
        fun startConfig(d: Wt901Sensor, g: BluetoothGatt) {
            // Both flags are set before the configuration step is posted to the handler, so that
            // step runs off the GATT callback thread.
            d.subscribed = true
            d.notifying = true
            d.handler?.post(GattTask(d, g, 0))
        }

        /**
         * Decodes 20-byte 0x55 0x61 packets: acceleration, angular rate and angles, nine signed
         * 16-bit little-endian values scaled to ±16 g, ±2000 °/s and ±180 °.
         */
        fun handleData(d: Wt901Sensor, bytes: ByteArray) {
            var i = 0
            // Only whole 20-byte packets are read; a shorter tail, or an empty array, leaves the
            // cache unchanged.
            while (i + 20 <= bytes.size) {
                if (bytes[i] == 0x55.toByte() && bytes[i + 1] == 0x61.toByte()) {
                    fun v(n: Int, scale: Float): Float =
                        ((bytes[i + 2 + 2 * n].toInt() and 0xFF) or (bytes[i + 3 + 2 * n].toInt() shl 8)).toShort() / 32768f * scale
                    SensorCache.acceleration = Vec3(v(0, 16f), v(1, 16f), v(2, 16f))
                    SensorCache.gyro = Vec3(v(3, 2000f), v(4, 2000f), v(5, 2000f))
                    SensorCache.angles = Vec3(v(6, 180f), v(7, 180f), v(8, 180f))
                    SensorCache.updatedAt = System.currentTimeMillis()
                    i += 20
                } else {
                    // A byte that does not start a header is skipped one at a time, so decoding
                    // resynchronises after stray bytes.
                    i++
                }
            }
        }
    }
}
