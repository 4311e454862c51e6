package app.radio

import com.talsato.model.SensorAccuracy

/**
 * One heading and orientation sample produced by [HeadingSensor].
 *
 * Cumulative yaw values are sums of signed per-sample differences, so the
 * 0/360 wrap does not show up as a jump.
 */
data class HeadingSample(
    /** Rotation-vector azimuth in degrees. */
    val magneticHeadingDeg: Float,
    val magAccuracy: SensorAccuracy,
    val timestampMs: Long,
    /** Cumulative yaw of the game rotation vector; NaN when it isn't in use. */
    val gyroYawCumDeg: Float,
    /** Cumulative yaw of [magneticHeadingDeg]; NaN under the same condition as [gyroYawCumDeg]. */
    val compassYawCumDeg: Float,
    /** Azimuth of the screen-facing direction in degrees; NaN if the remap was rejected. */
    val screenFacingHeadingDeg: Float,
    /**
     * Cumulative screen-facing yaw in degrees.
     * Sum of unwrapped per-sample diffs between successive
     * [screenFacingHeadingDeg] values; NaN when the remap was rejected.
     */
    val screenYawCumDeg: Float,
    /** Device pitch in degrees (getOrientation[1]). */
    val pitchDeg: Float,
    /** Device roll in degrees (getOrientation[2]). */
    val rollDeg: Float,
)
