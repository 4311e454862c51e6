package app.location.tasks

import android.app.Application
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import app.motion.SurfaceType
import app.motion.WalkingTracker
import app.radio.ConnectResult
import app.radio.PhoneSensorSource
import app.radio.RawImuSample
import app.radio.StepSample
import app.radio.Wt901Sensor
import com.talsato.model.ImuReading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The motion side of the app: phone orientation and steps, published as one [ImuUiState]. */
class SensorViewModel(application: Application) : AndroidViewModel(application) {

    val prefs: SharedPreferences = application.getSharedPreferences("talsato_config", 0)
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val imuSource = PhoneSensorSource(application)
    private val sensorManager = application.getSystemService(SensorManager::class.java)!!

    /** Screen rotation in quarter turns, kept in step with the source's own copy. */
    @JvmField @Volatile var samplingRate: Int = 0
    /** True while an external IMU feeds the panel; phone samples are then dropped. */
    @Volatile var imuActive: Boolean = false
    /** Which step source is trusted, from the last step sample. */
    @Volatile var surface: SurfaceType = SurfaceType.SOFTWARE
    /** The walking speed from the step samples, shown on the IMU page. */
    val walkingTracker = WalkingTracker()
    /** Magnetic declination at [pendingPair], null until known. */
    @JvmField @Volatile var headingOffset: Float? = null
    /** The position the declination was last computed for. */
    @JvmField @Volatile var pendingPair: Pair<Double, Double>? = null
    var autoConnect: Boolean = prefs.getBoolean("witmotion_auto_connect", false)

    val stateFlow = MutableStateFlow(
        ImuUiState(
            reading = null,
            headingStabilityDeg = null,
            groundSpeed = null,
            unavailableSensors = missingSensorNames(),
            activeSource = ActiveSource.PHONE,
            witAutoConnect = autoConnect,
            externalConnected = false,
            externalDeviceName = null,
            externalRssiDbm = null,
            externalError = null,
            magCalibrating = false,
            compassGuideOpen = false,
        )
    )

    /** The external WT901 motion sensor over BLE. */
    val bleSource = Wt901Sensor(application)

    /** True while the external IMU streams. */
    val externalSource: Boolean get() = bleSource.ready

    /** Starts the phone's motion sensors (a repeated call is ignored), and the WT901 when remembered. */
    fun start() {
        imuSource.start(samplingRate, { if (!imuActive) onSample(it) }, ::onStep)
        if (autoConnect) startWitMotionBle()
    }

    /** The phone's sensors again from scratch, e.g. once the external IMU is gone. */
    fun restartSampling() {
        imuSource.stop()
        imuSource.start(samplingRate, { if (!imuActive) onSample(it) }, ::onStep)
    }

    /** Searches for the WT901 and connects; its search and link reports reach the panel. */
    fun startWitMotionBle() {
        val report: (ConnectResult) -> Unit = { result -> mainHandler.post { onExternalStatus(result) } }
        bleSource.listener = report
        bleSource.onStatus = report
        bleSource.start()
    }

    fun onExternalStatus(result: ConnectResult) {
        imuActive = result.ok
        stateFlow.update {
            it.copy(
                activeSource = if (result.ok) ActiveSource.EXTERNAL else ActiveSource.PHONE,
                externalConnected = result.ok,
                externalDeviceName = result.name ?: it.externalDeviceName,
                externalRssiDbm = result.rssi,
                externalError = result.error,
            )
        }
    }

    /** Step amplitude and time go to the tracker before the surface is updated from the same sample. */
    private fun onStep(sample: StepSample) {
        walkingTracker.apply(sample.accelAmplitude, sample.timestampMs)?.let { speed ->
            stateFlow.update { it.copy(groundSpeed = speed.copy(stepSource = sample.source)) }
        }
        surface = sample.source
    }

    fun onSample(sample: RawImuSample) {
        val declination = headingOffset
        val reading = ImuReading(
            accel = sample.accel,
            gyro = sample.gyro,
            magCalibrated = sample.mag,
            magUncalibrated = sample.magUncal,
            magneticHeadingDeg = sample.headingDeg,
            trueHeadingDeg = declination?.let { (sample.headingDeg + it + 360f) % 360f },
            declinationDeg = declination,
            pitchDeg = sample.pitchDeg,
            rollDeg = sample.rollDeg,
            magAccuracy = sample.magAccuracy,
        )
        stateFlow.update { it.copy(reading = reading) }
    }

    /** Names of the motion sensors this phone lacks. */
    fun missingSensorNames(): Set<String> = SENSORS.filter { (type, _) -> sensorManager.getDefaultSensor(type) == null }
        .map { it.second }.toSet()

    /** Opens or closes the visual calibration guide; the device's own calibration is ConnectionToggleAction kind 1's. */
    fun setCalibrating(calibrating: Boolean) {
        stateFlow.update { it.copy(compassGuideOpen = calibrating) }
    }

    /** Clears the readings back to a phone-only panel, keeping the remembered choices. */
    fun resetState() {
        stateFlow.update {
            it.copy(reading = null, headingStabilityDeg = null, groundSpeed = null, unavailableSensors = missingSensorNames())
        }
    }

    override fun onCleared() {
        imuSource.stop()
        bleSource.stop()
    }

    private companion object {
        val SENSORS = listOf(
            Sensor.TYPE_ROTATION_VECTOR to "Rotation vector",
            Sensor.TYPE_ACCELEROMETER to "Accelerometer",
            Sensor.TYPE_GYROSCOPE to "Gyroscope",
            Sensor.TYPE_MAGNETIC_FIELD to "Magnetometer",
        )
    }
}
