/*
 * Feeds shadowed rotation-vector, accelerometer and step-detector events to PhoneSensorSource, and
 * a location fix to BlackoutTimer. The sensors map registers one shadow sensor of each type with
 * the sensor manager when the test class is constructed, before any source starts. send() advances
 * the shadow clock by 300 ms before each event and stamps the event with elapsed-realtime
 * nanoseconds, so consecutive events are always 300 ms apart.
 */
package app.radio

import android.Manifest
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.motion.SurfaceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhoneSensorsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensors = intArrayOf(Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_STEP_DETECTOR)
        .associateWith { ShadowSensor.newInstance(it).also { s -> shadowOf(sensorManager).addSensor(s) } }

    private fun send(type: Int, vararg values: Float) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getValue(type))
            .setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
    }

    // A rotation of -90° about the vertical axis: the phone's top points east.
    private val facingEast = floatArrayOf(0f, 0f, -0.70710677f, 0.70710677f)

    @Test
    fun phoneSourceGivesHeadingAndSwitchesToHardwareSteps() {
        val imu = mutableListOf<RawImuSample>()
        val steps = mutableListOf<StepSample>()
        // Starting the source registers its listeners, which must happen before any event is sent,
        // because events reach only the listeners already registered.
        PhoneSensorSource(app).start(0, { imu.add(it) }, { steps.add(it) })

        send(Sensor.TYPE_ROTATION_VECTOR, *facingEast)
        // The magnitudes 9.8, 12.5 and 9.6 rise and fall once. The resulting SOFTWARE step carries
        // 12.5 - 9.8 = 2.7, the peak minus the first reading.
        for (mag in floatArrayOf(9.8f, 12.5f, 9.6f)) send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, mag)
        // Three detector events produce a single HARDWARE sample after the SOFTWARE one, so steps
        // holds exactly two entries.
        repeat(3) { send(Sensor.TYPE_STEP_DETECTOR, 1f) }

        // The heading of 90° comes from facingEast, the first and only rotation event sent.
        assertEquals(90f, imu.first().headingDeg, 0.01f)
        assertEquals(listOf(SurfaceType.SOFTWARE, SurfaceType.HARDWARE), steps.map { it.source })
        assertEquals(12.5f - 9.8f, steps[0].accelAmplitude, 0.01f)
    }

    @Test
    fun gpsSourceKeepsTheLastFixUnlessBackingOff() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val gps = BlackoutTimer(app)
        gps.startUpdates()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.0; longitude = 4.3 }
        shadowOf(lm).simulateLocation(fix)
        ShadowLooper.idleMainLooper()
        assertEquals(52.0, gps.lastLocation!!.latitude, 0.0)
        // Setting backoffUntilMs 5 s ahead of the clock makes lastLocation read null, even though
        // a fix is stored.
        gps.backoffUntilMs = SystemClock.elapsedRealtime() + 5_000L
        assertNull(gps.lastLocation)
    }
}
