/*
 * Holds one heard node's identity, position and radio readings, and derives display values from
 * them on each read. An snr of Float.MAX_VALUE marks an unknown reading, and lat and lon both 0.0
 * mean no position.
 */
package com.talsato.model

import kotlin.math.pow

data class GaldevelSignal(
    val nodeId: String,
    val longName: String,
    val shortName: String,
    val lat: Double,
    val lon: Double,
    val altitudeMeters: Int = 0,
    val snr: Float,
    val rssi: Int = Int.MIN_VALUE,
    val hopsAway: Int = -1,
    val lastHeardSecs: Int = 0,
    val timestamp: Long = System.currentTimeMillis(),
) {
    val displayName: String get() = longName.ifEmpty { nodeId }
    val hasPosition: Boolean get() = lat != 0.0 || lon != 0.0

    val signalQuality: SignalQuality
        get() = when {
            // Checked first, because the unknown marker would otherwise fall into EXCELLENT.
            snr == Float.MAX_VALUE -> SignalQuality.UNKNOWN
            snr >= 5f              -> SignalQuality.EXCELLENT
            snr > 0f               -> SignalQuality.GOOD
            snr >= -5f             -> SignalQuality.FAIR
            snr >= -10f            -> SignalQuality.POOR
            else                   -> SignalQuality.VERY_POOR
        }

    // Only estimated for direct (zero-hop) nodes with a known SNR.
    val estimatedDistanceMeters: Double?
        get() = if (hopsAway == 0 && snr != Float.MAX_VALUE)
            (100.0 * 10.0.pow((10.0 - snr) / 20.0)).coerceIn(10.0, 20000.0)
        else null

    /**
     * Maps SNR linearly onto an RSSI-like scale: snr 10 gives 30 - 60 = -30, and snr -20 gives
     * -120, which is clamped to -110.
     */
    val syntheticRssi: Int get() = ((snr * 3).toInt() - 60).coerceIn(-110, -20)

    override fun toString(): String {
        return "GaldevelSignal(nodeId=$nodeId, longName=$longName, shortName=$shortName, lat=$lat, lon=$lon, altitudeMeters=$altitudeMeters, snr=$snr, rssi=$rssi, hopsAway=$hopsAway, lastHeardSecs=$lastHeardSecs, timestamp=$timestamp)"
    }
}
