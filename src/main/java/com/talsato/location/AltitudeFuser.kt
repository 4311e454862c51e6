package com.talsato.location

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Altitude-above-sea-level from barometer PRESSURE, drift-calibrated by the DEM.
 * The raw barometer gives only pressure-altitude (drifts with weather, has a fixed
 * sea-level offset). A 1-D Kalman filter on the bias = (pressure-altitude − DEM
 * ground elevation), modelled as a slow random walk, subtracts the inferred
 * bias from every baro reading, yielding drift-calibrated altitude MSL. The DEM
 * elevation of the terrain anchor is the calibration truth. Until a first anchor
 * initializes the bias, no altitude is returned. Pure domain.
 */
class AltitudeFuser {

    // Filter state: the estimated bias (pressure-altitude minus DEM elevation).
    private var biasM = 0.0
    private var biasVarianceM2 = 0.0
    private var initialized = false
    private var lastUpdateMs = 0L

    /**
     * Feed a new pressure sample and an optional terrain anchor. A null anchor (or one
     * with a non-finite elevation) steps the bias forward with no correction and returns
     * null until a first anchor has initialized the bias. A non-finite pressure, or one
     * outside the plausible 300–1100 hPa band, returns null without touching the filter.
     */
    fun update(pressureHpa: Double, anchor: TerrainAnchor?, nowMs: Long): FusedAltitude? {
        // The range check also rejects NaN, since every comparison with NaN is false; a rejected
        // sample leaves lastUpdateMs untouched, so the next predict credits the whole gap.
        val usablePressure = pressureHpa.isFinite() && pressureHpa >= MIN_PLAUSIBLE_HPA && pressureHpa <= MAX_PLAUSIBLE_HPA
        if (!usablePressure) return null
        val pAltM = pressureAltitudeM(pressureHpa)
        if (anchor == null || !anchor.elevationM.isFinite()) {
            // With no bias estimate yet, pAltM alone carries the unknown sea-level offset, so
            // nothing is published.
            if (!initialized) return null
            predict(nowMs)
        } else {
            // Residual is the observed bias: for example, 1000 hPa gives roughly 110 m
            // pressure-altitude, and against a 90 m anchor that is a 20 m bias.
            val residual = pAltM - anchor.elevationM
            val anchorVariance = anchorVarianceM2(anchor)
            if (!initialized) {
                // The first anchor sets the bias outright at the anchor's variance; no prior
                // exists to blend with.
                biasM = residual
                biasVarianceM2 = anchorVariance
                initialized = true
            } else {
                // Predict runs before the gain so the variance includes the random-walk growth
                // since the last update.
                predict(nowMs)
                // Huber reweighting: widen the variance at large residuals instead of
                // hard-rejecting outliers.
                val adaptiveVariance = robustVariance(residual, anchorVariance)
                // Gain stays in 0..1 while both variances are non-negative; equal variances give
                // 0.5, moving the bias halfway to the residual.
                val gain = biasVarianceM2 / (biasVarianceM2 + adaptiveVariance)
                biasM += gain * (residual - biasM)
                biasVarianceM2 = (1.0 - gain) * biasVarianceM2
            }
        }
        // Stamped on every accepted sample, including anchorless predicts, so the next predict
        // never counts the same interval twice.
        lastUpdateMs = nowMs
        // Reported sigma adds filter, baro and systematic variance; with zero bias variance it is
        // sqrt(0.25 + 9 + 25) ≈ 5.85 m.
        return FusedAltitude(pAltM - biasM, sqrt(biasVarianceM2 + SIGMA_BARO_M * SIGMA_BARO_M + SYSTEMATIC_VARIANCE_M2))
    }

    /** Clear the filter. */
    fun reset() {
        biasM = 0.0
        biasVarianceM2 = 0.0
        initialized = false
        lastUpdateMs = 0L
    }

