package app.radio

import com.talsato.model.SensorAccuracy
import com.talsato.model.Vec3

/** One phone orientation sample of [PhoneSensorSource]; a vector is null before its sensor reported. */
data class RawImuSample(
    val accel: Vec3?,
    val gyro: Vec3?,
    val mag: Vec3?,
    val magUncal: Vec3?,
    val headingDeg: Float,
    val pitchDeg: Float,
    val rollDeg: Float,
    val magAccuracy: SensorAccuracy,
    val elapsedMs: Long,
)
