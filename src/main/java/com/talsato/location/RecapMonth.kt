package com.talsato.location

import java.time.YearMonth

/**
 * recapOf builds one row per month with at least one drive in the window, in ascending month
 * order.
 */
data class RecapMonth(
    val yearMonth: YearMonth,
    val outings: Int,
    val distanceM: Double,
    val durationMs: Long,
    val longestOutingM: Double,
    /** Number of life-list entries first seen in this month. */
    val speciesFirstHeard: Int,
    /** Duration-weighted fix-quality share of this month's outings. */
    val quality: QualityShare?,
) {
    /** The coarse share used to pick the best month; null never qualifies. */
    val coarseShare: Float? get() = quality?.fractionOf(FixQuality.Coarse)
}
