package com.talsato.model

/**
 * One sensor snapshot; any vector may be null when that sensor gave no sample, while heading,
 * pitch and roll are always present.
 */
data class ImuReading(
    /** Accelerometer reading. */
    val accel: Vec3?,
    /** Gyroscope reading. */
    val gyro: Vec3?,
    /** Calibrated mag (x,y,z) in µT. */
    val magCalibrated: Vec3?,
    /** Uncalibrated mag (x,y,z) in µT. */
    val magUncalibrated: Vec3?,
    /** Magnetic heading, degrees. */
    val magneticHeadingDeg: Float,
    /** True heading, degrees. */
    val trueHeadingDeg: Float?,
    /** Magnetic declination, degrees. */
    val declinationDeg: Float?,
    /** Body pitch, degrees. */
    val pitchDeg: Float,
    /** Body roll, degrees. */
    val rollDeg: Float,
    val magAccuracy: SensorAccuracy,
) {
    /** |magCalibrated| in µT. */
    val magCalibratedUt: Float? get() = magCalibrated?.magnitude

    /** |magUncalibrated| in µT. */
    val magUncalibratedUt: Float? get() = magUncalibrated?.magnitude
}
