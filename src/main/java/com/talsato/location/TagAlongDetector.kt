package com.talsato.location

import android.util.Log
import com.talsato.model.BluetoothSignal
import com.talsato.model.WiFiSignal
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Client-side tag-along detection via sustained RSSI stability + GPS displacement.
 * A device is "flagged" when it:
 *   - Is stable (RSSI [stddev] <= 5 dB over the last 10 samples)
 *   - Is present for at least [MIN_CONSECUTIVE_HITS] consecutive scans
 *   - Has moved at least [MIN_DISPLACEMENT_METERS] from its baseline position
 *
 * The caller should call [processScanCycle] after every completed WiFi + BLE scan cycle.
 */
class TagAlongDetector {

    // ── Per-BSSID tracking state ──────────────────────────────────────────────

    data class DeviceTrack(
        val bssid: String,
        val signalType: String,
        var lastSeenCycle: Int,
        var consecutiveHits: Int,
        var consecutiveMisses: Int,
        var baselineLat: Double,
        var baselineLon: Double,
        var baselineValid: Boolean,
        var baselineFromBackend: Boolean,
        var isFlagged: Boolean,
        val recentRssi: ArrayDeque<Int> = ArrayDeque()
    )

    // ── State ──────────────────────────────────────────────────────────────────

    private val trackMap = LinkedHashMap<String, DeviceTrack>()
    private var cycleCounter = 0
    private var suspendedReleases: Set<String> = emptySet()

    // ── Constants ──────────────────────────────────────────────────────────────

    companion object {
        private const val TAG = "SNtad"
        /**
         * Pull engine-anchored baselines toward the current position once a device
         * has been seen for this many consecutive hits without being flagged.
         */
        private const val REANCHOR_AFTER_HITS = 30
        /** Weight of the current position when re-anchoring a baseline. */
        private const val REANCHOR_ALPHA = 0.3

        /** RSSI floor — devices whose latest RSSI is weaker than this are not flagged. */
        const val CANDIDATE_MIN_RSSI_DBM = -80

        /** Number of consecutive hits before a device can be flagged. */
        const val MIN_CONSECUTIVE_HITS = 10

        /** GPS displacement (meters) before a continuously-present device is flagged. */
        const val MIN_DISPLACEMENT_METERS = 150.0

        /**
         * Multiplier on the reported GPS accuracy. The displacement threshold is the
         * larger of this product and [MIN_DISPLACEMENT_METERS].
         */
        const val ACCURACY_DISPLACEMENT_FACTOR = 1.5

        /** Minimum recent RSSI samples before stability is checked for unsubmittable suspects. */
        const val SUSPECT_MIN_SAMPLES = 3

        /** Maximum RSSI standard deviation (dB) across recent samples for flagging. */
        const val RSSI_STABILITY_MAX_STDDEV_DB = 5.0

        /** How many consecutive missed cycles before a device track is evicted. */
        const val EVICT_AFTER_MISSES = 5

        /** Consecutive missed cycles before a flagged device is un-flagged. */
        const val UNFLAG_AFTER_MISSES = 3

        /** Hard cap on tracked devices to bound memory. */
        const val MAX_TRACKED_DEVICES = 200
    }

    // ── Public API ─────────────────────────────────────────────────────────────

    /** BSSIDs whose flags were cleared while flagging was suspended. */
    fun getSuspendedReleases(): Set<String> = suspendedReleases

    /** Subset of [suspendedReleases] heard in the last completed cycle. */
    fun suspendedReleasesHeard(): Set<String> {
        if (suspendedReleases.isEmpty()) return emptySet()
        return suspendedReleases.filterTo(HashSet()) { bssid ->
            trackMap[bssid]?.lastSeenCycle == cycleCounter
        }
    }

    /** Number of BSSIDs currently in flagged state. */
    fun getFlaggedCount(): Int = trackMap.values.count { it.isFlagged }

    /**
     * Mark all non-backend-anchored baselines as invalid so the next processScanCycle
     * will re-anchor them to the current position. Unflagged tracks also restart
     * their hit count and RSSI history.
     */
    fun invalidateEngineAnchoredBaselines() {
        for (track in trackMap.values) {
            // Backend anchors are kept, because they are independent of where the user was when
            // the device was first seen.
            if (!track.baselineFromBackend) {
                track.baselineValid = false
                if (!track.isFlagged) {
                    track.consecutiveHits = 0
                    track.recentRssi.clear()
                }
            }
        }
    }

