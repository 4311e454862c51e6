package com.talsato.location

import geo.haversine

// Fix-quality thresholds: horizontal accuracy in metres and the short-range count required for Fine.
const val FINE_ACCURACY_M = 75.0
const val FINE_SHORT_RANGE_COUNT = 6
const val USABLE_ACCURACY_M = 300.0

/** Great-circle distance in metres. */
fun haversineM(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double =
    haversine(lat1, lon1, lat2, lon2)

/**
 * Classify a fix from its reported horizontal accuracy. Coarse methods and unknown-accuracy
 * fixes are Coarse; otherwise the ladder degrades by accuracy, and `Fine` additionally requires
 * [count] to reach [FINE_SHORT_RANGE_COUNT].
 */
fun qualityOf(accuracyM: Double, count: Int, method: String): FixQuality {
    // Coarse methods win before accuracy is checked, so a coarse fix reporting 10 m is still
    // Coarse.
    if (method.startsWith("coarse", ignoreCase = true)) return FixQuality.Coarse
    // Non-finite accuracy would fail every comparison below and fall through to Coarse anyway;
    // this makes that explicit.
    if (accuracyM.isInfinite() || accuracyM.isNaN()) return FixQuality.Coarse
    return when {
        // Both tests must pass: 50 m with count 5 drops to Usable, and 80 m with count 10 is
        // Usable too.
        accuracyM <= FINE_ACCURACY_M && count >= FINE_SHORT_RANGE_COUNT -> FixQuality.Fine
        accuracyM <= USABLE_ACCURACY_M -> FixQuality.Usable
        else -> FixQuality.Coarse
    }
}
