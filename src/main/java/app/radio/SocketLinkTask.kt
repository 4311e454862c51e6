/*
 * Runs a reconnecting TCP session loop for either a MeshCoreLink or a WifiTransport on the calling
 * thread. Each pass connects, reports CONNECTED and sends the protocol's opening frames. It then
 * reads in one-second slices into the owner's frame decoder until EOF, an I/O error or a
 * generation change. Afterwards it either fails for good (autoReconnect off) or sleeps an
 * exponential backoff and retries. Exit points recheck the owner's generation, so a loop
 * superseded by stop() returns without touching a newer session's state.
 */
package app.radio

import android.net.wifi.WifiManager
import android.util.Log
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import org.galdevel.proto.MeshProtos.Heartbeat
import org.galdevel.proto.MeshProtos.ToRadio

/** The shared reconnect loop body for [MeshCoreLink] / [WifiTransport]. */
class SocketLinkTask(
    val owner: Any,
    val host: String,
    val port: Int,
    val linkGeneration: Int,
    val mode: Int,
) : Runnable {

    /**
     * Mode 0 runs the MeshCore loop; any other value runs the Galdevel WiFi loop, and the owner
     * must be of the matching type or the cast throws.
     */
    override fun run() = when (mode) {
        0 -> runMeshCore(owner as MeshCoreLink)
        else -> runWifi(owner as WifiTransport)
    }

    private fun runMeshCore(o: MeshCoreLink): Unit = with(o) {
        // Backoff doubles after each wait (1000, 2000, 4000 … capped at 30000 ms) and resets to
        // 1000 only after a session that received data.
        var backoff = 1000L
        while (isCurrent(linkGeneration)) {
            publishStatus(linkGeneration, ConnectionState.CONNECTING, "$host:$port")
            val sock = try {
                // The 1 s soTimeout makes each read return periodically so the generation check
                // runs; connect itself waits up to 8 s.
                Socket().also { it.soTimeout = 1000; it.connect(InetSocketAddress(host, port), 8000) }
            } catch (e: Exception) {
                // A stopped session returns silently instead of reporting the connect failure.
                if (!isCurrent(linkGeneration)) return
                error = "MeshCore: cannot reach $host:$port (${e.message ?: e.javaClass.simpleName})"
                Log.w("SNmc", error!!)
                if (!autoReconnect) { publishStatus(linkGeneration, ConnectionState.FAILED, error!!); active = false; return }
                publishStatus(linkGeneration, ConnectionState.RETRYING, "$error — retrying")
                // An interrupt during the sleep restores the interrupt flag and ends the loop,
                // since isCurrent then reports false.
                val alive = try { Thread.sleep(backoff); isCurrent(linkGeneration) } catch (_: InterruptedException) { Thread.currentThread().interrupt(); false }
                if (!alive) return
                backoff = (backoff * 2).coerceAtMost(30_000L)
                continue
            }
            // The link may have been stopped while connecting, so the new socket is closed rather
            // than published.
            if (!isCurrent(linkGeneration)) { try { sock.close() } catch (_: IOException) {}; return }
            socket = sock
            // Clears leftover bytes from the previous connection so a partial frame is not joined
            // to new data.
            frameBuffer.buffer.reset()
            publishStatus(linkGeneration, ConnectionState.CONNECTED, "$host:$port")
            val buf = ByteArray(4096)
            // Sends the start frame, then the single-byte command 4, which is the same request the
            // frame handler repeats on ParseRetry.
            sendFrame(sock, MeshCoreCodec.startFrame())
            sendFrame(sock, byteArrayOf(4))
            var everHadTraffic = false
            while (isCurrent(linkGeneration)) {
                try {
                    // A read timeout is not an error; the loop simply rechecks isCurrent and reads
                    // again.
                    val n = sock.getInputStream().read(buf)
                    if (n < 0) { error = "MeshCore: radio closed the connection"; Log.w("SNmc", error!!); break }
                    if (n > 0) { everHadTraffic = true; frameBuffer.feed(buf, n) }
                } catch (_: SocketTimeoutException) {
                } catch (e: IOException) {
                    if (isCurrent(linkGeneration)) { error = "MeshCore: read error (${e.message})"; Log.w("SNmc", error!!) }
                    break
                }
            }
            try { sock.close() } catch (_: IOException) {}
            // The socket field is cleared only if no newer session has replaced it.
            if (generation.get() == linkGeneration) socket = null
            if (!isCurrent(linkGeneration)) return
            if (!autoReconnect) {
                publishStatus(linkGeneration, ConnectionState.FAILED, error ?: "MeshCore: link closed")
                active = false; return
            }
            // Worked example: two failed connects sleep 1000 then 2000 and leave backoff at 4000.
            // A later session that got data resets it, so the next wait is 1000 and backoff
            // becomes 2000.
            if (everHadTraffic) backoff = 1000L
            publishStatus(linkGeneration, ConnectionState.RETRYING, error ?: "Link dropped — reconnecting")
            val alive = try { Thread.sleep(backoff); isCurrent(linkGeneration) } catch (_: InterruptedException) { Thread.currentThread().interrupt(); false }
            if (!alive) return
            backoff = (backoff * 2).coerceAtMost(30_000L)
        }
    }

    /**
     * Same structure as the MeshCore loop, plus gateway BSSID tracking and a heartbeat sent once a
     * minute while connected.
     */
    private fun runWifi(o: WifiTransport): Unit = with(o) {
        var backoff = 1000L
        while (isCurrent(linkGeneration)) {
            dispatchPacket(linkGeneration, ConnectionState.CONNECTING, "$host:$port")
            val sock = try {
                Socket().also { it.soTimeout = 1000; it.connect(InetSocketAddress(host, port), 8000) }
            } catch (e: Exception) {
                if (!isCurrent(linkGeneration)) return
                error = "Galdevel WiFi: cannot reach $host:$port (${e.message ?: e.javaClass.simpleName})"
                Log.w("SNmt", error!!)
                // Without autoReconnect set, a failed connect is final and the link is marked not running.
                if (!autoReconnect) { dispatchPacket(linkGeneration, ConnectionState.FAILED, error!!); active = false; return }
                dispatchPacket(linkGeneration, ConnectionState.RETRYING, "$error — retrying")
                val alive = try { Thread.sleep(backoff); isCurrent(linkGeneration) } catch (_: InterruptedException) { Thread.currentThread().interrupt(); false }
                if (!alive) return
                backoff = (backoff * 2).coerceAtMost(30_000L)
                continue
            }
            if (!isCurrent(linkGeneration)) { try { sock.close() } catch (_: IOException) {}; return }
            socket = sock
            // When the radio is the gateway, remember its BSSID so it can be
            // excluded from WiFi positioning.
            WifiSignalScanner.currentHost = try {
                // Any exception during this check leaves currentHost null rather than ending the
                // session.
                if (isDefaultGateway(host)) {
                    val wm = context.applicationContext.getSystemService("wifi") as? WifiManager
                    @Suppress("DEPRECATION")
                    val bssid = wm?.connectionInfo?.bssid
                    // A null, blank or fixed 02:00:00:00:00:00 BSSID counts as unreadable and
                    // leaves currentHost null.
                    if (bssid != null && bssid.isNotBlank() && bssid != "02:00:00:00:00:00") bssid
                    else { Log.w("SNmt", "radio at $host is the gateway but its BSSID is unreadable — cannot exclude it from WiFi positioning"); null }
                } else null
            } catch (e: Exception) { Log.w("SNmt", "softAP exclusion check failed: ${e.message}"); null }
            frameDecoder.buffer.reset()
            dispatchPacket(linkGeneration, ConnectionState.CONNECTED, "$host:$port")
            val buf = ByteArray(4096)
            var everHadTraffic = false
            var lastHeartbeat = System.currentTimeMillis()
            // The config request is sent once per connection, before the read loop starts.
            sendWantConfig(sock)
            while (isCurrent(linkGeneration)) {
                // dead defers the break until after the catch blocks, so zero-byte reads and
                // timeouts still reach the heartbeat check.
                var dead = false
                try {
                    val n = sock.getInputStream().read(buf)
                    when {
                        n < 0 -> { error = "Galdevel WiFi: radio closed the connection"; Log.w("SNmt", error!!); dead = true }
                        n > 0 -> {
                            everHadTraffic = true
                            frameDecoder.feed(buf, n)
                        }
                        else -> { } // n == 0: nothing in this slice; fall through to heartbeat check
                    }
                } catch (_: SocketTimeoutException) {
                    // no data this slice — fall through to heartbeat check
                } catch (e: IOException) {
                    if (isCurrent(linkGeneration)) { error = "Galdevel WiFi: read error (${e.message})"; Log.w("SNmt", error!!) }
                    dead = true
                }
                if (dead) break
                // Send a heartbeat once a minute to keep the link alive.
                val now = System.currentTimeMillis()
                // Heartbeat timing relies on reads returning about every second; with
                // lastHeartbeat at 0, the first read finishing at or after 60000 ms sends one.
                if (now - lastHeartbeat >= 60_000L) {
                    val hb = ToRadio.newBuilder().setHeartbeat(Heartbeat.newBuilder().build()).build().toByteArray()
                    // A false result from writeFrame ends the session the same way a read error
                    // does.
                    if (!writeFrame(sock, hb)) break
                    lastHeartbeat = now
                }
            }
            try { sock.close() } catch (_: IOException) {}
            // The gateway BSSID and socket are cleared only while this generation is still
            // current, so a newer session's values survive.
            if (generation.get() == linkGeneration) { WifiSignalScanner.currentHost = null; socket = null }
            if (!isCurrent(linkGeneration)) return
            if (!autoReconnect) {
                dispatchPacket(linkGeneration, ConnectionState.FAILED, error ?: "Galdevel WiFi: link closed")
                // With autoReconnect off, the link reports FAILED with the last error and marks
                // itself inactive, which also stops the outer loop.
                active = false; return
            }
            if (everHadTraffic) backoff = 1000L
            dispatchPacket(linkGeneration, ConnectionState.RETRYING, error ?: "Link dropped — reconnecting")
            val alive = try { Thread.sleep(backoff); isCurrent(linkGeneration) } catch (_: InterruptedException) { Thread.currentThread().interrupt(); false }
            if (!alive) return
            backoff = (backoff * 2).coerceAtMost(30_000L)
        }
    }
}
