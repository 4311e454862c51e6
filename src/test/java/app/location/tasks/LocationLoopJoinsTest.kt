/*
 * Robolectric tests for MapViewModel's positioning loop and the work it starts: smoothing and
 * logging fixes, mock-location publishing, WT901 and compass headings, drive recording, drone
 * contacts and haptic tier changes. Each test sets the talsato_config preferences it needs before
 * building the view model. Shared caches such as SensorCache and RemoteIdCache are filled before
 * the view model starts.
 */
package app.location.tasks

import app.radio.RemoteIdCache
import com.talsato.model.RemoteIdSignal
import com.talsato.model.RemoteIdTransport
import kotlinx.coroutines.flow.update
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Vibrator
import app.radio.SensorCache
import app.radio.Wt901Sensor
import org.json.JSONObject
import com.talsato.location.EstimatedLocation
import com.talsato.model.WiFiSignal
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The parts of finished engines that the positioning loop and the view models start. */
@RunWith(RobolectricTestRunner::class)
class LocationLoopJoinsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Metres per degree of latitude on a 6,371 km sphere: 6,371,000 × π / 180.
     */
    private val mPerDeg = 111_194.92664455873

    /**
     * Fixes differ only in latitude and timestamp; the timestamp fills both time fields.
     */
    private fun fix(lat: Double, ts: Long) = EstimatedLocation(lat, 13.4, 20.0, emptyList(), "fit", 3, null, 0f, 0, ts, ts)

    @Test
    fun engineFixesAreSmoothedAndLogged() {
        app.getSharedPreferences("talsato_config", 0).edit().putBoolean("location_decision_log_enabled", true)
            .putBoolean("local_mode_enabled", true).commit()
        val vm = MapViewModel(app)
        vm.smoothFix(fix(52.0, 1_000_000))
        // A 1 km jump in 10 s is shown capped at 50 m/s.
        vm.smoothFix(fix(52.0 + 1000.0 / mPerDeg, 1_010_000))
        // 1000 m in 10 s would be 100 m/s; at the 50 m/s cap the shown jump is 500 m, checked to
        // within 2 m.
        assertEquals(52.0 + 500.0 / mPerDeg, vm.uiState.value.estimatedLocation!!.lat, 2.0 / mPerDeg)
        // One decision-log entry for each smoothed fix.
        assertEquals(2, vm.decisionLogger.bufferSize())
        // With mock location on, each fix is published to the phone's GPS provider.
        assertTrue(vm.mockProvider.start())
        vm.smoothFix(fix(52.0 + 1000.0 / mPerDeg, 1_020_000))
        // Only fixes smoothed after start() are pushed, so the two earlier fixes don't count.
        assertEquals(1, vm.uiState.value.mockLocationPushCount)
    }

    @Test
    fun wt901HeadingReachesTheBearingFusion() {
        app.getSharedPreferences("talsato_config", 0).edit().putBoolean("location_decision_log_enabled", true)
            .putBoolean("local_mode_enabled", true).commit()
        // A WT901 reading with yaw -90° (turned a quarter clockwise): heading 90°.
        Wt901Sensor.handleData(Wt901Sensor(app), ByteArray(20).also { it[0] = 0x55; it[1] = 0x61; it[19] = 0xC0.toByte() })
        val vm = MapViewModel(app)
        vm.smoothFix(fix(52.0, 1_000_000))
        // Exactly one log entry, holding the fused heading under wit_hdg.
        assertEquals(90.0, JSONObject(vm.decisionLogger.drainSnapshot().single()).getDouble("wit_hdg"), 0.01)
        // Clears the global reading so later tests see no WT901 heading.
        SensorCache.angles = null
    }

    /**
     * Up to 300 rounds of 10 ms (about 3 s), running main-looper work each round.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun driveKeepsEachNetworkAtItsStrongest() {
        val vm = MapViewModel(app)
        // The current time is used so the drive has a fresh fix when it starts.
        vm.smoothFix(fix(52.0, System.currentTimeMillis()))
        vm.onManualDriveStarted()
        val id = vm.activeDriveId!!
        // The drive's network file appears asynchronously once the drive starts.
        waitFor { File(app.filesDir, "drives/$id-net.ndjson").exists() }
        vm.recordState(listOf(WiFiSignal("aa:00:00:00:00:01", "a", -70, 2412)))
        vm.recordState(listOf(WiFiSignal("aa:00:00:00:00:01", "a", -50, 2412), WiFiSignal("aa:00:00:00:00:02", "b", -60, 2437)))
        // Three sightings of two networks count as two observations.
        assertEquals(2, vm.uiState.value.observationCount)
        // New devices stream to the drive as they are heard.
        waitFor { vm.driveStore.observationsOf(id).size == 2 }
        // A network is streamed at the level it was first heard, −70.
        assertEquals(-70, vm.driveStore.observationsOf(id).first { it.id.endsWith("01") }.bestRssi)
        vm.onManualDriveStopped()
        waitFor { vm.uiState.value.drives.any { it.id == id } }
        // After the drive stops, each stored level is the strongest heard: −50 replaces −70, and
        // −60 stays.
        assertEquals(listOf(-50, -60), vm.driveStore.observationsOf(id).sortedBy { it.id }.map { it.bestRssi })
    }

    @Test
    fun compassReachesTheBearingFusionWhileLocating() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR).also { shadowOf(sensors).addSensor(it) }
        val vm = MapViewModel(app)
        vm.startLocating(ScannerViewModel(app))
        // The phone's top pointing east.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
            .setValues(floatArrayOf(0f, 0f, -0.70710677f, 0.70710677f)).setTimestamp(1L).build())
        assertEquals(90f, vm.phoneSensors!!.magneticHeadingDeg, 0.01f)
    }

    @Test
    fun heardDronesReachTheMapOnALayerThatShowsThem() {
        val vm = MapViewModel(app)
        val scanner = ScannerViewModel(app)
        scanner.state.update { it.copy(droneDetectionEnabled = true) }
        // The drone goes into the global cache before locating starts, so the first loop pass
        // picks it up.
        RemoteIdCache.signals["d1"] = RemoteIdSignal("d1", RemoteIdTransport.values()[0], lat = 52.0, lon = 13.4)
        vm.startLocating(scanner)
        // Runs the main-looper work that publishes the contacts.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("d1"), vm.uiState.value.droneContacts.map { (it as RemoteIdSignal).sourceKey })
        vm.setMapLayer(MapLayer.AprsFmMesh)
        vm.syncAdsbAircraft(emptyList(), scanner.remoteIdSignals())
        // Once the AprsFmMesh layer is chosen, syncing publishes no drone contacts.
        assertEquals(emptyList<Any>(), vm.uiState.value.droneContacts)
    }

    @Test
    fun tierDemotionIsFelt() {
        // The haptic flag must be saved before the view model is built.
        app.getSharedPreferences("talsato_config", 0).edit().putBoolean("tier_haptic", true).commit()
        val vm = MapViewModel(app)
        vm.smoothFix(fix(52.0, 1_000_000))
        // Held for two cycles, a fix as coarse as 500 m demotes the tier.
        vm.smoothFix(fix(52.0, 1_003_000).copy(accuracy = 500.0))
        // The second coarse fix completes the two-cycle hold, so the tier drops and the 150 ms
        // vibration checked next fires.
        vm.smoothFix(fix(52.0, 1_006_000).copy(accuracy = 500.0))
        assertEquals(150L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
    }
}
