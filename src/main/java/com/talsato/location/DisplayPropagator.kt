/*
 * Turns each raw estimate into a display position pushed ahead along its bearing. The push is
 * based on how far the vehicle has likely moved since the estimate was made. Each process call
 * first trims the stored offset when the raw fix itself has already jumped forward. It then picks
 * a target offset and moves the stored offset part of the way toward it. Finally it projects the
 * display point from the raw fix along the offset's bearing. The offset and the last raw fix
 * persist between calls, so reset must be called whenever the estimate stream starts over.
 */
package com.talsato.location

import app.geo.Candidate
import app.heading.HeadingNormalizer
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.sin

/**
 * Display-only propagator. Shifts the displayed fix ahead of the raw estimate
 * along its bearing, by speed × estimate age, and eases the applied offset
 * toward that target.
 *
 * Output is bounded by:
 *   - the age cap (MAX_AGE_FOR_PROPAGATION_MS, or COARSE_MAX_AGE_FOR_PROPAGATION_MS
 *     without short-range evidence).
 *   - A speed ramp between PROPAGATION_MIN_SPEED_MPS and PROPAGATION_FULL_SPEED_MPS.
 *   - Per-tick smooth move toward target (damps sudden re-locks).
 */
class DisplayPropagator {

    /**
     * Offset in meters from the raw fix to the displayed point, kept between calls so it can be
     * eased and trimmed.
     */
    private var offsetEastM: Double = 0.0
    private var offsetNorthM: Double = 0.0
    private var lastRawTs: Long = 0L
    /**
     * NaN means no previous raw fix, which skips the trimming step.
     */
    private var lastRawLat: Double = Double.NaN
    private var lastRawLon: Double = Double.NaN

    fun process(
        location: EstimatedLocation,
        damperAction: String,
        speedMps: Float,
        moving: Boolean,
        allowCoarse: Boolean
    ): PropagationResult {
        val dtS = (location.timestamp - lastRawTs) / 1000.0
        // Trimming only runs for gaps longer than 0.5 s and shorter than 30 s; outside that window
        // the offset is left as it is.
        if (!lastRawLat.isNaN() && dtS > 0.5 && dtS < 30.0) {
            val offsetMag = hypot(offsetNorthM, offsetEastM)
            if (offsetMag > 1.0) {
                val cosLat = cos(Math.toRadians(lastRawLat))
                // Converts degree differences to meters; the east term is narrowed by
                // cos(latitude).
                val deltaNorthM = (location.lat - lastRawLat) * 111_194.92664455873
                val deltaEastM = (location.lon - lastRawLon) * 111_194.92664455873 * cosLat
                // Projects the raw movement onto the offset direction. Example: offset 20 m north,
                // raw moves 30 m north in 2 s at 10 m/s, so the expected advance is 20 m and the
                // surplus is 10 m. The offset then shrinks to 10 m (scale 0.5).
                val forwardAdvanceM = (deltaNorthM * offsetNorthM + deltaEastM * offsetEastM) / offsetMag
                val expectedAdvanceM = speedMps * dtS
                val advanceSurplusM = forwardAdvanceM - expectedAdvanceM
                if (advanceSurplusM > 0.0) {
                    // A surplus at least as large as the offset zeroes it.
                    val shrinkM = max(0.0, offsetMag - advanceSurplusM)
                    val scaleFactor = shrinkM / offsetMag
                    offsetNorthM *= scaleFactor
                    offsetEastM *= scaleFactor
                }
            }
        }
        lastRawLat = location.lat
        lastRawLon = location.lon
        lastRawTs = location.timestamp

        val target = computeTarget(location, damperAction, speedMps, moving, allowCoarse)

        // Exponential easing: from 0 toward a 10 m north target gives 3.5 m after one tick.
        offsetNorthM = (target.north - offsetNorthM) * OFFSET_EMA_ALPHA + offsetNorthM
        offsetEastM = (target.east - offsetEastM) * OFFSET_EMA_ALPHA + offsetEastM
        val offsetMag = hypot(offsetNorthM, offsetEastM)
        // Offsets under 5 m display the raw fix, but the stored offset is kept and keeps easing.
        if (offsetMag < MIN_APPLIED_OFFSET_M) {
            return PropagationResult(location.lat, location.lon, 0.0, target.dist)
        }

        // atan2(east, north) yields a compass bearing measured clockwise from north.
        var bearingDeg = Math.toDegrees(atan2(offsetEastM, offsetNorthM))
        if (bearingDeg < 0.0) bearingDeg += 360.0

        val propagated = HeadingNormalizer.destinationPoint(
            fromLat = location.lat,
            fromLon = location.lon,
            bearingDeg = bearingDeg.toFloat(),
            distanceM = offsetMag
        )

        return PropagationResult(
            lat = propagated.first,
            lon = (propagated.second + 540.0) % 360.0 - 180.0,
            appliedOffsetM = offsetMag,
            targetOffsetM = target.dist
        )
    }

