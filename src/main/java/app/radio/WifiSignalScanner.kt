package app.radio

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import com.talsato.model.WiFiSignal
import java.util.Locale

/**
 * Reads nearby Wi-Fi access points from the cached results of
 * WifiManager. Does NOT initiate scans on its own — the caller is
 * responsible for triggering scans.
 */
class WifiSignalScanner(application: Application) {

    val context: Context = application.applicationContext
    val wifiManager: WifiManager? =
        context.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    var listener: ((List<WiFiSignal>) -> Any?)? = null
    var sink: SystemEventReceiver? = null

    /** Newest scan-result timestamp (ms since boot) from the last [collectSignals]; -1 before the first. */
    @Volatile var latestScanMs: Long = -1L

    @Volatile var pollCount: Int = 0

    /** Motion-hint speed in m/s; 0 → no de-weighting. */
    @Volatile var motionSpeed: Float = 0f

    /** True when both FINE_LOCATION and ACCESS_WIFI_STATE are granted. */
    fun hasScanPermissions(): Boolean {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val wifi = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
        return fine && wifi
    }

    /**
     * Drain the system WiFi scan cache.
     *
     * Results older than 60 s, Remote ID emitters, our own Galdevel softAP
     * and peer-hotspot beacons are dropped. Kept results older than a fresh
     * cutoff derived from [motionSpeed] (200 000 / speed ms, clamped to
     * 5–60 s; 60 s at rest) get a weight falling linearly from 1.0 to 0.05
     * across the rest of the 60 s window.
     */
    fun collectSignals(): List<WiFiSignal> {
        if (!hasScanPermissions()) return emptyList()

        val mgr = wifiManager ?: return emptyList()
        val results = mgr.getScanResults()
        if (results.isNullOrEmpty()) return emptyList()

        // Monotonic elapsedRealtime for age measurement, plus a wall-clock
        // anchor captured at the same instant to stamp the signal.
        val nowReal = SystemClock.elapsedRealtime()
        val bootAnchorMs = System.currentTimeMillis() - nowReal
        val newest = results.maxOf { it.timestamp / 1000L }  // µs → ms
        latestScanMs = newest

        val speed = motionSpeed
        val freshCutoffMs = if (speed > 0f) (200_000.0 / speed).toLong().coerceIn(5_000L, 60_000L) else 60_000L
        val fadeHorizonMs = (60_000L - freshCutoffMs).coerceAtLeast(1L)

        var droppedStale = 0
        var stalePresent = 0
        var droppedBeacon = 0
        var droppedPeerHotspot = 0
        var droppedOwnHotspot = 0
        val ownSsid = currentHost
        val out = ArrayList<WiFiSignal>(results.size)
        for (r in results) {
            val scanReal = r.timestamp / 1_000L   // µs → ms
            val ageMs = nowReal - scanReal
            if (ageMs > 60_000L) { droppedStale++; continue }
            val timestamp = bootAnchorMs + scanReal

            if (r.isRemoteId(timestamp)) { droppedBeacon++; continue }

            if (ownSsid != null && r.BSSID.equals(ownSsid, ignoreCase = true)) {
                droppedOwnHotspot++; continue
            }

            if (r.isPeerHotspot()) { droppedPeerHotspot++; continue }

            // Anything younger than the cutoff is trusted at full weight;
            // older results get linearly de-weighted across the remaining
            // horizon (cutoff→60 s ⇒ 1.0→0.05).
            val weight = if (ageMs <= freshCutoffMs) 1.0
                         else {
                             stalePresent++
                             (1.0 - (ageMs - freshCutoffMs).toDouble() / fadeHorizonMs * 0.95)
                                 .coerceIn(0.05, 1.0)
                         }

            // Null SSID/capabilities become empty strings.
            out.add(
                WiFiSignal(
                    bssid = r.BSSID,
                    ssid = r.SSID ?: "",
                    rssi = r.level,
                    frequency = r.frequency,
                    channelWidth = r.channelWidth,
                    capabilities = r.capabilities ?: "",
                    timestamp = timestamp,
                    freshnessWeight = weight
                )
            )
        }
        if (droppedStale > 0 || stalePresent > 0) {
            Log.w("", String.format(
                "WiFi staleness: dropped=%d (age>%ds), stale-kept=%d de-weighted, fresh-cutoff=%ds motionHint=%.1f m/s",
                droppedStale, 60L,
                stalePresent,
                freshCutoffMs / 1_000L,
                speed))
        }
        if (droppedPeerHotspot > 0) {
            Log.w("", "WiFi: dropped $droppedPeerHotspot peer-hotspot beacon(s) from positioning")
        }
        if (droppedBeacon > 0) {
            Log.w("", "WiFi: dropped " +
                "$droppedBeacon Remote ID emitter(s)" +
                " from positioning")
        }
        if (droppedOwnHotspot > 0) {
            Log.w("", "WiFi: dropped Galdevel softAP $ownSsid from positioning")
        }
        out.sortByDescending { it.rssi }
        return out
    }

    /**
     * Registers [sink] for scan results, which go to [listener], and asks for a scan every 30 s
     * (the foreground scan throttle allows four in two minutes) until cancelled.
     */
    suspend fun runScanLoop() {
        if (sink == null) {
            val receiver = SystemEventReceiver(this, 1)
            sink = receiver
            ContextCompat.registerReceiver(context, receiver,
                IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        try {
            while (true) {
                @Suppress("DEPRECATION")
                if (hasScanPermissions() && wifiManager?.startScan() == true) pollCount++
                delay(30_000L)
            }
        } finally {
            stop()
        }
    }

    /** Unregisters [sink]. */
    fun stop() {
        sink?.let { try { context.unregisterReceiver(it) } catch (_: IllegalArgumentException) { } }
        sink = null
    }

    /** True when the BSSID is a known peer hotspot. */
    private fun ScanResult.isPeerHotspot(): Boolean {
        val bssid = BSSID
        if (bssid == null || bssid.isBlank()) return false
        val key = bssid.lowercase(Locale.ROOT)
        return key == PeerHotspots.activeBssid || key in PeerHotspots.bssids
    }

    // ── Remote ID: WiFi beacon vendor IE (type 0x0D) ──

    private fun ScanResult.isRemoteId(timestamp: Long): Boolean {
        val id = BSSID ?: return false
        // Primary via vendor IE, fallback via the cache's MAC lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            for (ie in informationElements) {
                if (ie.id != 221) continue   // 0xDD vendor specific
                val b = ie.getBytes().duplicate()
                if (b.remaining() < 5) continue
                val p = b.position()
                val oui = PREFIX_BYTES
                val f0 = b.get(p); val f1 = b.get(p + 1); val f2 = b.get(p + 2)
                if (f0 == oui[0] && f1 == oui[1] && f2 == oui[2] &&
                    (b.get(p + 3).toInt() and 0xFF) == 0x0D) {
                    // Hand the element payload (from the OUI on) to the cache.
                    val tail = ByteArray(b.remaining()).also { b.get(it) }
                    RemoteIdCache.onWifiBeacon(id, tail, level, timestamp)
                    return true
                }
            }
        }
        return RemoteIdCache.isKnownEmitter(id)
    }

    companion object {
        /** BSSID of the Galdevel radio's softAP while the Wi-Fi link is connected to it. */
        @Volatile var currentHost: String? = null
    }
}
