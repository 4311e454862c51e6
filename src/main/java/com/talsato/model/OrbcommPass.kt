package com.talsato.model

/**
 * A predicted Orbcomm satellite pass.
 * All timestamps are epoch milliseconds.
 */
data class OrbcommPass(
    /** Human-readable satellite name. */
    val satelliteName: String,
    /** Satellite number. */
    val satelliteNumber: Int,
    /** AOS – Acquisition of Signal (horizon rise). */
    val riseTime: Long,
    /** LOS – Loss of Signal (horizon set). */
    val setTime: Long,
    /** TCA – Time of Closest Approach. */
    val tca: Long,
    /** Maximum elevation during the pass (degrees above horizon). */
    val maxElevationDeg: Double,
    /** Azimuth at rise (degrees). */
    val riseAzimuthDeg: Double,
    /** Azimuth at set (degrees). */
    val setAzimuthDeg: Double,
) {
    /**
     * Whole seconds, truncated toward zero; a 90 500 ms pass gives 90. A setTime earlier than
     * riseTime yields a negative value.
     */
    val durationSec: Long get() = (setTime - riseTime) / 1000L
    val isFuture: Boolean get() = System.currentTimeMillis() < riseTime
    val isInProgress: Boolean get() {
        val now = System.currentTimeMillis()
        // Both ends are inclusive, so at exactly riseTime the pass is in progress and no longer
        // future.
        return riseTime <= now && now <= setTime
    }
}
