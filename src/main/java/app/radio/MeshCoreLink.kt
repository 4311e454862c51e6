/*
 * Keeps a MeshCore radio link over a TCP socket. A SocketLinkTask loop reads bytes into a
 * FrameAccumulator, whose callback decodes each frame into the shared nodes map. Depending on the
 * result, it republishes the sorted node list or re-sends the single-byte request. A generation
 * counter ties each session to the start that created it. stop() bumps the counter so any running
 * loop exits, and status callbacks from older generations are dropped.
 */
package app.radio

import android.util.Log
import app.framing.FrameAccumulator
import com.talsato.model.MeshCoreSignal
import java.io.IOException
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class MeshCoreLink {
    val nodes = ConcurrentHashMap<String, MeshCoreSignal>()
    var onPacket: ((List<MeshCoreSignal>) -> Unit)? = null
    var onStatus: ((MeshWifiLinkStatus) -> Unit)? = null

    val decoder = MeshCoreCensusCounter()

    @Volatile var socket: Socket? = null
    @Volatile var active = false
    var thread: Thread? = null
    /**
     * Incremented by stop(); a session keeps running only while its captured id equals this value.
     */
    val generation = AtomicInteger(0)
    @Volatile var autoReconnect = false
    @Volatile var error: String? = null

    /** Handles each complete frame received from the radio. */
    val frameBuffer = FrameAccumulator { frame ->
        when (MeshCoreCodec.decode(frame, nodes, decoder)) {
            is DisconnectEvent, is ErrorEvent -> publishDevices()
            is ParseRetry -> socket?.let { sendFrame(it, byteArrayOf(4)) }
            else -> Unit
        }
    }

    /**
     * Also false once the link is inactive or the thread is interrupted, which ends both the read
     * and backoff loops.
     */
    fun isCurrent(id: Int): Boolean = generation.get() == id && active && !Thread.currentThread().isInterrupted

    fun publishDevices() {
        // Pruning happens before sorting, so listeners receive only the pruned set.
        MeshCoreCodec.prune(nodes)
        onPacket?.invoke(nodes.values.sortedWith(SignalComparator(10)))
    }

    fun publishStatus(id: Int, state: ConnectionState, detail: String) {
        if (generation.get() == id) onStatus?.invoke(MeshWifiLinkStatus(state, detail))
    }

    fun stop() {
        active = false
        generation.incrementAndGet()
        decoder.reset()
        // Closing the socket makes a read blocked in the session thread fail, so the loop exits
        // promptly.
        try { socket?.close() } catch (_: IOException) {}
        socket = null
        thread?.interrupt()
        thread = null
        onPacket = null
        onStatus = null
    }

    fun sendFrame(socket: Socket, frame: ByteArray) {
        try {
            val outputStream = socket.getOutputStream()
            // Frames go out as '<', then the length low byte, then the length high byte, then the
            // payload; a 1-byte frame {4} becomes 3C 01 00 04.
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
            // Write failures are recorded only while the link is active, so errors caused by
            // stop() closing the socket are not reported.
            if (active) {
                error = "MeshCore: write failed (${e.message})"
                Log.w("SNmc", error!!)
            }
        }
    }

    /** Runs the connect/read/reconnect loop for [gen] on the calling thread. */
    fun runSession(host: String, port: Int, gen: Int) = SocketLinkTask(this, host, port, gen, 0).run()
}