    /**
     * Process one completed scan cycle.
     *
     * @param wifiNetworks  RSSI snapshot of detected WiFi networks
     * @param bleDevices    RSSI snapshot of detected BLE devices
     * @param lat           Current GPS latitude (null/0,0 = no GPS fix)
     * @param lon           Current GPS longitude
     * @param accuracy      GPS horizontal accuracy in meters (null = unknown —
     *                      then only the 150m floor applies)
     * @param cacheByBssid  Backend network cache. When a device has a known backend
     *                      position, that position becomes its baseline.
     * @param suspended     When true, no new flags fire and any existing flags are cleared.
     * @return Set of BSSIDs currently in suspect state (consecutive & stable &
     *         displaced).
     */
    fun processScanCycle(
        wifiNetworks: List<WiFiSignal>,
        bleDevices: List<BluetoothSignal>,
        lat: Double?,
        lon: Double?,
        accuracy: Double? = null,
        cacheByBssid: Map<String, NetworkRecord> = emptyMap(),
        suspended: Boolean = false
    ): Set<String> {
        cycleCounter++

        if (suspended) {
            val cleared = mutableListOf<String>()
            for ((bssid, track) in trackMap) {
                if (track.isFlagged) {
                    track.isFlagged = false
                    cleared.add(bssid)
                }
            }
            if (cleared.isNotEmpty()) {
                Log.w(TAG, "Suspend flagging: cleared ${cleared.size} existing flags")
                // Releases accumulate across successive suspended cycles and are dropped on the
                // first non-suspended cycle.
                suspendedReleases = suspendedReleases + cleared
            }
        } else if (suspendedReleases.isNotEmpty()) {
            suspendedReleases = emptySet()
        }

        // 0,0 is treated as no fix, the same sentinel the backend cache uses for an unknown
        // position.
        val hasValidLocation = lat != null && lon != null && !(lat == 0.0 && lon == 0.0)
        val safeLat = lat ?: 0.0
        val safeLon = lon ?: 0.0

        // Build RSSI map for this cycle: bssid → rssi, bssid → signalType
        val currentRssi = mutableMapOf<String, String>()   // bssid → "W" or "B"
        val currentRssiValue = mutableMapOf<String, Int>() // bssid → rssi dBm

        // BLE entries are written after WiFi, so an address seen in both lists takes the "B" type
        // and the BLE RSSI.
        for (net in wifiNetworks) {
            // Keys are lowercased so the same device matches across scans and in cacheByBssid
            // lookups, whatever case the scanner reports.
            val key = net.bssid.lowercase()
            currentRssi[key] = "W"
            currentRssiValue[key] = net.rssi
        }
        for (dev in bleDevices) {
            val key = dev.address.lowercase()
            currentRssi[key] = "B"
            currentRssiValue[key] = dev.rssi
        }

        // Process each observed device
        for ((bssid, sigType) in currentRssi) {
            val rssi = currentRssiValue[bssid]
            val backendBaseline = backendBaseline(bssid, cacheByBssid)
            val track = trackMap[bssid]

            if (track == null) {
                // First time seeing this device
                val newTrack = DeviceTrack(
                    bssid = bssid,
                    signalType = sigType,
                    lastSeenCycle = cycleCounter,
                    consecutiveHits = 1,
                    consecutiveMisses = 0,
                    baselineLat = backendBaseline?.first ?: safeLat,
                    baselineLon = backendBaseline?.second ?: safeLon,
                    baselineValid = backendBaseline != null || hasValidLocation,
                    baselineFromBackend = backendBaseline != null,
                    isFlagged = false
                )
                rssi?.let { newTrack.recentRssi.addLast(it) }
                trackMap[bssid] = newTrack
                if (backendBaseline != null) {
                    val lat = String.format("%.5f", backendBaseline.first)
                    val lon = String.format("%.5f", backendBaseline.second)
                }
            } else {
                // Update baseline when backend first provides position
                if (backendBaseline != null && !track.baselineFromBackend) {
                    track.baselineLat = backendBaseline.first
                    track.baselineLon = backendBaseline.second
                    track.baselineValid = true
                    track.baselineFromBackend = true
                } else if (!track.baselineFromBackend && track.consecutiveMisses > 0 && hasValidLocation) {
                    // Absent before this cycle: re-anchor to the current position
                    // and restart the hit streak. Backend-anchored baselines are exempt.
                    track.baselineLat = safeLat
                    track.baselineLon = safeLon
                    track.baselineValid = true
                    // Set to 0 rather than 1 because the shared increment below adds this cycle's
                    // hit.
                    track.consecutiveHits = 0
                    track.recentRssi.clear()
                } else if (!track.baselineValid && hasValidLocation) {
                    // Baseline invalidated: anchor to current position
                    track.baselineLat = safeLat
                    track.baselineLon = safeLon
                    track.baselineValid = true
                }

                track.consecutiveHits += 1
                track.consecutiveMisses = 0
                track.lastSeenCycle = cycleCounter

                rssi?.let { r ->
                    track.recentRssi.addLast(r)
                    // Keep a rolling window of the last 10 RSSI samples
                    while (track.recentRssi.size > 10) {
                        track.recentRssi.removeFirst()
                    }
                }

                // An empty history gives -127, below the RSSI floor, so a track with no samples
                // cannot flag.
                val latestRssi = track.recentRssi.lastOrNull() ?: -127
                val hasStrongRssi = latestRssi >= CANDIDATE_MIN_RSSI_DBM

                // Flag check
                if (!suspended && track.baselineValid && !track.isFlagged &&
                    hasStrongRssi &&
                    track.consecutiveHits >= MIN_CONSECUTIVE_HITS
                ) {
                    val recentStddev = stddev(track.recentRssi)
                    val isStable = recentStddev <= RSSI_STABILITY_MAX_STDDEV_DB
                    val distance = approxDistance(
                        track.baselineLat, track.baselineLon,
                        safeLat, safeLon
                    )
                    // The threshold widens with GPS accuracy —
                    // see ACCURACY_DISPLACEMENT_FACTOR. Never below the 150m floor.
                    val displacementThreshold =
                        maxOf(MIN_DISPLACEMENT_METERS, (accuracy ?: 0.0) * ACCURACY_DISPLACEMENT_FACTOR)
                    // Without a fix, safeLat/safeLon are 0,0 and the distance is meaningless, so
                    // hasValidLocation must gate this rather than the distance alone.
                    val isDisplaced = hasValidLocation && distance >= displacementThreshold

                    if (isStable && isDisplaced) {
                        track.isFlagged = true
                        String.format("%.1f", recentStddev)
                    } else {
                        if (track.consecutiveHits == MIN_CONSECUTIVE_HITS) {
                            String.format("%.1f", recentStddev)
                        }
                        // Only tracks that stayed unflagged here reach this step, so a
                        // long-present device that never moved far drifts its baseline toward the
                        // current position instead of flagging later from a stale anchor.
                        if (!track.baselineFromBackend && hasValidLocation && track.consecutiveHits >= REANCHOR_AFTER_HITS) {
                            // Move the baseline part of the way toward the current position;
                            // longitude differences and results are wrapped to ±180°.
                            track.baselineLat = (safeLat - track.baselineLat) * REANCHOR_ALPHA + track.baselineLat
                            var dLon = safeLon - track.baselineLon
                            // The difference is wrapped before scaling so that crossing the
                            // antimeridian takes the short way: 179 to -179 is +2°, not -358°.
                            while (dLon > 180.0) { dLon -= 360.0 }
                            while (dLon < -180.0) { dLon += 360.0 }
                            var newLon = dLon * REANCHOR_ALPHA + track.baselineLon
                            while (newLon > 180.0) { newLon -= 360.0 }
                            while (newLon < -180.0) { newLon += 360.0 }
                            track.baselineLon = newLon
                        }
                    }
                }
            }
        }

        // Age out devices not seen this cycle
        val toEvict = mutableListOf<String>()
        for ((bssid, track) in trackMap) {
            if (bssid !in currentRssi) {
                track.consecutiveMisses += 1
                // Any miss breaks the streak, so flagging always needs uninterrupted presence.
                track.consecutiveHits = 0
                // Un-flag if device absent too long (fast release)
                if (track.isFlagged && track.consecutiveMisses >= UNFLAG_AFTER_MISSES) {
                    track.isFlagged = false
                    track.consecutiveMisses
                }
                if (track.consecutiveMisses >= EVICT_AFTER_MISSES) {
                    toEvict.add(bssid)
                }
            }
        }
        for (bssid in toEvict) {
            trackMap.remove(bssid)
        }

        // Enforce max tracked device limit (evict oldest insertion order)
        while (trackMap.size > MAX_TRACKED_DEVICES) {
            val first = trackMap.entries.first().key
            trackMap.remove(first)
        }

        // Prune suspendedReleases to only BSSIDs still in the trackMap.
        if (suspendedReleases.isNotEmpty()) {
            // Evicted BSSIDs are removed so that suspendedReleasesHeard() only reports devices
            // that are still tracked.
            suspendedReleases = suspendedReleases.filterTo(HashSet()) { it in trackMap }
        }

        return trackMap.values
            .filter { it.isFlagged }
            .map { it.bssid }
            .toSet()
    }

