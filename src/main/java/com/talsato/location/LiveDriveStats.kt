package com.talsato.location

/**
 * Live-drive summary: the thinned [outline] points, the distance driven and
 * the number of recorded points.
 */
data class LiveDriveStats(
    val outline: List<ThumbPoint>,
    val distanceM: Double,
    val pointCount: Int,
) {
    companion object {
        /**
         * Shared zero value: no outline, zero distance, zero points.
         */
        val EMPTY = LiveDriveStats(emptyList(), 0.0, 0)
    }
}
