package com.talsato.location

import geo.HeadingNormalizer

/**
 * Damps successive location estimates.
 *
 * SPEED CAP: displacement between the previous and current estimates is capped
 * at MAX_SPEED_MPS × elapsed time. Drift can exceed the cap and the position
 * then lags.
 *
 * Stationary hold and the coarse / sparse-fit / direction gates are wrapped
 * AROUND the capped step.
 */
class PositionDamper(
    private val log: (String) -> Unit = {},
    private val haversineFn: (Double, Double, Double, Double) -> Double = { a, b, c, d -> LocationEngine.haversineApprox(a, b, c, d) },
    private val bearingFn: (Double, Double, Double, Double) -> Float = { a, b, c, d -> LocationEngine.bearingBetween(a, b, c, d) },
    private val interpFn: (Double, Double, Double, Double, Double) -> Pair<Double, Double> = { a, b, c, d, t -> LocationEngine.greatCircleInterp(a, b, c, d, t) },
) {

    /** Last STATIONARY_WINDOW_CYCLES raw estimate centroids, for the stationary-jitter check. */
    private val recentCentroids = ArrayDeque<Pair<Double, Double>>()

    /**
     * LONG-RANGE → SHORT-RANGE catch-up state.
     *
     * Tracked from the consecutive-estimate short-range-network transition:
     *   - On a transition 0 (LR-only) → > 0 (SR) we set [lrToSrCatchupActive] = true.
     *   - When the short-range count drops back to 0, the flag is cleared.
     *   - While set, the speed cap allows LR_TO_SR_CATCHUP_MULTIPLIER × the speed.
     */
    private var lrToSrCatchupActive: Boolean = false

    /** Phase 1: time the current sparse-fit hold started (gate-based). 0 = none. */
    private var sparseHoldSinceMs: Long = 0L
    /** Phase 2: time the current direction-gate hold started. 0 = none. */
    private var directionHoldSinceMs: Long = 0L

    /** Previous LR-derived fit for consensus (coarse fits only). */
    private var lastCoarseFit: EstimatedLocation? = null
    /** Consecutive coarse fits that are mutually geo-consistent. */
    private var coarseAgreeStreak = 0

    fun process(
        previous: EstimatedLocation?,
        current: EstimatedLocation?,
        speedMps: Float,
        motionEnabled: Boolean,
        suppressed: Boolean,
    ): DamperResult {
        // A null estimate returns before the centroid window and coarse consensus are touched, so
        // those keep their state; onEngineNull is the separate path that clears the timers.
        if (current == null) return DamperResult(
            null, "null_estimate", 0.0, 0.0, null, null,
        )

        // Track for stationary detection regardless of hold decision.
        recentCentroids.addLast(current.lat to current.lon)
        while (recentCentroids.size > STATIONARY_WINDOW_CYCLES) recentCentroids.removeFirst()

        // Consensus is updated before the no-previous return so the very first coarse fit already
        // starts a streak of 1.
        updateCoarseConsensus(current)

        if (previous == null) return DamperResult(
            current, "no_previous", 0.0, 0.0, null, null,
        )

        // LR→SR catch-up tracking. Mark entry into the catch-up window when we
        // jump from LR-only (0 SR) to a real short-range fit; clear when SR
        // drops back to 0.
        if (previous.shortRangeCount == 0 && current.shortRangeCount > 0) {
            lrToSrCatchupActive = true
        } else if (current.shortRangeCount == 0) {
            lrToSrCatchupActive = false
        }

        // RAW hop distance — always computed.
        val hopDistM = haversineFn(
            previous.lat, previous.lon, current.lat, current.lon,
        )

        // Stationary jitter hold: if all of the last N centroids lie within
        // MIN_DISPLACEMENT_M of the current estimate, hold at last position with
        // updated timestamp.
        if (recentCentroids.size >= STATIONARY_WINDOW_CYCLES) {
            // Because the current estimate was already appended, the window always includes itself
            // at distance zero, so maxDist measures only the older four centroids.
            val maxDist = recentCentroids.maxOf { (lat, lon) ->
                haversineFn(lat, lon, current.lat, current.lon)
            }
            // Both conditions must hold: a tight cluster alone is not enough if the single hop
            // from the previous output is itself 5 m or more.
            if (maxDist < MIN_DISPLACEMENT_M && hopDistM < MIN_DISPLACEMENT_M) {
                sparseHoldSinceMs = 0L
                directionHoldSinceMs = 0L
                // Position and bearing stay at the previous output while accuracy, networks,
                // method and count follow the current fit, so a held output still reports fresh
                // metadata.
                return DamperResult(
                    previous.copy(
                        accuracy = current.accuracy,
                        matchedNetworks = current.matchedNetworks,
                        method = current.method,
                        shortRangeCount = current.shortRangeCount,
                        bearing = previous.bearing,
                        timestamp = current.timestamp,
                    ),
                    "stationary_hold",
                    hopDistM,
                    0.0,
                    null,
                    displacedAccuracy(current.accuracy, hopDistM),
                )
            }
        }

        val elapsedMs = current.timestamp - previous.timestamp
        // Equal or reversed timestamps skip every gate and the cap, passing the estimate through
        // unchanged.
        if (elapsedMs <= 0) {
            return DamperResult(current, "pass", hopDistM, 0.0, null, null)
        }

        // ── Residual jump gate (straight-line prediction → fix) ──
        val prior = motionPredictedPrior(previous, current, speedMps, motionEnabled, suppressed)
        val priorLat = prior?.first ?: previous.lat
        val priorLon = prior?.second ?: previous.lon
        // Without a usable prior the gates measure against the previous output, so the residual
        // equals the raw hop.
        val residualDistM = if (prior != null) {
            haversineFn(priorLat, priorLon, current.lat, current.lon)
        } else {
            hopDistM
        }
        // A residual is reported only when a real prior existed; null tells the result that no
        // prediction was used.
        val residualM = if (prior != null) residualDistM else null

        // SR-3 trusted output: sparse gates do not apply; speed cap only.
        if (current.shortRangeCount >= SR_DIRECTION_GATE_TRUST_FLOOR) {
            directionHoldSinceMs = 0L
            val res = applySpeedCap(current, previous, elapsedMs, hopDistM, residualM = residualM)
            // A speed-capped result leaves any running sparse-hold timer in place; only an
            // uncapped pass clears it.
            if (res.action == "pass") sparseHoldSinceMs = 0L
            return res
        }

        // ── SR-0 / SR-1 / SR-2: geo-sanity + sparse-fit hold (TTL) ──
        if (residualDistM > SPARSE_FIT_MAX_JUMP_M) {
            // SR-0 consensus hold: one coarse fit is never taken — only a consecutive
            // mutually-geo-consistent coarse streak (LR leg).
            if (current.shortRangeCount == 0) {
                // The SR-0 hold timer starts on the first rejected coarse fit and is only read by
                // the consensus release; coarse holds have no TTL of their own.
                if (sparseHoldSinceMs == 0L) sparseHoldSinceMs = current.timestamp
                if (coarseAgreeStreak >= COARSE_CONSENSUS_FITS) {
                    // The budget adds the time already spent holding to this cycle's elapsed time,
                    // so a fit held for 20 s then seen 4 s later may move up to 50 m/s × 24 s =
                    // 1200 m; the cap stops it at 60 s.
                    val rawBudgetMs = (current.timestamp - sparseHoldSinceMs) + elapsedMs
                    val budgetMs = minOf(rawBudgetMs, MAX_ELAPSED_FOR_CAP_MS)
                    sparseHoldSinceMs = 0L
                    directionHoldSinceMs = 0L
                    log("Coarse hold released by consensus (%d agreeing fits): residual=%dm budgetMs=%d".format(
                        coarseAgreeStreak, residualDistM.toInt(), budgetMs,
                    ))
                    return applySpeedCap(current, previous, budgetMs, hopDistM,
                                         allowCatchup = false, residualM = residualM)
                }
                log("Coarse geo-sanity hold: sr=0 residual=%dm (raw=%dm) agreeing=%d/%d".format(
                    residualDistM.toInt(), hopDistM.toInt(),
                    coarseAgreeStreak, COARSE_CONSENSUS_FITS,
                ))
                // The held output is forced to zero short-range count so the next cycle's catch-up
                // check sees an LR-only previous.
                return DamperResult(
                    previous.copy(shortRangeCount = 0, timestamp = current.timestamp),
                    "coarse_hold",
                    hopDistM, 0.0, residualM, null,
                )
            }

            // SR-1 and SR-2 share the timer with the coarse path, so time already held at SR-0
            // counts toward this TTL.
            if (sparseHoldSinceMs == 0L) sparseHoldSinceMs = current.timestamp
            val sparseHeldMs = current.timestamp - sparseHoldSinceMs
            if (sparseHeldMs < SPARSE_HOLD_MAX_MS) {
                log("Sparse-fit hold: sr=%d gateDist=%dm (raw=%dm) > %dm, held for %dms".format(
                    current.shortRangeCount, residualDistM.toInt(), hopDistM.toInt(),
                    SPARSE_FIT_MAX_JUMP_M.toInt(), sparseHeldMs,
                ))
                return DamperResult(
                    previous.copy(timestamp = current.timestamp),
                    "sparse_hold",
                    hopDistM, 0.0, residualM, null,
                )
            }
            sparseHoldSinceMs = 0L
            directionHoldSinceMs = 0L
            // TTL expired: if the new position is ALIGNED with the previous track,
            // release with the held time added to the cap budget; otherwise release
            // with the normal cap.
            val refReleaseBearing = damperReferenceBearing(previous)
            // Release bearing is measured from the prior, not the previous fix, matching how the
            // gate distance was measured.
            val newReleaseBearing = bearingFn(priorLat, priorLon, current.lat, current.lon)
            if (refReleaseBearing != null &&
                angleDifferenceDeg(refReleaseBearing, newReleaseBearing) <= DIRECTION_GATE_TOLERANCE_DEG
            ) {
                // Aligned release spends the full held time as cap budget, letting the output jump
                // farther in one step; catch-up is disabled so the two allowances never stack.
                val rawBudgetMs = sparseHeldMs + elapsedMs
                val budgetMs = minOf(rawBudgetMs, MAX_ELAPSED_FOR_CAP_MS)
                log("Sparse-fit hold released ALIGNED (ref=%.1f° new=%.1f°): gateDist=%dm budgetMs=%d".format(
                    refReleaseBearing.toDouble(), newReleaseBearing.toDouble(), residualDistM.toInt(), budgetMs,
                ))
                return applySpeedCap(current, previous, budgetMs, hopDistM,
                                     allowCatchup = false, residualM = residualM)
            }
            log("Sparse-fit hold released (TTL ${SPARSE_HOLD_MAX_MS}ms): gateDist=${residualDistM.toInt()}m")
            // A misaligned release gets only this cycle's elapsed time, so it may be capped well
            // short of the fit.
            return applySpeedCap(current, previous, elapsedMs, hopDistM, residualM = residualM)
        }
        sparseHoldSinceMs = 0L

        // Phase 1: predicted-displacement gate passed.

        // ── Phase 2: predicted-direction containment ──
        // Reference bearing: the previous output's bearing (via [damperReferenceBearing]).
        val refBearing = damperReferenceBearing(previous)
        // Below 30 m of residual, bearing between two nearby points is too noisy to compare, so
        // the gate is skipped.
        if (refBearing == null || residualDistM < DIRECTION_GATE_MIN_DIST_M) {
            directionHoldSinceMs = 0L
            return applySpeedCap(current, previous, elapsedMs, hopDistM, residualM = residualM)
        }
        val newBearing = bearingFn(priorLat, priorLon, current.lat, current.lon)
        val angleDiff = angleDifferenceDeg(refBearing, newBearing)
        if (angleDiff <= DIRECTION_GATE_TOLERANCE_DEG) {
            directionHoldSinceMs = 0L
            return applySpeedCap(current, previous, elapsedMs, hopDistM, residualM = residualM)
        }
        // Direction conflict — hold (bounded TTL).
        if (directionHoldSinceMs == 0L) directionHoldSinceMs = current.timestamp
        val dirHeldMs = current.timestamp - directionHoldSinceMs
        if (dirHeldMs < DIRECTION_HOLD_MAX_MS) {
            log("Direction-gated: held previous " +
                "(ref=%.1f° new=%.1f° Δ=%.1f° > %.0f°) gateDist=%dm elapsed=%dms".format(
                    refBearing.toDouble(), newBearing.toDouble(), angleDiff,
                    DIRECTION_GATE_TOLERANCE_DEG,
                    residualDistM.toInt(), elapsedMs,
                ))
            return DamperResult(
                previous.copy(timestamp = current.timestamp),
                "direction_gate_held",
                hopDistM, 0.0, residualM, null,
            )
        }
        directionHoldSinceMs = 0L
        log("Direction gate released (TTL ${DIRECTION_HOLD_MAX_MS}ms): Δ=%.1f° gateDist=%dm".format(
            angleDiff, residualDistM.toInt(),
        ))
        return applySpeedCap(current, previous, elapsedMs, hopDistM, residualM = residualM)
    }

    /**
     * Caps displacement at the allowed speed × elapsed time.
     * The optional residual is carried into the result.
     */
    private fun applySpeedCap(
        candidate: EstimatedLocation,
        previous: EstimatedLocation,
        elapsedMs: Long,
        distanceM: Double,
        allowCatchup: Boolean = true,
        residualM: Double? = null,
    ): DamperResult {
        // Elapsed time is capped at 60 s so a long gap cannot permit an unlimited jump: at most 50
        // × 60 = 3000 m, or 9000 m with catch-up.
        val effectiveElapsed = minOf(elapsedMs, MAX_ELAPSED_FOR_CAP_MS)
        // Catch-up: after an LR-only → short-range transition, allow
        // LR_TO_SR_CATCHUP_MULTIPLIER × the speed while the elapsed time is within
        // MAX_ELAPSED_FOR_CAP_MS and the caller allows it.
        val effectiveMaxSpeed = if (
            allowCatchup &&
            lrToSrCatchupActive &&
            elapsedMs <= MAX_ELAPSED_FOR_CAP_MS
        ) {
            MAX_SPEED_MPS * LR_TO_SR_CATCHUP_MULTIPLIER
        } else MAX_SPEED_MPS
        val maxDist = effectiveMaxSpeed * (effectiveElapsed / 1000.0)
        if (distanceM > maxDist) {
            // Example: a 900 m hop over 6 s allows 300 m, ratio 0.333, placing the output a third
            // of the way along the great circle.
            val ratio = maxDist / distanceM
            val (cappedLat, cappedLon) = interpFn(
                previous.lat,
                previous.lon,
                candidate.lat,
                candidate.lon,
                ratio,
            )
            log(
                "Displacement capped: ${distanceM.toInt()}m -> ${maxDist.toInt()}m "
                    + "over ${elapsedMs}ms (SR ${previous.shortRangeCount}->${candidate.shortRangeCount} catchup=$lrToSrCatchupActive)",
            )
            val capped = candidate.copy(
                lat = cappedLat,
                lon = cappedLon,
                method = "${candidate.method} [capped]",
            )
            return DamperResult(
                capped,
                "speed_cap",
                distanceM,
                maxDist,
                residualM,
                displacedAccuracy(candidate.accuracy, distanceM - maxDist),
            )
        }
        return DamperResult(candidate, "pass", distanceM, maxDist, residualM, null)
    }

    /** Bearing of the previous output. */
    private fun damperReferenceBearing(location: EstimatedLocation): Float? = location.bearing

    private fun displacedAccuracy(accuracyM: Double, excessM: Double): Double {
        if (excessM <= 0) return accuracyM
        return accuracyM.let { base ->
            kotlin.math.hypot(base, excessM)
        }
    }

    /**
     * Prior extrapolated from the previous fix along its bearing at the given speed;
     * null when motion is off, suppressed or unusable.
     */
    private fun motionPredictedPrior(
        previous: EstimatedLocation,
        current: EstimatedLocation,
        speedMps: Float,
        motionEnabled: Boolean,
        suppressed: Boolean,
    ): Pair<Double, Double>? {
        if (!motionEnabled || suppressed) return null
        val bearing = previous.bearing ?: return null
        // Epoch values of zero or less mean no usable estimate time, so no prediction is made.
        if (previous.estimateEpochMs <= 0L || current.estimateEpochMs <= 0L) return null
        val rawElapsed = current.estimateEpochMs - previous.estimateEpochMs
        val elapsedMs = minOf(rawElapsed, MAX_ELAPSED_FOR_CAP_MS)
        val elapsedSec = elapsedMs / 1000.0
        if (elapsedSec <= 0.0) return null
        val sp = speedMps.toDouble()
        if (sp < PREDICT_MIN_SPEED_MPS) return null
        val predictedDistM = sp * elapsedSec
        val maxDist = MAX_SPEED_MPS * elapsedSec
        // The predicted step is held to the same 50 m/s limit as the output cap.
        val capped = minOf(predictedDistM, maxDist)
        return HeadingNormalizer.offsetPoint(previous.lat, previous.lon, bearing, capped)
    }

    // ── SR-0 coarse consensus ──

    private fun updateCoarseConsensus(current: EstimatedLocation) {
        // Any short-range fit breaks the coarse consensus entirely.
        if (current.shortRangeCount != 0) {
            lastCoarseFit = null
            coarseAgreeStreak = 0
            return
        }
        val prev = lastCoarseFit
        val gapMs = if (prev == null) 0L else (current.timestamp - prev.timestamp)
        // Consistent means within 12 s of the last coarse fit and no farther than kinematic reach
        // plus 500 m; e.g. a 10 s gap allows 500 + 500 = 1000 m.
        val consistent = prev != null &&
            gapMs in 1..COARSE_CONSENSUS_MAX_GAP_MS &&
            haversineFn(prev.lat, prev.lon, current.lat, current.lon) <=
            (gapMs / 1000.0 * MAX_SPEED_MPS + COARSE_CONSENSUS_JITTER_M)
        // An inconsistent fit restarts the streak at 1, counting itself as the first of a new run.
        coarseAgreeStreak = if (consistent) coarseAgreeStreak + 1 else 1
        lastCoarseFit = current
    }

    /** Breaks sparse-hold / direction / coarse timers when the engine emits null. */
    fun onEngineNull() {
        sparseHoldSinceMs = 0L
        directionHoldSinceMs = 0L
        lastCoarseFit = null
        coarseAgreeStreak = 0
    }

    // Unlike onEngineNull, this also drops the centroid window and the catch-up flag.
    fun reset() {
        recentCentroids.clear()
        lrToSrCatchupActive = false
        sparseHoldSinceMs = 0L
        directionHoldSinceMs = 0L
        lastCoarseFit = null
        coarseAgreeStreak = 0
    }

    companion object {
        /** Displacement speed cap (m/s). */
        const val MAX_SPEED_MPS = 50.0
        /** Stationary-jitter window and hysteresis radius (meters). */
        const val STATIONARY_WINDOW_CYCLES = 5
        const val MIN_DISPLACEMENT_M = 5.0

        // ── Sparse-fit (SR-0 / SR-1 / SR-2) geo-sanity gate ──
        /** Gate-observed displacement above this holds the fit. */
        const val SPARSE_FIT_MAX_JUMP_M = 150.0
        /** Max time to hold across consecutive sparse frames before releasing. */
        const val SPARSE_HOLD_MAX_MS = 30_000L
        /** Short-range count at or above which the sparse and direction gates are bypassed. */
        const val SR_DIRECTION_GATE_TRUST_FLOOR = 3

        // ── Direction-containment gate (predicted displacement vs reference) ──
        /** Predicted vs jump bearing agreement tolerance (degrees). */
        const val DIRECTION_GATE_TOLERANCE_DEG = 60.0
        /** Only evaluate direction after this much predicted motion (m). */
        const val DIRECTION_GATE_MIN_DIST_M = 30.0
        const val DIRECTION_HOLD_MAX_MS = 30_000L

        // ── LR→SR catch-up speed cap ──
        const val LR_TO_SR_CATCHUP_MULTIPLIER = 3.0
        const val MAX_ELAPSED_FOR_CAP_MS = 60_000L

        // ── SR-0 consensus hold ──
        /** Consecutive coarse fits that must be mutually geo-consistent before output releases. */
        const val COARSE_CONSENSUS_FITS = 3
        /** Max gap between consecutive coarse fits to count as one consensus sequence. */
        const val COARSE_CONSENSUS_MAX_GAP_MS = 12_000L
        /** Extra slack (meters) beyond kinematic reach still counted as consistent. */
        const val COARSE_CONSENSUS_JITTER_M = 500.0

        /** Predicted motion below this speed — no straight-line prediction. */
        const val PREDICT_MIN_SPEED_MPS = 1.0f
    }
}