    /**
     * Suspect-but-not-submittable identifiers.
     *
     * A tracked device that is neither flagged nor backend-anchored, has fewer than
     * [MIN_CONSECUTIVE_HITS] consecutive hits, a latest RSSI of at least
     * [CANDIDATE_MIN_RSSI_DBM], and is RSSI-stable (or has fewer than
     * [SUSPECT_MIN_SAMPLES] samples to judge).
     */
    fun unsubmittableSuspects(): Set<String> {
        val suspects = HashSet<String>()
        for ((bssid, track) in trackMap) {
            if (track.isFlagged || track.baselineFromBackend) continue
            if (track.consecutiveHits >= MIN_CONSECUTIVE_HITS) continue
            // Tracks with no RSSI samples are skipped rather than counted as suspects.
            val latest = track.recentRssi.lastOrNull() ?: continue
            if (latest < CANDIDATE_MIN_RSSI_DBM) continue
            // With fewer than three samples the stability test is waived and the device counts as
            // a suspect.
            if (track.recentRssi.size >= SUSPECT_MIN_SAMPLES &&
                stddev(track.recentRssi) > RSSI_STABILITY_MAX_STDDEV_DB
            ) continue
            suspects.add(bssid)
        }
        return suspects
    }

    /** Reset all state (e.g. on scan stop). */
    fun reset() {
        trackMap.clear()
        // Cycle numbers restart with tracks cleared, so no lastSeenCycle from before the reset can
        // match.
        cycleCounter = 0
        suspendedReleases = emptySet()
    }

