/*
 * Runs a USB serial link to a radio node. start finds a driver, asks for USB permission if needed
 * (with a receiver and a 60 s timeout), opens the port at 115200 baud, sends a framed config
 * request and starts a reader thread. The reader feeds bytes to lineBuffer, whose frames reach
 * RadioPayloadHandler, which fills discoveredNodes and calls publishNodes. stop clears running
 * first and then tears the link down, and running also keeps start from running twice.
 */
package app.radio

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.sdr.FrameDecoder
import com.hoho.android.usbserial.driver.CdcAcmSerialDriver
import com.hoho.android.usbserial.driver.Ch34xSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.talsato.model.GaldevelSignal
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import org.galdevel.proto.MeshProtos

/**
 * Serial link to a USB-connected Galdevel node.
 * Requests the node's config with a framed ToRadio packet and decodes FromRadio frames read from serial.
 */
class UsbRadioConnection(val context: Application) {
    /**
     * Volatile because the reader thread polls it while start, stop and the permission receiver
     * change it from other threads.
     */
    @Volatile
    var running = false

    /**
     * Holds the latest status text and is cleared at each start; during a pending permission
     * request it holds a progress message, not an error.
     */
    @Volatile
    var lastError: String? = null

    val decoder = MeshScanStats("USB")

    // nodes heard from the radio; entries older than an hour are pruned
    val discoveredNodes = ConcurrentHashMap<String, GaldevelSignal>()

    // node number reported back by the FromRadio parser
    var myNodeId = 0

    /**
     * Set only after the port has opened and been configured, and the reader loop exits once it
     * reads null here.
     */
    var port: UsbSerialPort? = null
        private set
    var readerThread: Thread? = null
    var callback: ((List<GaldevelSignal>) -> Unit)? = null

    /**
     * Non-null only while a permission request is pending; cancelPermissionRequest clears it
     * together with timeoutTask.
     */
    var permissionReceiver: UsbPermissionReceiver? = null

    // 60 s timeout task — fires if user never answers the USB permission dialog
    var timeoutTask: UsbWorker? = null
    val mainHandler = Handler(Looper.getMainLooper())
    private val timeoutMillis = 60_000L

    // Streaming decoder for framed serial data; complete payloads go to RadioPayloadHandler.
    val lineBuffer: FrameDecoder = FrameDecoder(
        onFrame = RadioPayloadHandler(this, 1),
        onText  = { }
    )

    /**
     * Drops nodes last heard more than 3600 s ago before sorting. For example, with now at 10,000
     * s the cutoff is 6,400, so a node heard at 6,399 is removed and one heard at 6,400 is kept.
     */
    fun getNodes(): List<GaldevelSignal> {
        val cutoffSec = (System.currentTimeMillis() / 1000).toInt() - 3600
        discoveredNodes.entries.removeAll { it.value.lastHeardSecs < cutoffSec }
        return discoveredNodes.values.sortedWith(SignalComparator(13))
    }

    fun publishNodes() {
        val cutoffSec = (System.currentTimeMillis() / 1000).toInt() - 3600
        discoveredNodes.entries.removeAll { it.value.lastHeardSecs < cutoffSec }
        // After stop the callback is null, so pruning still happens but nothing is delivered.
        callback?.invoke(discoveredNodes.values.sortedWith(SignalComparator(14)))
    }

    fun sendToRadio() {
        val config = MeshProtos.ToRadio.newBuilder()
            .setWantConfigId(PacketIds.nextId(1))
            .build()
        val bytes = config.toByteArray()
        // The frame is two fixed marker bytes, then the payload length as a big-endian 16-bit
        // value: a 300-byte payload gives 0x01, 0x2C.
        val header = byteArrayOf(
            0x94.toByte(), 0xC3.toByte(),
            (bytes.size shr 8 and 0xFF).toByte(),
            (bytes.size and 0xFF).toByte()
        )
        val outBuffer = ByteArray(header.size + bytes.size)
        header.copyInto(outBuffer, 0, 0, header.size)
        bytes.copyInto(outBuffer, header.size)
        // With no open port nothing is sent, and a write error (500 ms timeout) is only logged.
        port?.let { p ->
            try {
                p.write(outBuffer, 500)
            } catch (e: Exception) {
                Log.e("SNm", "Write failed: " + e.message)
            }
        }
    }

