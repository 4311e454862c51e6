package com.talsato.model

/**
 * A matched FM transmitter tower: its identity (callsign, frequency, PI), its coordinates
 * and the link quality of the match.
 *
 * A tower with no known coordinate has [hasPosition] `false`.
 */
data class FmTowerFix(
    val callsign: String,
    val freqHz: Long,
    val pi: Int,
    val towerLat: Double,
    val towerLon: Double,
    val city: String = "",
    /** Link quality of the match. */
    val linkQuality: Double = 0.0,
    val timestamp: Long = System.currentTimeMillis(),
) {
    /**
     * A tower at exactly 0,0 counts as unpositioned, since zero coordinates mark an unknown
     * location; both must be zero.
     */
    val hasPosition: Boolean get() = towerLat != 0.0 || towerLon != 0.0

    /** Maps [linkQuality] linearly to an RSSI-like value, clamped to -85..-45. */
    val syntheticRssi: Int get() = (-85.0 + linkQuality * 40.0).toInt().coerceIn(-85, -45)
}