    // ── Helpers ────────────────────────────────────────────────────────────────

    // Approximate equirectangular distance in meters.
    private fun approxDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // The latitude is the mean of both points; this is accurate over short spans but drifts
        // over long ones.
        val latRad = Math.toRadians((lat1 + lat2) / 2.0)
        // Length of 1° latitude as a function of mean latitude
        val mPerDegLat = 111_132.92 - 559.82 * cos(2 * latRad) + 1.175 * cos(4 * latRad)
        // Length of 1° longitude as a function of mean latitude
        val mPerDegLon = 111_412.84 * cos(latRad) - 93.5 * cos(3 * latRad)
        var dLon = lon2 - lon1
        while (dLon > 180.0) { dLon -= 360.0 }
        while (dLon < -180.0) { dLon += 360.0 }
        val dLat = (lat2 - lat1) * mPerDegLat
        val dX = dLon * mPerDegLon
        return sqrt(dX * dX + dLat * dLat)
    }

    /**
     * Return the backend anchor as a (lat, lon) pair.
     *
     * Returns null if the backend doesn't know this device yet or has no real position for it.
     */
    private fun backendBaseline(
        bssid: String,
        cacheByBssid: Map<String, NetworkRecord>
    ): Pair<Double, Double>? {
        val record = cacheByBssid[bssid] ?: return null
        // Only qualify if there's a real position (not the 0,0 sentinel for unknown location)
        if (record.bestLat == 0.0 && record.bestLon == 0.0) return null
        return Pair(record.bestLat, record.bestLon)
    }

    /** Population standard deviation of [samples]. */
    private fun stddev(samples: Collection<Int>): Double {
        // Fewer than two samples yield 0, which counts as stable.
        if (samples.size < 2) return 0.0
        val mean = samples.sumOf { it.toDouble() } / samples.size
        val variance = samples.sumOf { (it - mean) * (it - mean) } / samples.size
        // Clamping at 0 keeps rounding error from producing NaN in sqrt.
        return sqrt(max(0.0, variance))
    }
}