    /**
     * Predict step: the bias itself is held constant and only its variance grows
     * (random walk) at [BIAS_RANDOM_WALK_M2_PER_S], with the elapsed time clamped
     * to 0..[MAX_PREDICT_DT_MS]. Does nothing before the first update.
     */
    private fun predict(nowMs: Long) {
        // Zero doubles as "no prior update"; a caller passing nowMs = 0 would disable the next
        // predict.
        if (lastUpdateMs == 0L) return
        // A backwards clock step gives dt 0 rather than shrinking the variance; the one-hour cap
        // bounds growth at 0.0084 × 3600 ≈ 30 m².
        val dt = min(max(nowMs - lastUpdateMs, 0L), MAX_PREDICT_DT_MS)
        biasVarianceM2 += BIAS_RANDOM_WALK_M2_PER_S * (dt / MS_PER_S)
    }


    /**
     * Huber reweighting: residuals more than [HUBER_K] standard deviations from the
     * current bias get their measurement variance widened by the square of the excess
     * factor, so outliers are down-weighted without a hard rejection.
     */
    private fun robustVariance(residual: Double, anchorVariance: Double): Double {
        val spread = sqrt(biasVarianceM2 + anchorVariance)
        // Zero spread would divide by zero in the score below; this only happens when both
        // variances are zero.
        if (spread <= 0.0) return anchorVariance
        val outlierScore = abs(residual - biasM) / spread
        return if (outlierScore <= HUBER_K) anchorVariance
        else {
            // For example, a score of 4 with K = 2 gives a factor 2, so the variance is multiplied
            // by 4 and the sample still pulls, but weakly.
            val outlierFactor = outlierScore / HUBER_K
            anchorVariance * outlierFactor * outlierFactor
        }
    }

    private fun anchorVarianceM2(anchor: TerrainAnchor): Double {
        val horizontalAccuracyM = sanitizeAccuracyM(anchor.horizontalAccuracyM)
        // Horizontal position error on a slope turns into vertical elevation error.
        val slopeErrorM = abs(sanitizeUnit(anchor.slope)) * horizontalAccuracyM
        // Even a perfect fix on flat ground keeps a variance of 25 + 9 = 34 m² from the DEM and
        // AGL floors.
        return slopeErrorM * slopeErrorM + SIGMA_DEM_M * SIGMA_DEM_M + SIGMA_AGL_M * SIGMA_AGL_M
    }

    private fun sanitizeUnit(value: Double): Double = if (value.isFinite()) value else 0.0

    // Non-finite or larger accuracies are credited as the maximum.
    private fun sanitizeAccuracyM(value: Double): Double = when {
        !value.isFinite() -> MAX_CREDITED_ACCURACY_M
        // Negative accuracies are taken by magnitude.
        abs(value) > MAX_CREDITED_ACCURACY_M -> MAX_CREDITED_ACCURACY_M
        else -> abs(value)
    }

    companion object {
        const val STANDARD_PRESSURE_HPA = 1013.25
        private const val ISA_SCALE_M = 44330.0
        private const val ISA_EXPONENT = 5.255
        /** ISA standard atmosphere: altitude (m) for a sea-level-reduced static pressure (hPa). */
        fun pressureAltitudeM(pressureHpa: Double): Double =
            ISA_SCALE_M * (1.0 - (pressureHpa / STANDARD_PRESSURE_HPA).pow(1.0 / ISA_EXPONENT))

        // Bias random-walk rate (m²/s).
        private const val BIAS_RANDOM_WALK_M2_PER_S = 0.0084
        // Upper bound on the blind time credited to a single predict step.
        private const val MAX_PREDICT_DT_MS = 60 * 60 * 1000L
        private const val MS_PER_S = 1000.0

        private const val SIGMA_BARO_M = 0.5       // barometer residual noise
        private const val SIGMA_AGL_M = 3.0        // above-ground-level error floor
        private const val SIGMA_DEM_M = 5.0        // DEM vertical accuracy
        /**
         * Equals SIGMA_AGL_M² + SIGMA_DEM_M², so the output sigma never drops below about 5.85 m.
         */
        private const val SYSTEMATIC_VARIANCE_M2 = 3.0 * 3.0 + 5.0 * 5.0

        private const val MIN_PLAUSIBLE_HPA = 300.0
        private const val MAX_PLAUSIBLE_HPA = 1100.0

        private const val MAX_CREDITED_ACCURACY_M = 2000.0
        private const val HUBER_K = 2.0  // Huber influence-function threshold
    }
}
