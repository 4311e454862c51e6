package com.talsato.location

import app.radio.HeadingSample
import com.talsato.model.SensorAccuracy
import geo.haversine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SmoothingChainTest {
    private val mPerDeg = 111_194.92664455873

    private fun fix(lat: Double, acc: Double, ts: Long, sr: Int = 3, bearing: Float? = null, epoch: Long = ts) =
        EstimatedLocation(lat, -1.0, acc, emptyList(), "fit", sr, bearing, 0f, 0, ts, epoch)

    private val bearingFn = { a: Double, b: Double, c: Double, d: Double ->
        Math.toDegrees(Math.atan2((d - b) * Math.cos(Math.toRadians(a)), c - a)).toFloat().let { if (it < 0) it + 360f else it }
    }

    @Test
    fun damperCapsSpeedAndHoldsALoneCoarseJump() {
        val damper = PositionDamper(haversineFn = ::haversine, bearingFn = bearingFn,
            interpFn = { a, b, c, d, t -> (a + (c - a) * t) to (b + (d - b) * t) })
        val start = fix(52.0, 20.0, 0)
        assertEquals("no_previous", damper.process(null, start, 0f, false, false).action)
        val far = fix(52.0 + 1000.0 / mPerDeg, 20.0, 10_000)
        val capped = damper.process(start, far, 0f, false, false)
        assertEquals("speed_cap", capped.action)
        assertEquals(500.0, haversine(start.lat, start.lon, capped.estimate!!.lat, capped.estimate!!.lon), 1.0)
        val coarse = damper.process(capped.estimate, fix(53.0, 3000.0, 20_000, sr = 0), 0f, false, false)
        assertEquals("coarse_hold", coarse.action)
        assertEquals(capped.estimate!!.lat, coarse.estimate!!.lat, 0.0)
        assertNull(damper.process(coarse.estimate, null, 0f, false, false).estimate)
        // Two more agreeing coarse fits release the hold by consensus, which ends its timer: a
        // later short-range jump is held afresh.
        var out = coarse.estimate!!
        var released = coarse
        for (ts in listOf(30_000L, 40_000L)) {
            released = damper.process(out, fix(53.0, 3000.0, ts, sr = 0), 0f, false, false)
            out = released.estimate!!
        }
        assertEquals("speed_cap", released.action)
        assertEquals("sparse_hold", damper.process(out, fix(out.lat + 1000.0 / mPerDeg, 20.0, 50_000, sr = 1), 0f, false, false).action)
    }

    @Test
    fun bearingFusionLearnsThePhoneMountOffset() {
        val fusion = BearingSpeedFusion(haversineFn = ::haversine, bearingFn = bearingFn)
        var out: EstimatedLocation? = null
        for (i in 0..12) {
            val t = 1_000 + i * 5_000L
            // Driving north at 10 m/s with the phone mounted 80° off the direction of travel.
            val compass = HeadingSample(80f, SensorAccuracy.HIGH, t, 0f, 0f, 0f, 0f, 0f, 0f)
            out = fusion.process(fix(52.0 + i * 50.0 / mPerDeg, 10.0, t, sr = 6), "pass", compass, null)
        }
        assertEquals("imu", fusion.source)
        assertEquals(280f, fusion.phoneOffsetDeg()!!, 0.5f)
        assertEquals(0.0, angleDifferenceDeg(out!!.bearing!!, 0f), 0.5)
        assertEquals(10f * (1 - Math.pow(0.8, 12.0).toFloat()), out.speedMps, 0.1f)
    }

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
