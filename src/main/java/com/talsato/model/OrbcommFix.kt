package com.talsato.model

/**
 * A single Orbcomm position fix derived from one pass's Doppler samples.
 *
 * [accuracyMeters] is a coarse accuracy estimate for the fix.
 */
data class OrbcommFix(
    /** Identifier of the pass that produced this fix. */
    val passId: String,
    /** Human-readable satellite name. */
    val satelliteName: String,
    val lat: Double,
    val lon: Double,
    val accuracyMeters: Double,
    /** Pass start – epoch millis. */
    val passStart: Long,
    /** Pass end – epoch millis. */
    val passEnd: Long,
    /** Number of Doppler samples used to derive this fix. */
    val numSamples: Int,
    /** RMS Doppler residual, Hz. */
    val residualRmsHz: Double,
    val timestamp: Long = System.currentTimeMillis(),
) {
    /** True when a position is set (not both coordinates zero). */
    val hasPosition: Boolean get() = lat != 0.0 || lon != 0.0

    /** Fixed synthetic RSSI (−50 dBm). */
    val syntheticRssi: Int get() = -50
}
