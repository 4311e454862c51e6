package app.radio

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import app.motion.AnchorTracker
import app.motion.StepState
import app.motion.SurfaceType
import app.stats.MagnitudeRange
import heading.HeadingNormalizer
import com.talsato.model.SensorAccuracy
import com.talsato.model.Vec3

/**
 * Listens to the motion sensors while started and emits a [RawImuSample]
 * at most every 200 ms.
 *
 * Also emits [StepSample]s, either from the hardware step detector or from
 * peaks in the accelerometer magnitude, depending on which source the
 * [StepState] currently trusts.
 */
class PhoneSensorSource(application: Application) : SensorEventListener {

    companion object {
        /** Sensors registered by [start]; the step detector is added there. */
        private val SENSOR_TYPES = intArrayOf(
            Sensor.TYPE_ROTATION_VECTOR,                // orientation; also the heading source
            Sensor.TYPE_ACCELEROMETER,                  // raw, includes gravity
            Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_MAGNETIC_FIELD,
            Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED,
        )

        /**
         * Reads the first three values; an array shorter than three throws.
         */
        private fun FloatArray.toVec3(): Vec3 =
            Vec3(this[0], this[1], this[2])
    }

    private val sensorManager: SensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    // ── State ───────────────────────────────────────────────────────
    private var heading: ((RawImuSample) -> Any?)? = null
    private var eventCallback: ((StepSample) -> Any?)? = null

    /** Screen rotation in quarter turns (1 = 90°, 2 = 180°, 3 = 270°);
     *  selects the axis remap before the angles are read. */
    @Volatile
    var headingMode: Int = 0

    private var rotationVector: FloatArray? = null
    private var accelerometer: Vec3? = null
    private var gyroscope: Vec3? = null
    private var magnetometer: Vec3? = null
    private var uncalibratedMagnetic: Vec3? = null
    private var magAccuracy: SensorAccuracy = SensorAccuracy.UNKNOWN
    private var lastOrientationMs: Long = 0L

    // Accelerometer magnitude min/max since the last step event.
    private val magnitudeRange = MagnitudeRange()

    // Step peaks found in the accelerometer magnitude.
    private val peakDetector = AnchorTracker()

    // Which step source (hardware detector or accelerometer peaks) is trusted; null while stopped.
    private var stepState: StepState? = null
    private var lastStepCheckMs: Long = 0L

    // Pre-allocated math scratch.
    private val rotationMatrix = FloatArray(9)
    private val remappedMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    fun start(
        headingMode: Int,
        heading: (RawImuSample) -> Any?,
        eventCallback: (StepSample) -> Any?,
    ) {
        // A non-null heading callback doubles as the started flag. A repeated start is ignored,
        // including any new headingMode.
        if (this.heading != null) return
        this.headingMode = headingMode
        this.heading = heading
        this.eventCallback = eventCallback

        // Sensors the device lacks return null and are skipped.
        for (type in SENSOR_TYPES + Sensor.TYPE_STEP_DETECTOR) {
            sensorManager.getDefaultSensor(type)?.let { sensor ->
                // Accelerometer at game rate, everything else at UI rate.
                val period = when (type) {
                    Sensor.TYPE_ACCELEROMETER -> SensorManager.SENSOR_DELAY_GAME
                    else -> SensorManager.SENSOR_DELAY_UI
                }
                // One listener covers every sensor, so stop's single unregister removes them all.
                sensorManager.registerListener(this, sensor, period)
            }
        }
        peakDetector.reset()
        // Start out trusting the accelerometer peaks.
        stepState = StepState().apply {
            surfaceType = SurfaceType.SOFTWARE
        }
    }

