package com.talsato.location

/**
 * One cycle of a GPS track: where the user was, how accurate the fix was, and which kind of fix it
 * came from.
 *
 * [shortRangeCount] is the fix's dispersion metric and [altitudeM] is the fix's altitude, if any.
 */
data class TrackPoint(
    val lat: Double,
    val lon: Double,
    val altitudeM: Double?,
    val timestampMs: Long,
    val accuracyM: Double,
    val shortRangeCount: Int,
    val method: String,
) {
    /** The tier this point was captured at, recomputed from the stored fields rather than stored. */
    val quality: FixQuality get() = qualityOf(accuracyM, shortRangeCount, method)
}
