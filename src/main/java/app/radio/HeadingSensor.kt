/*
 * Builds a HeadingSample from sensor events, but only rotation-vector events lead to a sample. The
 * other sensors only update state: the magnetometer sets the accuracy, and the game rotation
 * vector stores its latest values. Those values are read when the next rotation-vector event
 * passes the 200 ms throttle. Each sample holds several values, all converted to degrees: the
 * azimuth, pitch and roll; a screen-facing azimuth from an axis remap; and running yaw sums built
 * from per-sample angle differences. stop clears the callback and the game-vector flag, but the
 * running sums, last angles and throttle time stay as they are, so they carry over into the next
 * start.
 */
package app.radio

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import heading.HeadingNormalizer
import com.talsato.model.SensorAccuracy

/**
 * Turns rotation-vector, game-rotation-vector and magnetometer events into
 * [HeadingSample]s, emitted at most every 200 ms.
 */
internal class HeadingSensor(application: Application) : SensorEventListener {
    val sensorManager =
        application.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    var headingCallback: ((HeadingSample) -> Unit)? = null
    /**
     * Time of the last emitted sample. It starts at 0, so the first rotation event passes the
     * throttle.
     */
    private var lastRotationSampleMs = 0L
    /**
     * Stays null until the first game-rotation event arrives, and until then both gyro and compass
     * cumulative yaw are NaN.
     */
    private var gameRotationVector: FloatArray? = null

    /** When set, the game rotation vector feeds the cumulative yaw values. */
    var hasGameVector = false
    private var accuracy = SensorAccuracy.UNKNOWN

    // Cumulative yaw from the game rotation vector and from the rotation-vector azimuth
    private var lastGameYawDeg = Float.NaN
    /**
     * Updated on every emitted sample, whether or not the game vector is in use.
     */
    private var lastMagneticHeadingDeg = Float.NaN
    private var gyroYawCumDeg = 0f
    private var compassYawCumDeg = 0f

    // Screen-facing azimuth; NaN until the first accepted remap.
    private var lastScreenFacingDeg = Float.NaN
    private var screenYawCumDeg = 0f

    // Pre-allocated — only ever used inside the 5Hz gate.
    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)
    private val remappedMatrix = FloatArray(9)
    private val remappedOrientation = FloatArray(3)

    /** Registers the rotation vector, the magnetometer and, where present, the game rotation vector. */
    fun start(callback: (HeadingSample) -> Unit) {
        headingCallback = callback
        // Each type that has no default sensor is skipped without error.
        for (type in intArrayOf(Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GAME_ROTATION_VECTOR)) {
            val sensor = sensorManager.getDefaultSensor(type) ?: continue
            if (type == Sensor.TYPE_GAME_ROTATION_VECTOR) hasGameVector = true
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
        headingCallback = null
        hasGameVector = false
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            this.accuracy = accuracy.toSensorAccuracy()
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // Event accuracy is read here as well as in onAccuracyChanged, so either path can
            // update the reported accuracy.
            Sensor.TYPE_MAGNETIC_FIELD -> accuracy = event.accuracy.toSensorAccuracy()
            Sensor.TYPE_GAME_ROTATION_VECTOR -> {
                // The values are cloned because the platform may reuse the event's array after the
                // callback returns.
                gameRotationVector = event.values.clone()
            }
            Sensor.TYPE_ROTATION_VECTOR -> {
                val rv = event.values.clone()
                // With no callback, the event is dropped before the throttle time is touched.
                val callback = headingCallback ?: return
                val now = SystemClock.elapsedRealtime()
                // Example: last emit at 1000 ms; an event at 1150 ms returns here, and one at 1200
                // ms passes, because 200 is not less than 200.
                if (now - lastRotationSampleMs < 200L) return
                lastRotationSampleMs = now

                SensorManager.getRotationMatrixFromVector(rotationMatrix, rv)
                SensorManager.getOrientation(rotationMatrix, orientationAngles)
                val magneticHeadingDeg =
                    HeadingNormalizer.normalizeDeg(Math.toDegrees(orientationAngles[0].toDouble()).toFloat())

                // getOrientation array: [0] azimuth, [1] pitch, [2] roll, in radians.
                val pitchDeg = Math.toDegrees(orientationAngles[1].toDouble()).toFloat()
                val rollDeg = Math.toDegrees(orientationAngles[2].toDouble()).toFloat()

                // Device Z takes the Y role, so the azimuth follows the direction
                // the screen faces. NaN if the remap is rejected.
                val screenFacingHeadingDeg = if (SensorManager.remapCoordinateSystem(
                        rotationMatrix,
                        SensorManager.AXIS_X,
                        SensorManager.AXIS_Z,
                        remappedMatrix,
                    )
                ) {
                    SensorManager.getOrientation(remappedMatrix, remappedOrientation)
                    HeadingNormalizer.normalizeDeg(Math.toDegrees(remappedOrientation[0].toDouble()).toFloat())
                } else {
                    Float.NaN
                }

                val screenYawCumulative = if (!screenFacingHeadingDeg.isNaN()) {
                    // The first accepted remap only seeds the last value. A rejected remap keeps
                    // the previous value, so the next diff spans the gap.
                    if (!lastScreenFacingDeg.isNaN()) {
                        screenYawCumDeg += HeadingNormalizer.angleDiff(screenFacingHeadingDeg, lastScreenFacingDeg)
                    }
                    lastScreenFacingDeg = screenFacingHeadingDeg
                    screenYawCumDeg
                } else {
                    Float.NaN
                }

                var gyroYawCumulative = Float.NaN
                var compassYawCumulative = Float.NaN
                val gmv = gameRotationVector
                if (hasGameVector && gmv != null) {
                    // The scratch buffers are overwritten here, so this block must stay after the
                    // magnetic azimuth, pitch and roll have been copied into locals.
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, gmv)
                    SensorManager.getOrientation(rotationMatrix, orientationAngles)
                    val gyroYawDeg = HeadingNormalizer.normalizeDeg(
                        Math.toDegrees(orientationAngles[0].toDouble()).toFloat(),
                    )
                    if (!lastGameYawDeg.isNaN()) {
                        gyroYawCumDeg += HeadingNormalizer.angleDiff(gyroYawDeg, lastGameYawDeg)
                    }
                    // The compass sum only grows on samples where the game vector is used, because
                    // its difference is taken inside this block.
                    if (!lastMagneticHeadingDeg.isNaN()) {
                        compassYawCumDeg += HeadingNormalizer.angleDiff(magneticHeadingDeg, lastMagneticHeadingDeg)
                    }
                    lastGameYawDeg = gyroYawDeg
                    gyroYawCumulative = gyroYawCumDeg
                    compassYawCumulative = compassYawCumDeg
                }
                // Set outside the block so each compass difference spans one emitted sample, even
                // after samples without a game vector.
                lastMagneticHeadingDeg = magneticHeadingDeg

                // Runs synchronously in the sensor callback. The timestamp uses wall-clock time,
                // while the throttle uses the boot-relative clock.
                callback(
                    HeadingSample(
                        magneticHeadingDeg = magneticHeadingDeg,
                        magAccuracy = accuracy,
                        timestampMs = System.currentTimeMillis(),
                        gyroYawCumDeg = gyroYawCumulative,
                        compassYawCumDeg = compassYawCumulative,
                        screenFacingHeadingDeg = screenFacingHeadingDeg,
                        screenYawCumDeg = screenYawCumulative,
                        pitchDeg = pitchDeg,
                        rollDeg = rollDeg,
                    )
                )
            }
        }
    }
}
