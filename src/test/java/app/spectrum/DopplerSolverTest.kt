/*
 * Checks the Doppler position solver against synthetic measurements. predict4java gives the range
 * rate from a known ground position; the test turns it into Doppler, adds a per-pass bias and
 * noise, and asks solveJoint to recover the position, both biases and the noise level.
 */
package app.spectrum

import com.github.amsacode.predict4java.GroundStationPosition
import com.github.amsacode.predict4java.PassPredictor
import com.github.amsacode.predict4java.SatelliteFactory
import com.github.amsacode.predict4java.TLE
import java.util.Date
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Test

class DopplerSolverTest {
    @Test
    fun twoPassesOfAKnownSatelliteGiveTheGroundPosition() {
        // TLE takes the name line and both element lines as one array.
        val tle = TLE(TleStandIn.ORBCOMM.trim().lines().toTypedArray())
        val satellite = SatelliteFactory.createSatellite(tle)
        val truth = GroundStationPosition(47.37, 8.54, 0.0)
        val carrierHz = 137_500_000.0
        val noise = Random(7)
        // The Doppler a receiver at the true position measures on the first two passes a day after
        // the epoch, each pass with its own oscillator offset, every 10 s while above 5°.
        val start = Date(tle.epochMillis() + 86_400_000L)
        // The start time is one day after the TLE epoch, as worked out by epochMillis below.
        val biasesHz = listOf(1_250.0, -830.0)
        // The passes are searched over 24 hours; only those peaking at 20° or more are kept, and
        // the first two are used.
        val passes = PassPredictor(tle, truth).getPasses(start, 24, false)
            .filter { it.maxEl >= 20.0 }.take(2).mapIndexed { i, pass ->
                val samples = (pass.startTime.time..pass.endTime.time step 10_000L).mapNotNull { t ->
                    val pos = satellite.getPosition(truth, Date(t))
                    if (Math.toDegrees(pos.elevation) < 5.0) return@mapNotNull null
                    // Range rate in km/s becomes m/s, and Doppler is −f·v/c; receding at 7 km/s
                    // gives about −3210 Hz.
                    val dopplerHz = -carrierHz * pos.rangeRate * 1000.0 / 2.99792458E8
                    // Gaussian noise of 5 Hz standard deviation, which is what the residual check
                    // expects back.
                    DopplerSample(t, satellite, dopplerHz + biasesHz[i] + 5.0 * noise.nextGaussian(), carrierHz)
                }
                Pass(samples)
            }

        // Solved the way OrbcommTracker does at the end of a pass, from a prior about 50 km off.
        val fix = DopplerSolver.solveJoint(passes, truth.latitude + 0.3, truth.longitude - 0.5, true, 120)!!

        // The prior sits 0.3° north and 0.5° west of the truth, about 33 km and 38 km at this
        // latitude.
        assertEquals(truth.latitude, fix.lat, 0.01)
        assertEquals(truth.longitude, fix.lon, 0.01)
        assertEquals(2, fix.numPasses)
        // Each estimated bias must be within 10 Hz of the bias added to its own pass.
        for (i in biasesHz.indices) assertEquals(biasesHz[i], fix.biasesHz[i] as Double, 10.0)
        assertEquals(5.0, fix.residualRmsHz, 1.5)
    }

    /** The TLE epoch (year and fractional day of year, UTC) in epoch milliseconds. */
    private fun TLE.epochMillis(): Long {
        // refepoch 26001.0 is read as year 2000 + 26 and day 1.0; only epochs in the years
        // 2000–2099 come out right.
        val year = 2000 + refepoch.toInt() / 1000
        val dayOfYear = refepoch % 1000.0
        val jan1 = java.time.LocalDate.of(year, 1, 1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
        // Day of year is 1-based, so day 1.0 is midnight of January 1.
        return jan1 + ((dayOfYear - 1.0) * 86_400_000.0).toLong()
    }
}
