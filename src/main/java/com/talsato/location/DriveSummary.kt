package com.talsato.location

/**
 * A whole recorded drive for the past-drives list: where it went (a compact lat/lon
 * [outline] for the thumbnail's shape), how far and how long, and how many signal-strength
 * samples it logged.
 */
data class DriveSummary(
    val id: String,
    val startMs: Long,
    val endMs: Long,
    val distanceM: Double,
    val pointCount: Int,
    val signalCount: Int,
    val outline: List<ThumbPoint>,
    val networkTally: NetworkTally? = null,
) {
    /**
     * Clamped so a drive whose end precedes its start reports zero duration rather than a negative
     * one.
     */
    val durationMs: Long get() = (endMs - startMs).coerceAtLeast(0)
}
