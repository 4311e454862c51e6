package com.talsato.location

/**
 * Totals across [Recap.windowMonths] months of history.
 */
data class Recap(
    val windowMonths: Int,
    val outings: Int,
    val distanceM: Double,
    val durationMs: Long,
    val longestOutingM: Double,
    val quality: QualityShare?,
    val months: List<RecapMonth>,
    val starvedMonth: RecapMonth?,
    val speciesTotal: Int,
    val speciesInWindow: Int,
    val longestMonthlyRun: Int?
) {
    /**
     * Emptiness depends only on the outing count, whatever the other totals hold.
     */
    val isEmpty: Boolean get() = outings == 0
}
