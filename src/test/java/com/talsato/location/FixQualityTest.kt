package com.talsato.location

import app.audio.UnitSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FixQualityTest {
    @Test
    fun tierHintAndTierChanges() {
        assertEquals(FixQuality.Fine, qualityOf(50.0, 6, "fit"))
        assertEquals(FixQuality.Usable, qualityOf(50.0, 5, "fit"))
        assertEquals(FixQuality.Coarse, qualityOf(10.0, 9, "coarse_cells"))
        assertEquals(FixQuality.Coarse, qualityOf(Double.NaN, 9, "fit"))

        assertNull(fixObjective(50.0, 6, "fit", UnitSystem.Metric))
        assertEquals("FINE needs ±75 m and 1 more short-range anchor — now ±120 m", fixObjective(120.0, 5, "fit", UnitSystem.Metric))
        assertEquals("USABLE needs ±300 m — now ±900 m", fixObjective(900.0, 1, "fit", UnitSystem.Metric))

        val detector = TierChangeDetector()
        assertNull(detector.onTier(FixQuality.Coarse))
        assertNull(detector.onTier(FixQuality.Fine))
        assertEquals(TierChange.Promoted, detector.onTier(FixQuality.Fine))
        assertNull(detector.onTier(FixQuality.Usable))
        assertNull(detector.onTier(FixQuality.Fine))
        assertNull(detector.onTier(FixQuality.Usable))
        assertEquals(TierChange.Demoted, detector.onTier(FixQuality.Usable))
    }
}
