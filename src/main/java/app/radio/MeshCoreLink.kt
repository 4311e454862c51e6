package app.radio

import android.util.Log
import app.framing.FrameAccumulator
import java.io.IOException
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Generation counter: every disconnect bumps it, so tasks and callbacks started for an older link
 * see they are stale and stop.
 */
class MeshCoreLink {
    val pending = ConcurrentHashMap<Int, MeshDevice>()
    var onDevicesChanged: ((List<MeshDevice>) -> Unit)? = null
    var onStatusChanged: ((MeshWifiLinkStatus) -> Unit)? = null

    val queue = MeshCoreCensusCounter()

    @Volatile var socket: Socket? = null
    @Volatile var running = false
    var thread: Thread? = null
    val generation = AtomicInteger(0)
    @Volatile var retryable = false
    @Volatile var lastError: String? = null

    /** Handles each complete frame received from the radio. */
    val frameBuffer = FrameAccumulator { frame ->
        val deviceReady = MeshCoreCodec.publishEvent(frame, pending, onDevicesChanged)
        // When the codec reports a device is ready, the census counter starts fresh.
        if (deviceReady) {
            queue.reset()
        }
    }

    /**
     * The thread interrupt is checked too, so an interrupted worker stops even before the
     * generation changes.
     */
    fun isCurrent(id: Int): Boolean = generation.get() == id && running && !Thread.currentThread().isInterrupted

    fun publishDevices() {
        MeshCoreCodec.prune(pending)
        onDevicesChanged?.invoke(pending.values.sortedWith(RadioComparator(10)))
    }

    fun publishStatus(id: Int, state: ConnectionState, detail: String) {
        if (generation.get() == id) onStatusChanged?.invoke(MeshWifiLinkStatus(state, detail))
    }

    /**
     * Bump the generation before closing the socket, so the worker treats the close error as its
     * own shutdown rather than a fault.
     */
    fun disconnect() {
        running = false
        generation.incrementAndGet()
        queue.reset()
        try { socket?.close() } catch (_: IOException) {}
        socket = null
        thread?.interrupt()
        thread = null
        onDevicesChanged = null
        onStatusChanged = null
    }

    fun sendFrame(socket: Socket, frame: ByteArray) {
        try {
            val outputStream = socket.getOutputStream()
            // The length is sent little-endian in two bytes after '<', so a frame of 300 bytes
            // gets header 3C 2C 01; lengths above 65535 lose their high bits.
            val start = frame.size and 0xff
            val end = (frame.size shr 8) and 0xff
            val usb = ByteArray(3 + frame.size)
            usb[0] = '<'.code.toByte()
            usb[1] = start.toByte()
            usb[2] = end.toByte()
            frame.copyInto(usb, 3)
            outputStream.write(usb)
            outputStream.flush()
        } catch (e: IOException) {
            // Write failures after disconnect are expected and not recorded.
            if (running) {
                lastError = "MeshCore: write failed (${e.message})"
                Log.w("SNmc", lastError!!)
            }
        }
    }

}
