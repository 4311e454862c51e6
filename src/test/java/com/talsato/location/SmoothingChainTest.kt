package com.talsato.location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SmoothingChainTest {
    private val mPerDeg = 111_194.92664455873

    private fun fix(lat: Double, acc: Double, ts: Long, sr: Int = 3, bearing: Float? = null, epoch: Long = ts) =
        EstimatedLocation(lat, -1.0, acc, emptyList(), "fit", sr, bearing, 0f, 0, ts, epoch)

    @Test
    fun displayPropagatorLeadsAStaleFixAlongItsBearing() {
        val propagator = DisplayPropagator()
        val led = propagator.process(fix(52.0, 20.0, 100_000, bearing = 0f, epoch = 80_000), "pass", 10f, true, false)
        assertEquals(120.0, led.targetOffsetM, 1e-9)
        assertEquals(42.0, led.appliedOffsetM, 1e-9)
        assertEquals(52.0 + 42.0 / mPerDeg, led.lat, 1e-7)
        // Without short-range evidence and coarse leads off, the lead eases back toward the raw fix.
        val eased = propagator.process(fix(52.0, 20.0, 101_000, sr = 0, bearing = 0f, epoch = 80_000), "pass", 10f, true, false)
        assertEquals(42.0 * 0.65, eased.appliedOffsetM, 1e-6)
    }

    @Test
    fun shadowFilterTracksSpeedAndGatesAJump() {
        val filter = ShadowCvFilter()
        var last: ShadowFix? = null
        for (i in 0..20) last = filter.process(fix(52.0 + i * 10.0 / mPerDeg, 20.0, i * 1000L), i * 1000L)
        assertEquals(10.0, last!!.speedMps, 1.0)
        assertFalse(last.gated)
        assertTrue(filter.process(fix(52.1, 20.0, 21_000), 21_000)!!.gated)

        val offset = FilterOffset()
        val shadow = ShadowFix(52.0 + 50.0 / mPerDeg, -1.0, 0.0, -1.0, false, 0)
        val handed = offset.process(52.0, -1.0, shadow, 1f, 1_000)
        assertEquals(10.0, handed.offsetM, 1e-3)
        assertEquals(52.0 + 10.0 / mPerDeg, handed.lat, 1e-7)
        // Moving 20 m along the offset in 2 s at 1 m/s allowed drift absorbs it, and GPS is used as is.
        val absorbed = offset.process(52.0 + 20.0 / mPerDeg, -1.0, null, 1f, 3_000)
        assertEquals(0.0, absorbed.offsetM, 1e-9)
        assertEquals(52.0 + 20.0 / mPerDeg, absorbed.lat, 0.0)
    }

    @Test
    fun bootstrapGateWithholdsASuspiciousFixForThirtySeconds() {
        val gate = BootstrapGate()
        assertEquals(BootstrapGate.Verdict.COMMIT, gate.evaluate(50.0, 0.1, 5_000))
        assertEquals(BootstrapGate.Verdict.WITHHOLD, gate.evaluate(3_000.0, 0.0, 10_000))
        assertEquals(BootstrapGate.Verdict.WITHHOLD, gate.evaluate(50.0, 0.6, 39_999))
        assertEquals(BootstrapGate.Verdict.COMMIT_AFTER_WAIT, gate.evaluate(50.0, 0.6, 40_000))

        val matched = listOf(
            MatchedNetwork("AA:01", "", "W", 0.0, 0.0, -50, -60, weight = 0.4),
            MatchedNetwork("aa:02", "", "W", 0.0, 0.0, -50, -60, weight = 0.3),
            MatchedNetwork("c1", "", "L", 0.0, 0.0, -50, -60, weight = 0.9),
        )
        val records = listOf("aa:01" to 1, "aa:02" to 5, "c1" to 0).associate { (id, n) ->
            id to NetworkRecord(id, "", "W", -50, 0.0, 0.0, 0.0, 0.0, 0, obsCount = n)
        }
        assertEquals(0.4, BootstrapGate.lowObsWeight(matched, records), 1e-12)
    }
}
