package com.talsato.location

/**
 * Bounded ring of recorded [TrackPoint]s with quiet-period decimation.
 *
 * Decimation rule: a point is recorded ONLY if it advanced ≥ [MIN_STEP_M] since the last kept
 * point OR [MAX_QUIET_MS] has elapsed (stationary heartbeat). A stationary receiver whose fixes
 * wobble by less than [MIN_STEP_M] appends nothing. The heartbeat is clocked against the LAST
 * KEPT POINT time, not the last GPS-callback time.
 */
class TrackRecorder(private val capacity: Int = DEFAULT_CAPACITY) {

    // Array-backed deque: removeFirst on the head is O(1).
    private val points = ArrayDeque<TrackPoint>()

    fun clear() = points.clear()

    val size: Int get() = points.size

    /** Oldest-first snapshot for the export path. */
    fun points(): List<TrackPoint> = points.toList()

    /** Record a fix if it clears the decimation gate. Returns true if kept. */
    fun record(point: TrackPoint): Boolean {
        // The first fix always passes the gate because there is nothing to measure against.
        val last = points.lastOrNull()
        if (last != null) {
            val moved = haversineM(last.lat, last.lon, point.lat, point.lon)
            // Measured from the last kept point, so slow drift adds up until it crosses the step
            // threshold.
            val quietMs = point.timestampMs - last.timestampMs
            // Both conditions must hold to drop a fix: e.g. 5 m after 30 s is dropped, while 5 m
            // after 61 s is kept as a heartbeat.
            if (moved < MIN_STEP_M && quietMs < MAX_QUIET_MS) return false
        }
        // Append before evicting, so a full ring never refuses a new point.
        points.addLast(point)
        // Evict the oldest points beyond capacity.
        while (points.size > capacity) points.removeFirst()
        return true
    }

    companion object {
        /** Minimum movement between kept points, metres. */
        const val MIN_STEP_M = 8.0

        /** Quiet-period heartbeat, ms. A dot per minute while perfectly still. */
        const val MAX_QUIET_MS = 60_000L

        /** Default maximum number of kept points. */
        const val DEFAULT_CAPACITY = 10_000
    }
}