    fun stop() {
        if (heading == null) return
        sensorManager.unregisterListener(this)
        heading = null
        eventCallback = null
        rotationVector = null
        lastOrientationMs = 0L
        // MAX/-MAX makes the next magnitude set both ends. Until an accelerometer sample arrives,
        // max < min.
        magnitudeRange.min = Float.MAX_VALUE
        magnitudeRange.max = -Float.MAX_VALUE
        peakDetector.reset()
        // Reset step state
        stepState = null
        lastStepCheckMs = 0L
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Capture mag accuracy for the emitted samples.
        if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            magAccuracy = accuracy.toSensorAccuracy()
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_STEP_DETECTOR -> {
                // Accelerometer magnitude swing since the previous step event.
                var range = magnitudeRange.max - magnitudeRange.min
                // Happens when no accelerometer sample arrived since the last step event. max -
                // min is then hugely negative and is clamped to 0.
                if (range < 0f) {
                    range = 0f
                }
                magnitudeRange.min = Float.MAX_VALUE
                magnitudeRange.max = -Float.MAX_VALUE
                // Nanoseconds to ms. The age check below treats this as being on the
                // elapsedRealtime time base.
                val timestampMs = event.timestamp / 1_000_000L
                val nowMs = SystemClock.elapsedRealtime()
                if (nowMs - lastStepCheckMs >= 2000L) {
                    lastStepCheckMs = nowMs
                }
                val state = stepState
                if (state != null) {
                    val eventAgeMs = nowMs - timestampMs
                    // A step event older than 400 ms emits nothing and restarts the streak.
                    if (eventAgeMs > 400L) {
                        // Stale step event: break the run of consecutive steps.
                        state.consecutiveSteps = 0
                    } else {
                        val lastStepMs = state.lastStepMs
                        val timeSinceLastStep = nowMs - lastStepMs
                        // A step counts as consecutive only 250–2000 ms after the previous one.
                        // Example: steps at 0, 600 and 1200 ms give counts 1, 2, 3, and the third
                        // one switches to hardware.
                        val isConsecutive = lastStepMs != 0L && timeSinceLastStep <= 2000L && timeSinceLastStep >= 250L
                        state.consecutiveSteps = if (isConsecutive) {
                            (state.consecutiveSteps + 1)
                        } else {
                            1
                        }
                        state.lastStepMs = nowMs
                        // Three consecutive hardware steps switch to the hardware source unless locked to software.
                        if (state.surfaceType == SurfaceType.SOFTWARE && !state.softwareLocked && state.consecutiveSteps >= 3) {
                            state.surfaceType = SurfaceType.HARDWARE
                        }
                        if (state.surfaceType == SurfaceType.HARDWARE) {
                            state.lastHardwareMs = nowMs
                            val onStepSample = eventCallback
                            if (onStepSample != null) {
                                // The accelerometer swing since the previous step is passed as the
                                // step's quality value.
                                onStepSample(StepSample(timestampMs, range, SurfaceType.HARDWARE))
                            }
                        }
                    }
                }
            }
            Sensor.TYPE_ACCELEROMETER -> {
                val sample = event.values.toVec3()
                accelerometer = sample
                // Track max/min magnitude until the next step event
                val mag = sample.magnitude
                if (mag < magnitudeRange.min) {
                    magnitudeRange.min = mag
                }
                if (mag > magnitudeRange.max) {
                    magnitudeRange.max = mag
                }

                val state = stepState
                if (state != null) {
                    // ── Peak detection: detect step peaks ──
                    val sensorTimestampMs = event.timestamp / 1_000_000L
                    val peak = peakDetector.update(mag, sensorTimestampMs)
                    if (peak != null) {
                        val timestampMs = peak.timestampMs
                        val quality = peak.value
                        // Peaks become step samples only while the software source is trusted.
                        if (state.surfaceType == SurfaceType.SOFTWARE) {
                            // Software peaks refresh lastHardwareMs too, so the 3 s timeout below
                            // fires only when neither source has produced a step.
                            state.lastHardwareMs = timestampMs  // update for cascade timeout
                            val onStepSample = eventCallback
                            if (onStepSample != null) {
                                onStepSample(StepSample(timestampMs, quality, SurfaceType.SOFTWARE))
                            }
                        }
                    }
                    // ── Step source switching ──
                    val lastPeakAge = if (peakDetector.lastPeakMs == 0L) Long.MAX_VALUE else sensorTimestampMs - peakDetector.lastPeakMs
                    // Active means at least three peaks in total and the latest one within 1.5 s.
                    val recentlyActive = lastPeakAge <= 1500L && peakDetector.peakCount >= 3

                    // No step signal for 3s: reset to SOFTWARE
                    if (state.lastHardwareMs != 0L && sensorTimestampMs - state.lastHardwareMs > 3000L) {
                        state.surfaceType = SurfaceType.SOFTWARE
                        state.lastStepMs = 0L
                        state.consecutiveSteps = 0
                        state.softwareLocked = false
                        state.lastHardwareMs = 0L
                    } else if (state.surfaceType == SurfaceType.HARDWARE && recentlyActive && sensorTimestampMs - state.lastStepMs > 2000L) {
                        // Peaks keep coming but the hardware detector has gone quiet
                        state.surfaceType = SurfaceType.SOFTWARE
                        state.softwareLocked = true  // stays on software until the timeout reset
                    }
                }
            }
            Sensor.TYPE_GYROSCOPE -> {
                val sample = event.values.toVec3()
                gyroscope = sample
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                magnetometer = event.values.toVec3()
                magAccuracy = event.accuracy.toSensorAccuracy()
            }
            Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED -> {
                uncalibratedMagnetic = event.values.toVec3()
            }
            Sensor.TYPE_ROTATION_VECTOR -> {
                rotationVector = event.values.clone()
            }
        }

        // ── Emit gate ──
        val onModel = heading ?: return
        // Nothing is emitted before the first rotation vector. The gate only advances when a
        // sample is emitted.
        val rv = rotationVector ?: return
        val now = SystemClock.elapsedRealtime()
        // Any sensor event can trigger emission. Each sample carries the latest value of each
        // sensor, which is null for a sensor not yet seen.
        if (now - lastOrientationMs < 200L) return
        lastOrientationMs = now

        SensorManager.getRotationMatrixFromVector(rotationMatrix, rv)
        // Remap for the screen rotation so the angles follow the displayed orientation.
        val (axisX, axisY) = when (headingMode) {
            1 -> SensorManager.AXIS_Y to SensorManager.AXIS_MINUS_X
            2 -> SensorManager.AXIS_MINUS_X to SensorManager.AXIS_MINUS_Y
            3 -> SensorManager.AXIS_MINUS_Y to SensorManager.AXIS_X
            else -> SensorManager.AXIS_X to SensorManager.AXIS_Y
        }
        SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedMatrix)
        SensorManager.getOrientation(remappedMatrix, orientation)

        val compassDeg = HeadingNormalizer.normalizeDeg(Math.toDegrees(orientation[0].toDouble()).toFloat())
        onModel(
            RawImuSample(
                accelerometer,
                gyroscope,
                magnetometer,
                uncalibratedMagnetic,
                compassDeg,
                Math.toDegrees(orientation[1].toDouble()).toFloat(),
                Math.toDegrees(orientation[2].toDouble()).toFloat(),
                magAccuracy,
                now,
            )
        )
    }
}

/**
 * Codes 0-3 map in order; any other value, negative included, gives UNKNOWN.
 */
fun Int.toSensorAccuracy(): SensorAccuracy =
    when (this) {
        0 -> SensorAccuracy.UNRELIABLE
        1 -> SensorAccuracy.LOW
        2 -> SensorAccuracy.MEDIUM
        3 -> SensorAccuracy.HIGH
        else -> SensorAccuracy.UNKNOWN
    }
