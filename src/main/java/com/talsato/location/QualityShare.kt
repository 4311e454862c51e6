package com.talsato.location

/**
 * Counts of each fix-quality band; percentages sum to 100 unless the total is zero.
 */
data class QualityShare(
    val fine: Int,
    val usable: Int,
    val coarse: Int
) {
    val total: Int get() = fine + usable + coarse

    fun countOf(quality: FixQuality): Int = when (quality) {
        FixQuality.Fine -> fine
        FixQuality.Usable -> usable
        FixQuality.Coarse -> coarse
    }

    /**
     * A zero total yields 0 for every band instead of NaN.
     */
    fun fractionOf(quality: FixQuality): Float =
        if (total == 0) 0f else countOf(quality).toFloat() / total

    /**
     * Share of each band as whole percentages, with the rounding shortfall handed out to the
     * bands with the largest fractional parts (largest remainder method) so the three figures
     * sum to exactly 100. Empty totals are all zeros rather than a division by zero.
     */
    fun percentages(): Triple<Int, Int, Int> {
        val t = total
        if (t == 0) return Triple(0, 0, 0)

        val counts = listOf(fine, usable, coarse)
        val exact = counts.map { it * 100.0 / t }
        val whole = exact.map { kotlin.math.floor(it).toInt() }.toMutableList()
        // Each floor loses under 1, so with three bands the shortfall is 0, 1 or 2. For counts 1,
        // 1, 1 each exact share is 33.33, the floors sum to 99 and the shortfall is 1.
        val shortfall = 100 - whole.sum()

        // The sort is stable, so tied fractions keep band order. In the 1, 1, 1 case the extra
        // point goes to fine, giving 34, 33, 33.
        val byDescendingFraction = exact.indices.sortedByDescending { exact[it] - whole[it] }
        var handed = shortfall
        for (i in byDescendingFraction) {
            if (handed > 0) {
                whole[i] += 1
                handed--
            }
        }

        return Triple(whole[0], whole[1], whole[2])
    }
}
