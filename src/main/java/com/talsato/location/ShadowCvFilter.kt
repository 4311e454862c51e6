/*
 * Tracks a position with a constant-velocity Kalman filter run separately on a north axis and an
 * east axis. Each axis holds an offset in metres from a latitude/longitude anchor, a velocity and
 * a 2x2 covariance. The first non-null location seeds the anchor. Each later tick predicts forward
 * by the elapsed time, folds in any location after projecting the state back to that fix's own
 * time, and then moves the anchor onto the new offset. Outlying fixes are not dropped; instead
 * their variance is inflated.
 */
package com.talsato.location

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max

class ShadowCvFilter {
  private var anchorLat = Double.NaN
  private var anchorLon = Double.NaN
  private var lastTsMs = 0L
  private val north = Axis()
  private val east = Axis()

  /**
   * d is the offset in metres from the anchor and v the velocity in m/s; p11, p12 and p22 are the
   * position, cross and velocity covariance entries.
   */
  class Axis {
    var d = 0.0
    var v = 0.0
    var p11 = 0.0
    var p12 = 0.0
    var p22 = 0.0
  }

  /**
   * Until seeded, a null location returns null; the seeding call returns zero speed and nis -1.
   */
  fun process(location: EstimatedLocation?, tsMs: Long): ShadowFix? {
    if (anchorLat.isNaN()) {
      if (location == null)
        return null
      anchorLat = location.lat
      anchorLon = location.lon
      lastTsMs = tsMs
      for (axis in arrayOf(north, east)) {
        axis.d = 0.0
        axis.v = 0.0
        axis.p11 = INIT_POS_SIGMA_M * INIT_POS_SIGMA_M
        axis.p12 = 0.0
        axis.p22 = INIT_VEL_SIGMA_MPS * INIT_VEL_SIGMA_MPS
      }
      return ShadowFix(anchorLat, anchorLon, 0.0, -1.0, gated = false, ageMs = 0L)
    }

    // A backwards timestamp gives 0 and skips prediction, and a 45 s gap predicts only 30 s.
    val dt = ((tsMs - lastTsMs) / 1000.0).coerceIn(0.0, MAX_DT_S)
    lastTsMs = tsMs
    if (dt > 0) {
      predict(north, dt)
      predict(east, dt)
      reanchor()
    }

    var nis = -1.0
    var gated = false
    var ageMs = 0L
    if (location != null) {
      // Age is 0 when estimateEpochMs is not positive, otherwise it is clamped to 0..30000 ms.
      ageMs = if (location.estimateEpochMs > 0L) {
        (tsMs - location.estimateEpochMs).coerceIn(0L, MAX_AGE_MS)
      } else 0L
      // Compare the fix with the filter position projected back to the fix's time.
      val elapsedS = ageMs / 1000.0
      // Flat local projection: a latitude difference of 0.001° gives about 111.2 m north.
      val measN = (location.lat - anchorLat) * M_PER_DEG_LAT
      val measE = (location.lon - anchorLon) * M_PER_DEG_LAT *
        max(cos(anchorLat * PI / 180.0), MIN_COS_LAT)
      val residualN = measN - (north.d - north.v * elapsedS)
      val residualE = measE - (east.d - east.v * elapsedS)

      // For example, an accuracy of 40 gives 10, which is raised to the 25 m floor, so r = 625.
      val sigma = (location.accuracy * R_SCALE).coerceIn(R_MIN_M, R_MAX_M)
      var r = sigma * sigma
      // Sums one squared normalized residual per axis; it stays -1 when there is no fix.
      nis = residualN * residualN / innovationVar(north, elapsedS, r) +
        residualE * residualE / innovationVar(east, elapsedS, r)
      if (nis > GATE_CHI2) {
        gated = true
        // A nis of 27.632 doubles r, so the fix still pulls, but more weakly.
        r *= nis / GATE_CHI2
      }
      update(north, elapsedS, r, residualN)
      update(east, elapsedS, r, residualE)
      reanchor()
    }

    return ShadowFix(
      lat = anchorLat,
      lon = anchorLon,
      speedMps = hypot(north.v, east.v),
      nis = nis,
      gated = gated,
      ageMs = ageMs,
    )
  }

