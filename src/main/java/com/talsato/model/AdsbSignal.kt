package com.talsato.model

/**
 * Unified ADS-B aircraft data.
 *
 * [syntheticRssi] / [signalQuality] are fixed placeholder values for parity with the
 * other signal types.
 */
data class AdsbSignal(
    val icao: String,                    // ICAO address
    val callsign: String = "",           // Flight callsign (empty if unknown)
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val altitudeFt: Int = Int.MIN_VALUE, // feet (Int.MIN_VALUE = unknown)
    val speedKts: Int = Int.MIN_VALUE,   // knots ground speed (Int.MIN_VALUE = unknown)
    val headingDeg: Int = Int.MIN_VALUE, // degrees (Int.MIN_VALUE = unknown)
    val squawk: String = "",             // Transponder squawk (empty if unknown)
    val timestamp: Long = System.currentTimeMillis(),
) {
    val syntheticRssi: Int get() = -50
    val signalQuality: SignalQuality get() = SignalQuality.UNKNOWN

    /**
     * For example 35000 ft gives 10668 m; the result is truncated toward zero.
     */
    val altitudeMeters: Int? get() = if (altitudeFt != Int.MIN_VALUE) (altitudeFt * 0.3048).toInt() else null

    /**
     * A blank or whitespace-only callsign falls back to the upper-cased ICAO address.
     */
    val displayName: String get() = callsign.trim().ifEmpty { icao.uppercase() }

    /**
     * Exactly 0,0 counts as no position, which is also the default when coordinates are absent.
     */
    val hasPosition: Boolean get() = lat != 0.0 || lon != 0.0
}
