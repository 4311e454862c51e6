package com.talsato.location

/** One grid cell of the coverage aggregation. */
data class CoverageCell(
    val latIdx: Int,
    val lonIdx: Int,
    val tier: FixQuality,
    val samples: Int,
    val drives: Int,
    val south: Double,
    val west: Double,
    val north: Double,
    val east: Double
) {
    /**
     * Only a median tier of Coarse makes a hole.
     */
    val isHole: Boolean get() = tier == FixQuality.Coarse
}
