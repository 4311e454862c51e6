package com.talsato.location

import org.junit.Assert.assertEquals
import org.junit.Test

class CoverageTest {
    /**
     * All points lie on longitude 0, so only latitude picks the cell.
     */
    private fun p(lat: Double, acc: Double) = TrackPoint(lat, 0.0, null, 0L, acc, 6, "fit")

    @Test
    fun gridTakesTheMedianTierPerCellAndClicksFollowClusters() {
        // Cells are 500 m, about 0.00449° of latitude. Latitudes 0.001 and 0.0011 fall in index 0,
        // and 0.01 falls in index 2. Cell 0 has accuracies 50, 500, 500 and 500 from two drives;
        // the median of 500 makes it a hole.
        val cells = coverageOf(listOf(
            listOf(p(0.001, 50.0), p(0.001, 500.0), p(0.0011, 500.0)),
            listOf(p(0.001, 500.0), p(0.01, 50.0)),
        ))
        val hole = cells.single { it.latIdx == 0 }
        assertEquals(true, hole.isHole)
        assertEquals(4, hole.samples)
        assertEquals(2, hole.drives)
        assertEquals(500.0, (hole.north - hole.south) * 111_320.0, 1e-6)
        assertEquals(FixQuality.Fine, cells.single { it.latIdx == 2 }.tier)

        // The click rate is count^0.6 capped at 10 Hz: 8 gives about 3.48, and 1000 would give 63,
        // so it is capped at 10.
        assertEquals(0.0, SonificationKt.coverageClickRateHz(0), 0.0)
        assertEquals(Math.pow(8.0, 0.6), SonificationKt.coverageClickRateHz(8), 1e-9)
        assertEquals(10.0, SonificationKt.coverageClickRateHz(1000), 0.0)
        // The interval is 1000 / rate ms; a zero rate gives no clicks at all.
        assertEquals(100L, SonificationKt.clickIntervalMs(10.0))
        assertEquals(null, SonificationKt.clickIntervalMs(0.0))
    }
}
