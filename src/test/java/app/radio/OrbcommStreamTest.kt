/*
 * Runs the Orbcomm and CubeSat trackers of ScannerViewModel end to end, against a StandInServer
 * that speaks rtl_tcp and a TleStandIn that serves TLEs. scannerOn must set the TLE URL template
 * and the rtl host and port preferences, and install the driver package, before it constructs the
 * view model. under() places a tracker's ground station beneath its satellite at the current time,
 * so a pass is already in progress when the tracker starts. Each test then polls for up to 30 s
 * for samples or an active pass, stops the tracker and checks what it recorded.
 */
package app.radio

import android.app.Application
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import app.audio.AppState
import app.location.tasks.ScannerViewModel
import app.sdr.StandInServer
import app.spectrum.TleStandIn
import com.github.amsacode.predict4java.GroundStationPosition
import com.github.amsacode.predict4java.Satellite
import com.github.amsacode.predict4java.SatelliteFactory
import com.github.amsacode.predict4java.TLE
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrbcommStreamTest {
    /**
     * A scanner view model pointed at the rtl_tcp stand-in on [port], with the driver app installed,
     * whose trackers fetch their TLEs from [tles].
     */
    private fun scannerOn(port: Int, tles: TleStandIn): ScannerViewModel {
        // AppState.celestrakGroupTemplate is global, so every later TLE fetch in the process goes
        // to this server until another test sets it again.
        AppState.celestrakGroupTemplate = tles.template
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("talsato_config", 0).edit()
            .putString("rtl_host", "127.0.0.1").putInt("rtl_port", port).apply()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "marto.rtl_tcp_andro" })
        return ScannerViewModel(app)
    }

    /** The prior right under [satellite] now, so that its pass is in progress. */
    private fun under(satellite: Satellite): Pair<Double, Double> {
        satellite.calculateSatelliteVectors(Date())
        val below = satellite.calculateSatelliteGroundTrack()
        // The ground track longitude is wrapped into -180..180. For example, 200° gives (200 +
        // 180) mod 360 - 180 = 20 - 180 = -160.
        return Math.toDegrees(below.latitude) to (Math.toDegrees(below.longitude) + 180.0).mod(360.0) - 180.0
    }

    @Test
    fun peaksOfThePassInProgressBecomeItsDopplerSamples() {
        val rate = 2_048_000
        // The server sends a 2 kHz tone at 2.048 MS/s with 137.5 MHz as its frequency, and every
        // sample is expected to carry that carrier frequency.
        StandInServer(StandInServer.tone(2_000.0, rate), rate, 137_500_000L).use { rtl ->
            TleStandIn(mapOf("orbcomm" to TleStandIn.ORBCOMM)).use {
                val vm = scannerOn(rtl.port, it)
                val tracker = vm.orbcomm
                val satellite = SatelliteFactory.createSatellite(TLE(TleStandIn.ORBCOMM.trim().lines().toTypedArray()))
                tracker.groundStation = under(satellite)

                vm.startOrbcomm()
                val deadline = System.currentTimeMillis() + 30_000L
                // Waits until ten samples are recorded or 30 s have passed.
                while (tracker.sampleCount < 10 && System.currentTimeMillis() < deadline) Thread.sleep(100)
                // readerThread is captured before stopOrbcomm, so the test can still join it after
                // the stop.
                val reader = tracker.readerThread!!
                vm.stopOrbcomm()
                // Joining for up to 5 s lets the reader finish before the samples are inspected.
                reader.join(5_000L)

                assertNull(tracker.errorMessage)
                assertEquals("ORBCOMM TEST 1", tracker.activePass!!.satelliteName)
                assertTrue(tracker.samples.size >= 10)
                val ground = GroundStationPosition(tracker.groundStation!!.first, tracker.groundStation!!.second, 0.0)
                for (sample in tracker.samples) {
                    assertSame(tracker.activeSatellite, sample.satellite)
                    assertEquals(137_500_000.0, sample.carrierFreqHz, 0.0)
                    // Peaks are searched only within 10 kHz of the Doppler predicted for the pass.
                    val predictedHz = -137.5e6 * satellite.getPosition(ground, Date(sample.timeMs)).rangeRate * 1000.0 / 2.99792458E8
                    assertEquals(predictedHz, sample.observedDopplerHz, 10_500.0)
                }
                // Every sample lands in one of the trajectory store's top six clusters, so their
                // member counts add up to the sample count.
                assertEquals(tracker.samples.size, tracker.trajectoryStore.getClustersTopN(6).sumOf { it.members.size })
            }
        }
    }

    @Test
    fun cubeSatPassInProgressIsShownAndTunedTo() {
        val rate = 2_000_000
        StandInServer(StandInServer.tone(2_000.0, rate), rate, 437_000_000L).use { rtl ->
            TleStandIn(mapOf("amateur" to TleStandIn.AMATEUR)).use {
                val vm = scannerOn(rtl.port, it)
                val tracker = vm.cubeSat
                tracker.groundStation = under(SatelliteFactory.createSatellite(TLE(TleStandIn.AMATEUR.trim().lines().toTypedArray())))

                vm.startCubeSat()
                val deadline = System.currentTimeMillis() + 30_000L
                // Polls for up to 30 s until the view model shows any active CubeSat pass.
                while (vm.state.value.cubesatActivePasses.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(100)
                vm.stopCubeSat()

                assertEquals(listOf("ISS"), vm.state.value.cubesatActivePasses.map { it.satelliteName })
                // The receiver is retuned from its 437 MHz default to the ISS downlink.
                assertEquals(437_800_000L, tracker.tuneHz)
            }
        }
    }
}
