/*
 * Keeps the known peers in a concurrent map keyed by name and polls each peer's HTTP signals
 * endpoint on a background loop. Discovery adds and removes entries by name. startLoop launches a
 * RefreshLoop that calls refreshAll, which fetches all current entries concurrently. Each result
 * is then written back only if that peer is still present. snapshots and hosts read the latest
 * state from the same map.
 */
package app.peer.discovery

import app.audio.UserAgentInterceptor
import app.codec.SignalEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class PeerRegistry {
    /**
     * A 1 s connect timeout, a 2 s read timeout and no retries bound how long one unreachable peer
     * can hold up a refresh round. Every request passes through UserAgentInterceptor.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(1000, TimeUnit.MILLISECONDS)
        .readTimeout(2000, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(false)
        .addInterceptor(UserAgentInterceptor.INSTANCE)
        .build()

    private val peers = ConcurrentHashMap<String, PeerEntry>()

    @Volatile private var job: Job? = null
    @Volatile var lastRefreshMs: Long = 0
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal fun registerNsdPeer(peer: PeerEntry) {
        // An entry with an existing name is replaced, including its lastSnapshot and lastErrorMs.
        peers[peer.name] = peer
    }

    fun onNsdPeerLost(name: String) {
        peers.remove(name)
    }

    /** Starts polling every known peer, one round 1.5 s after the previous one ends. */
    fun startLoop() {
        // Returns early while a loop is active, so a repeat call does not start a second loop.
        if (job?.isActive == true) return
        job = scope.launch { with(RefreshLoop(this@PeerRegistry)) { loop() } }
    }

    fun stopLoop() {
        // Cancelling stops the loop at its next suspension point, such as the delay or a pending
        // fetch.
        job?.cancel()
        job = null
    }

    /** GETs the peer's current signals; null on any error. */
    fun fetchSnapshot(url: String): PeerSnapshot? = try {
        // Requests url + /snls/v1/signals. A non-2xx status, a decode error or an I/O failure each
        // yields null.
        client.newCall(Request.Builder().url("$url/snls/v1/signals").build()).execute().use { response ->
            if (response.isSuccessful) SignalEncoder.decode(response.body!!.string()) else null
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Only peers that have had a successful fetch contribute. After a later failure, the older
     * snapshot is still returned.
     */
    fun snapshots(): ArrayList<PeerSnapshot> = peers.values.mapNotNullTo(ArrayList()) { it.lastSnapshot }

    suspend fun refreshAll() {
        // The entries are copied first, so peers added during a round are fetched in the next
        // round.
        val entries = peers.values.toList()
        if (entries.isEmpty()) return

        val fetched = coroutineScope {
            with(FetchAllSnapshots(entries, this@PeerRegistry)) {
                fetchAll()
            }
        }

        for ((entry, snap) in fetched) {
            // computeIfPresent skips peers removed while their fetch ran. It applies the result to
            // the current entry rather than to the copy that was fetched.
            peers.computeIfPresent(entry.name) { _, current ->
                if (snap != null) {
                    current.copy(lastSnapshot = snap, lastErrorMs = 0L)
                } else {
                    // A failure keeps the previous snapshot and only stamps the error time.
                    current.copy(lastErrorMs = System.currentTimeMillis())
                }
            }
        }
    }

    fun hosts(): HashSet<String> {
        return peers.values.mapNotNullTo(HashSet()) { entry ->
            try {
                val uri = URI(entry.url)
                val host = uri.host ?: return@mapNotNullTo null
                // Drop IPv6 brackets and any zone id
                host.removePrefix("[").removeSuffix("]").substringBefore('%')
            } catch (e: Throwable) {
                // A malformed URL drops only that peer from the set instead of failing the whole
                // call.
                null
            }
        }
    }
}
