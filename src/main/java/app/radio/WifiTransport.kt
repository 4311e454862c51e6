package app.radio

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.talsato.model.GaldevelSignal
import app.sdr.FrameDecoder
import org.galdevel.proto.MeshProtos
import java.io.IOException
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Galdevel WiFi transport over a raw TCP socket using the Galdevel stream framing.
 */
class WifiTransport(val context: Application) {

    @Volatile var socket: Socket? = null
    var thread: Thread? = null
    @Volatile var active = false
    // When set, a failed or dropped link is retried with backoff.
    @Volatile var autoReconnect = false
    // Node number reported while parsing FromRadio.
    @Volatile var myNodeNum: Int = 0
    // Last error message.
    @Volatile var error: String? = null
    // Snapshot of discovered nodes. ConcurrentHashMap for thread-safe iteration.
    val nodes = ConcurrentHashMap<String, GaldevelSignal>()
    val decoder = MeshScanStats("WiFi")

    var onPacket: ((List<GaldevelSignal>) -> Unit)? = null
    var onStatus: ((MeshWifiLinkStatus) -> Unit)? = null

    val generation = AtomicInteger(0)

    /** Returns the discovered nodes, dropping those not heard within the last hour. */
    fun getDiscoveredNodes(): List<GaldevelSignal> {
        // Age out nodes not heard in the last hour.
        val cutoff = (System.currentTimeMillis() / 1000).toInt() - 3600
        nodes.entries.removeAll { it.value.lastHeardSecs < cutoff }
        return nodes.values.sortedWith(SignalComparator(15))
    }

    /**
     * Decoded frames go to a kind-1 callback, which parses them and updates this transport.
     */
    val frameDecoder = FrameDecoder(RadioCallback(this, 1), HexFormatter.maxFrameSize)

    // Reports a link status to the listener if [gen] is still the current generation.
    fun dispatchPacket(gen: Int, source: PacketSource, status: String) {
        // Reports from an older connection are dropped once the generation has moved on.
        if (generation.get() != gen) return
        onStatus?.invoke(MeshWifiLinkStatus(source, status))
    }

    // Publish the current nodes snapshot to the registered listener.
    fun notifyNodes() {
        val cutoff = (System.currentTimeMillis() / 1000).toInt() - 3600
        nodes.entries.removeAll { it.value.lastHeardSecs < cutoff }
        onPacket?.invoke(nodes.values.sortedWith(SignalComparator(16)))
    }


    fun isDefaultGateway(host: String): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = cm?.activeNetwork ?: return false
        val props = cm.getLinkProperties(network) ?: return false
        return props.routes.any { it.isDefaultRoute && it.gateway?.hostAddress == host }
    }

    // Send want_config_id handshake to trigger node info exchange.
    fun sendWantConfig(socket: Socket) {
        val nonce = PacketIds.nextId(1)
        val toRadio = MeshProtos.ToRadio.newBuilder().apply { setWantConfigId(nonce) }.build()
        val payload = toRadio.toByteArray()
        writeFrame(socket, payload)
    }

    /**
     * The generation is bumped before the socket closes, so a reader that is still running fails
     * isCurrent.
     */
    fun stop() {
        active = false
        decoder.reset()
        generation.incrementAndGet()
        WifiSignalScanner.currentHost = null
        // Closing the socket unblocks a read in progress. The interrupt alone would not.
        try { socket?.close() } catch (_: IOException) {}
        socket = null
        thread?.interrupt()
        thread = null
        onPacket = null
        onStatus = null
    }

    // ── Frame protocol helpers ────────────────────────────────────────────
    // 0x94 0xC3 <2-byte big-endian length> <payload>

    fun writeFrame(socket: java.net.Socket, payload: ByteArray): Boolean {
        return try {
            val out = socket.getOutputStream()
            // The length field is 16 bits, so payloads larger than 65 535 bytes would have their
            // length wrapped.
            val frame = ByteArray(payload.size + 4)
            frame[0] = 0x94.toByte()
            frame[1] = 0xC3.toByte()
            frame[2] = ((payload.size shr 8) and 0xFF).toByte()
            frame[3] = (payload.size and 0xFF).toByte()
            payload.copyInto(frame, 4)
            out.write(frame)
            out.flush()
            true
        } catch (e: IOException) {
            // Write errors during or after disconnect are not reported.
            if (active) {
                error = "Galdevel WiFi: write failed (${e.message})"
                Log.w("SNmt", error!!)
            }
            false
        }
    }


    /**
     * All three must hold: the same connection, still running, and the calling thread not
     * interrupted.
     */
    fun isCurrent(gen: Int): Boolean =
        generation.get() == gen && active && !Thread.currentThread().isInterrupted

    /** Runs the connect/read/reconnect loop for [gen] on the calling thread. */
    fun runSession(host: String, port: Int, gen: Int) = SocketLinkTask(this, host, port, gen, 1).run()
}

/** The name the view model gives this link. */
typealias GaldevelTcpLink = WifiTransport
