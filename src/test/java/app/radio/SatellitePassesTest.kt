/*
 * Refreshes the TLEs of OrbcommTracker and CubeSatTracker from a TleStandIn, then checks the
 * passes predicted over a ground position and the TLE cache that TleStore writes. The trackers are
 * built while the server is open and after AppState.celestrakGroupTemplate points at it. Each
 * tracker gets its groundStation before refreshTle, because its passes are predicted for that
 * position. The later assertions run after the server has closed, so they read memory or disk
 * only. The second test shows that a failed refresh throws and leaves the loaded TLEs, in memory
 * and in the cache, as they were.
 */
package app.radio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.audio.AppState
import app.spectrum.TleStandIn
import app.spectrum.TleStore
import com.github.amsacode.predict4java.GroundStationPosition
import com.github.amsacode.predict4java.SatelliteFactory
import com.github.amsacode.predict4java.TLE
import com.talsato.model.CubeSatPass
import java.io.IOException
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SatellitePassesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val ground = 48.14 to 11.58

    @Test
    fun refreshedTlesListTheNextPassesOverTheGroundPosition() {
        var cubeSatPasses = emptyList<CubeSatPass>()
        lateinit var orbcomm: OrbcommTracker
        lateinit var cubeSat: CubeSatTracker
        TleStandIn(mapOf("orbcomm" to TleStandIn.ORBCOMM, "amateur" to TleStandIn.AMATEUR)).use {
            AppState.celestrakGroupTemplate = it.template
            orbcomm = OrbcommTracker(app)
            cubeSat = CubeSatTracker(app)
            // The prior the scan loop sets, then the calls of runTleRefresh and runCubeSatRefresh.
            orbcomm.groundStation = ground
            // The CubeSat prior right under the ISS's track half an hour from now, so that a pass
            // falls in the 12 h it looks ahead whatever the time of day.
            val iss = SatelliteFactory.createSatellite(TLE(TleStandIn.AMATEUR.trim().lines().toTypedArray()))
            // 1 800 000 ms is 30 minutes ahead of now.
            iss.calculateSatelliteVectors(Date(System.currentTimeMillis() + 1_800_000L))
            val below = iss.calculateSatelliteGroundTrack()
            cubeSat.groundStation = Math.toDegrees(below.latitude) to (Math.toDegrees(below.longitude) + 180.0).mod(360.0) - 180.0
            // stateHolder receives the pass list as its second argument and ignores the other two.
            cubeSat.stateHolder = { _, passes, _ -> cubeSatPasses = passes }
            orbcomm.refreshTle()
            cubeSat.refreshTle()
        }
        val now = System.currentTimeMillis()
        assertEquals(1, orbcomm.tleStore.tles.size)
        assertTrue(orbcomm.passes.isNotEmpty())
        assertEquals(orbcomm.passes.sortedBy { it.riseTime }, orbcomm.passes)
        for (pass in orbcomm.passes) {
            assertEquals("ORBCOMM TEST 1", pass.satelliteName)
            // Each pass must not have set yet, must rise within 24 h and must reach at least 10°
            // elevation.
            assertTrue(pass.setTime > now && pass.riseTime < now + 24 * 3_600_000L && pass.maxElevationDeg >= 10.0)
        }
        // At the predicted culmination the satellite stands at the predicted highest elevation.
        val first = orbcomm.passes.first()
        val position = SatelliteFactory.createSatellite(orbcomm.tleStore.tles[0])
            .getPosition(GroundStationPosition(ground.first, ground.second, 0.0), Date(first.tca))
        // tca is the time of culmination, and the elevation computed there must be within 1° of
        // maxElevationDeg.
        assertEquals(first.maxElevationDeg, Math.toDegrees(position.elevation), 1.0)

        assertEquals(1, cubeSat.countTles())
        assertTrue(cubeSatPasses.isNotEmpty())
        assertTrue(cubeSatPasses.all { it.satelliteName == "ISS" && it.noradId == 25544 && it.downlinkHz == 437_800_000L })

        // The fetched text is cached: a new store reads it back without the server.
        val cached = TleStore(app, "orbcomm", "orbcomm_tles.tle", "orbcomm").apply { loadCache() }
        assertEquals(orbcomm.tleStore.tles.map { it.catnum }, cached.tles.map { it.catnum })
    }

    @Test
    fun aResponseWithoutTlesKeepsTheCachedOnes() {
        TleStandIn(mapOf("orbcomm" to TleStandIn.ORBCOMM)).use { server ->
            AppState.celestrakGroupTemplate = server.template
            val orbcomm = OrbcommTracker(app)
            orbcomm.refreshTle()
            // serve replaces the orbcomm response with text that holds no TLE.
            server.serve("orbcomm", "maintenance, try later\n")
            assertThrows(IOException::class.java) { orbcomm.refreshTle() }
            // The throw leaves the single TLE from the first refresh in memory, and the check
            // after the server closes shows it is still cached too.
            assertEquals(1, orbcomm.tleStore.tles.size)
        }
        assertEquals(1, TleStore(app, "orbcomm", "orbcomm_tles.tle", "orbcomm").apply { loadCache() }.tles.size)
    }
}