    fun start(callback: (List<GaldevelSignal>) -> Unit) {
        if (running) {
            return
        }
        this.callback = callback
        // State from an earlier session is cleared, including any partial frame left in the
        // decoder's buffer.
        discoveredNodes.clear()
        decoder.reset()
        (lineBuffer.buffer as ByteArrayOutputStream).reset()
        lastError = null
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val driver = UsbRadioConnection.Companion.findDevice(manager)
        if (driver == null) {
            val noDevice = "No Galdevel USB device found"
            lastError = noDevice
            Log.w("SNm", noDevice)
            return
        }
        // Only the first port of the first matching driver is used.
        val targetPort = driver.ports.firstOrNull()
        if (targetPort == null) {
            val noPortOnDevice = "No serial port on device"
            lastError = noPortOnDevice
            Log.w("SNm", noPortOnDevice)
            return
        }
        // A null connection means either that permission is missing or that the device could not
        // be opened, and hasPermission below separates the two cases.
        val usbConnection = manager.openDevice(driver.device)
        if (usbConnection == null) {
            if (!manager.hasPermission(driver.device)) {
                val pi = PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent("com.talsato.USB_PERMISSION").setPackage(context.packageName),
                    if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )
                val filter = IntentFilter("com.talsato.USB_PERMISSION")
                permissionReceiver = UsbPermissionReceiver(this, callback)
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(permissionReceiver, filter, 4)
                } else {
                    context.registerReceiver(permissionReceiver, filter)
                }
                // Any earlier timeout is removed first, so only one 60 s timeout is ever pending.
                timeoutTask?.let { timeoutTask -> mainHandler.removeCallbacks(timeoutTask) }
                val task = UsbWorker(this, 0).also { timeoutTask = it }
                mainHandler.postDelayed(task, timeoutMillis)
                manager.requestPermission(driver.device, pi)
                lastError = "Requesting USB permission..."
                // start returns without setting running; on a grant, UsbPermissionReceiver clears
                // running and calls start again.
                return
            }
            val denied = "USB permission denied or device claimed by another app"
            lastError = denied
            Log.w("SNm", denied)
            return
        }
        try {
            targetPort.open(usbConnection)
            targetPort.setParameters(115200, 8, 1, 0)
            targetPort.setDTR(true)
            targetPort.setRTS(true)
            port = targetPort
        } catch (e: Exception) {
            val msg = "Failed to open serial: " + e.message
            lastError = msg
            Log.e("SNm", msg, e)
            return
        }
        // running is set only once the port is ready; the config request is written before the
        // reader thread starts.
        running = true
        sendToRadio()
        val t = Thread(UsbWorker(this, 1), "GaldevelReader")
        t.start()
        readerThread = t
    }

    fun stop() {
        // running is cleared first so the reader loop ends and treats the read error caused by
        // closing the port as teardown.
        running = false
        decoder.reset()
        cancelPermissionRequest()
        readerThread?.interrupt()
        readerThread = null
        try {
            port?.close()
        } catch (_: Exception) { }
        port = null
        callback = null
    }

    fun cancelPermissionRequest() {
        timeoutTask?.let { mainHandler.removeCallbacks(it); timeoutTask = null }
        // Unregistering a receiver that is no longer registered throws IllegalArgumentException,
        // which is ignored, so calling this twice is harmless.
        permissionReceiver?.let { try { context.unregisterReceiver(it) } catch (_: IllegalArgumentException) { } }
        permissionReceiver = null
    }

    // default probe table plus extra vendor/product ids, first matching driver wins
    companion object {
        /**
         * Adds extra vendor/product ids to the default probe table and returns the first driver
         * found, or null if none match.
         */
        fun findDevice(usb: UsbManager): UsbSerialDriver? {
            val prober = UsbSerialProber.getDefaultProbeTable().apply {
                addProduct(0x303a, 0x1001, CdcAcmSerialDriver::class.java)
                addProduct(0x1a86, 0x55d4, Ch34xSerialDriver::class.java)
                addProduct(0x239a, 0x8029, CdcAcmSerialDriver::class.java)
                addProduct(0x239a, 0x4405, CdcAcmSerialDriver::class.java)
                addProduct(0x2e8a, 0xa, CdcAcmSerialDriver::class.java)
            }.let { UsbSerialProber(it) }
            return prober.findAllDrivers(usb).firstOrNull()
        }
    }
}