    private fun computeTarget(
        location: EstimatedLocation,
        damperAction: String,
        speedMps: Float,
        moving: Boolean,
        allowCoarse: Boolean
    ): Candidate {
        // Any zero target makes the stored offset decay toward zero by easing rather than snap
        // back.
        if (damperAction == "stationary_hold") return ZERO_CANDIDATE
        if (!moving) return ZERO_CANDIDATE
        val bearingDeg = location.bearing ?: return ZERO_CANDIDATE
        if (location.estimateEpochMs <= 0L) return ZERO_CANDIDATE
        if (speedMps < PROPAGATION_MIN_SPEED_MPS) return ZERO_CANDIDATE

        // Example: 3.5 m/s gives (3.5 - 2) / 3 = 0.5.
        val speedRamp = ((speedMps - PROPAGATION_MIN_SPEED_MPS) /
            (PROPAGATION_FULL_SPEED_MPS - PROPAGATION_MIN_SPEED_MPS)).coerceIn(0f, 1f)

        // Only estimates with short-range evidence use the fine path; the others need allowCoarse.
        return if (location.shortRangeCount > 0) {
            computeFineTarget(location, bearingDeg, speedMps, speedRamp)
        } else {
            if (!allowCoarse) return ZERO_CANDIDATE
            computeCoarseTarget(location, bearingDeg, speedMps, speedRamp)
        }
    }

    private fun computeFineTarget(
        location: EstimatedLocation,
        bearingDeg: Float,
        speedMps: Float,
        speedRamp: Float
    ): Candidate {
        // Negative ages clamp to 0, which gives a zero target.
        val ageMs = (location.timestamp - location.estimateEpochMs)
            .coerceIn(0L, MAX_AGE_FOR_PROPAGATION_MS)
        val ageS = ageMs / 1000.0
        // Example: age 10 s, speed 5 m/s, ramp 1 gives 10 × 5 × 0.6 = 30 m.
        val displacementM = ageS * (speedMps * TARGET_GAIN * speedRamp)
        if (displacementM <= 0.0) return ZERO_CANDIDATE
        val rad = Math.toRadians(bearingDeg.toDouble())
        return Candidate(
            north = cos(rad) * displacementM,
            east = sin(rad) * displacementM,
            dist = displacementM
        )
    }

    private fun computeCoarseTarget(
        location: EstimatedLocation,
        bearingDeg: Float,
        speedMps: Float,
        speedRamp: Float
    ): Candidate {
        val ageMs = (location.timestamp - location.estimateEpochMs)
            .coerceIn(0L, COARSE_MAX_AGE_FOR_PROPAGATION_MS)
        val ageS = ageMs / 1000.0
        // No gain here and a 30 s age cap, so 10 s at 5 m/s gives the full 50 m.
        val displacementM = ageS * (speedMps * speedRamp)
        if (displacementM <= 0.0) return ZERO_CANDIDATE
        val rad = Math.toRadians(bearingDeg.toDouble())
        return Candidate(
            north = cos(rad) * displacementM,
            east = sin(rad) * displacementM,
            dist = displacementM
        )
    }

    /**
     * Clears the offset and the last raw fix, so the next process call skips trimming and eases
     * from zero.
     */
    fun reset() {
        offsetNorthM = 0.0
        offsetEastM = 0.0
        lastRawLat = Double.NaN
        lastRawLon = Double.NaN
        lastRawTs = 0L
    }

    companion object {
        const val PROPAGATION_MIN_SPEED_MPS = 2.0f
        const val PROPAGATION_FULL_SPEED_MPS = 5.0f
        const val MIN_APPLIED_OFFSET_M = 5.0  // below this, snap to raw
        /**
         * Age cap for the fine path (estimate has short-range evidence).
         */
        const val MAX_AGE_FOR_PROPAGATION_MS = 60_000L

        /**
         * Age cap for the coarse path (estimate has no short-range evidence).
         */
        const val COARSE_MAX_AGE_FOR_PROPAGATION_MS = 30_000L

        // Fraction of the remaining distance to the target covered per tick.
        const val OFFSET_EMA_ALPHA = 0.35

        // Share of the dead-reckoned displacement used as target on the fine path.
        const val TARGET_GAIN = 0.6
        private const val EARTH_RADIUS_M = 6_371_000.0

        private val ZERO_CANDIDATE = Candidate(0.0, 0.0, 0.0)
    }
}