  fun reset() {
    anchorLat = Double.NaN
    anchorLon = Double.NaN
    lastTsMs = 0L
    for (axis in arrayOf(north, east)) {
      axis.d = 0.0
      axis.v = 0.0
      axis.p11 = 0.0
      axis.p12 = 0.0
      axis.p22 = 0.0
    }
  }

  /**
   * Propagates P as F P Fᵀ + Q with white acceleration noise Q_PSD; p12 must use the old p11/p12
   * values, which are saved first.
   */
  private fun predict(axis: Axis, dt: Double) {
    axis.d += axis.v * dt
    val p00 = axis.p11
    val p01 = axis.p12
    axis.p11 = p00 + 2 * p01 * dt + axis.p22 * dt * dt + Q_PSD * dt * dt * dt / 3
    axis.p12 = p01 + axis.p22 * dt + Q_PSD * dt * dt / 2
    axis.p22 += Q_PSD * dt
  }

  /** Moves the anchor to the filter position and zeroes the axis offsets. */
  private fun reanchor() {
    if (north.d == 0.0 && east.d == 0.0)
      return
    anchorLat += north.d / M_PER_DEG_LAT
    val cosLat = max(cos(anchorLat * PI / 180.0), MIN_COS_LAT)
    anchorLon += east.d / (M_PER_DEG_LAT * cosLat)
    // Wraps the longitude into [-180, 180): 181 gives (721 % 360) - 180 = -179.
    anchorLon = (anchorLon + 540.0) % 360.0 - 180.0
    north.d = 0.0
    east.d = 0.0
  }

  /**
   * The measurement model is d - v·dt, so S = p11 - 2dt·p12 + dt²·p22 + r, floored at r.
   */
  private fun innovationVar(axis: Axis, dt: Double, r: Double): Double {
    val s = axis.p11 - 2 * dt * axis.p12 + dt * dt * axis.p22 + r
    return max(s, r)
  }

  private fun update(axis: Axis, dt: Double, r: Double, residual: Double) {
    val s = innovationVar(axis, dt, r)
    // Gains are P·Hᵀ/S with H = [1, -dt].
    val kp = (axis.p11 - dt * axis.p12) / s
    val kv = (axis.p12 - dt * axis.p22) / s
    axis.d += kp * residual
    axis.v += kv * residual
    val p00 = axis.p11
    val p01 = axis.p12
    // (I - K H) P is written out per entry using the pre-update p11 and p12.
    axis.p11 = p00 - kp * (p00 - dt * p01)
    axis.p12 = p01 - kp * (p01 - dt * axis.p22)
    axis.p22 = axis.p22 - kv * (p01 - dt * axis.p22)
  }

  companion object {
    const val Q_PSD = 2.0             // process noise (m^2/s^3)
    const val R_SCALE = 0.25          // fix sigma = reported accuracy * this
    const val R_MIN_M = 25.0          // floor for the fix sigma
    const val R_MAX_M = 900.0         // ceiling for the fix sigma
    const val INIT_POS_SIGMA_M = 200.0
    const val INIT_VEL_SIGMA_MPS = 15.0
    const val GATE_CHI2 = 13.816     // NIS above this inflates the fix variance
    const val MAX_DT_S = 30.0         // max predict step
    const val MAX_AGE_MS = 30000L      // cap on fix age (tick time minus estimateEpochMs)
    private const val M_PER_DEG_LAT = 111194.92664455873
    /**
     * Keeps the east scale nonzero so the division in reanchor stays finite near the poles.
     */
    private const val MIN_COS_LAT = 1e-12
  }
}
