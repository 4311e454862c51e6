package com.talsato.location

import com.talsato.model.SensorAccuracy
import heading.HeadingNormalizer
import heading.HeadingOffset
import app.radio.PhoneSensors
import app.radio.accuracy
import app.radio.heading
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Fuses RF-derived motion and heading sensors into the bearing and speed of the fix.
 * Owns the learned phone- and WT901-offset estimators (cos/sin resultant),
 * agreement scoring + source preference + the WT901 demotion hysteresis, and
 * the walking speed smoothing.
 */
class BearingSpeedFusion(
    private val log: (String) -> Unit = {},
    private val haversineFn: (Double, Double, Double, Double) -> Double =
        { lat1, lon1, lat2, lon2 -> LocationEngine.haversineApprox(lat1, lon1, lat2, lon2) },
    private val bearingFn: (Double, Double, Double, Double) -> Float =
        { lat1, lon1, lat2, lon2 -> LocationEngine.bearingBetween(lat1, lon1, lat2, lon2) },
) {
    // NaN marks "no previous position"; the first process call only records it.
    private var lastLat = Double.NaN
    private var lastLon = Double.NaN
    var source = "rf"
        private set
    var speedMps = 0f
        private set

    // Fusion estimator state.
    private val phoneOffset = HeadingOffset()
    private val witOffset = HeadingOffset()

    /**
     * Engine-null one-shot gate, set by [onEngineNull] and read + cleared by the next
     * [process] call. [witWasFresh] tracks WT901 freshness: a stale→fresh edge throws
     * the WT901 offset and its agreement window away.
     */
    var priorCycleEngineNull = false
        private set
    private var witWasFresh = false

    /**
     * WT901 mount demotion: when the agreement windows show the phone's own
     * compass tracks RF motion far better than the WT901 corrected heading,
     * the phone heading becomes the preferred bearing source. The learned
     * corrections are kept. Re-promotes (hysteresis) once WT901 agreement
     * returns within the return band or is at least as good as the phone.
     */
    var witDemoted = false
        private set
    private val phoneAgreement = AgreementWindow()
    private val witAgreement = AgreementWindow()
    /** Last computed window medians and sample counts. */
    var witAgreementDeg: Double? = null
        private set
    var witAgreementCount: Int = 0
        private set
    var phoneAgreementDeg: Double? = null
        private set
    var phoneAgreementCount: Int = 0
        private set

    /**
     * Reposition auto-correct state: if the corrected WT901 and phone headings disagree
     * by more than [PHONE_REPOSITION_MAX_DISAGREE_DEG] for [PHONE_REPOSITION_STREAK_CYCLES]
     * consecutive cycles, the phone's mount offset is reseeded from the WT901 heading
     * (phone offset = wt901Corrected - phoneRaw), unless the agreement windows show
     * WT901 to be the worse reference.
     */
    private var phoneRepositionStreak = 0
    /** Reseed event of the last [process] call: "reseeded" | "blocked" | null. */
    var reseedEvent: String? = null
        private set

    private var bearing: Float? = null
    private var lastTimeMs = 0L

    // ── Offset estimation ──

    /** WT901 heading corrected by the learned WT901 offset; null before the offset is available. */
    fun witCorrectedHeading(currentHdg: Float): Float? = witOffset.correct(currentHdg)

    // ── Restore at a coherent restore boundary from a persisted fix ──

    /** Carry a crash-recovered fix's bearing/source/speed forward. */
    fun seedFromRestoredFix(bearing: Float?, source: String?, speedMps: Float) {
        this.bearing = bearing
        this.source = source ?: "rf"
        this.speedMps = speedMps
    }

    /** Mark that the engine produced no fix this cycle; the next [process] call skips offset learning. */
    fun onEngineNull() {
        priorCycleEngineNull = true
    }

    /** [HeadingOffset.offsetDeg] for the phone mount offset. */
    fun phoneOffsetDeg(): Float? = phoneOffset.offsetDeg()

    /** [HeadingOffset.offsetDeg] for the WT901 mount offset. */
    fun witOffsetDeg(): Float? = witOffset.offsetDeg()

    /** Bearing source is fused ("wit" or "imu"). */
    fun isFused(): Boolean = source == "wit" || source == "imu"

    /** [HeadingOffset.resultant] for the phone mount offset. */
    fun phoneOffsetResultant(): Double = phoneOffset.resultant()

    /** [HeadingOffset.resultant] for the WT901 mount offset. */
    fun witOffsetResultant(): Double = witOffset.resultant()

    /** Bearing source is the WT901 sensor and it is not demoted. */
    fun isWit(): Boolean = source == "wit" && !witDemoted

    /**
     * Fuse one move into the fix: estimate mount/WT901 offsets, update agreement and
     * source preference, resolve bearing, and smooth speed.
     */
    fun process(
        location: EstimatedLocation,
        action: String,
        phoneSensors: PhoneSensors?,
        witCurrentHeading: Float?,
    ): EstimatedLocation {
        reseedEvent = null

        // Read and clear the engine-null one-shot gate.
        val priorCycleEngineNull = priorCycleEngineNull
        // Cleared before anything else, so an onEngineNull call affects exactly one following
        // cycle.
        this.priorCycleEngineNull = false
        // WT901 freshness rising edge: a first sample after any stale window
        // starts a fresh offset (discard the pre-gap estimate).
        val witFresh = witCurrentHeading != null
        // Runs before the first-fix early return, so a heading returning after a gap discards the
        // old offset even on that cycle.
        if (witFresh && !witWasFresh) { witOffset.reset(); witAgreement.clear() }
        witWasFresh = witFresh

        if (lastLat.isNaN()) {
            lastLat = location.lat; lastLon = location.lon
            lastTimeMs = location.timestamp
            // No distance or time base exists yet; the seeded or prior bearing and speed pass
            // through unchanged.
            return location.copy(bearing = bearing, speedMps = speedMps)
        }

        val dist = haversineFn(lastLat, lastLon, location.lat, location.lon)
        val timestamp = location.timestamp
        // A first timestamp of 0 leaves lastTimeMs at 0, which the speed guard below treats as
        // unset.
        val dt = (timestamp - lastTimeMs) / 1000.0

        // Speed: excluded actions skip `speedMps` smoothing entirely and publish the prior filter state.
        if (lastTimeMs > 0 && dt > 0 && action !in SPEED_SAMPLE_SKIP_ACTIONS) {
            val raw = min(dist / dt, MAX_SPEED_MPS).toFloat()
            // Exponential smoothing with weight 0.2: from 0 m/s, a 5 m/s raw sample gives 1.0 m/s.
            speedMps = (speedMps * 0.8 + raw * 0.2).toFloat()
            log("Speed: raw=%.2f smoothed=%.2f m/s dt=%.1fs dist=%.0fm action=%s"
                .format(raw, speedMps, dt, dist, action))
        }

        // Offset learning gates: an RF pass with enough movement, a regular tick
        // after a non-null engine cycle, and walking speed.
        val isPass = action == "pass" && dist >= 5.0
        // Uses the engine-null flag captured above, not the already-cleared field.
        val tickTight = !priorCycleEngineNull && dt > 0 && dt <= 7.0
        // Compares the smoothed speed, so several fast samples are needed before learning starts.
        val isStraightLine = speedMps >= 5f

        val rawBearing = if (isPass) bearingFn(lastLat, lastLon, location.lat, location.lon) else null

        // Learn phone offset
        val mf = phoneSensors
        // Phone heading counts only at an accepted accuracy and no older than 2 s relative to the
        // fix timestamp.
        val magFresh = mf != null && RELIABLE_MAG_ACCURACIES.contains(mf.accuracy)
            && timestamp - mf.timestampMs <= HEADING_MAX_AGE_MS
        if (isPass && magFresh) {
            val magI = rawBearing
            // High short-range counts feed the offset; the branch below only checks for
            // divergence.
            if (magI != null && tickTight && isStraightLine && location.shortRangeCount >= MIN_OFFSET_LEARN_SR) {
                phoneOffset.add(magI, mf!!.heading)
            } else if (tickTight && isStraightLine && location.shortRangeCount >= SR_DIRECTION_GATE_TRUST_FLOOR && magI != null) {
                // Low-SR sample: not added. If the phone-corrected heading diverges from the
                // learned offset by >50° for 10 consecutive samples, the mount shifted and the
                // retained offset is reset.
                if (phoneOffset.count >= 5) {
                    val c = HeadingNormalizer.normalizeDeg(magI - mf!!.heading)
                    // Non-null here because count ≥ 5 is taken to mean the estimator holds an
                    // offset.
                    val ref = phoneOffset.offsetDeg()!!
                    // Folds the difference into 0..180° so 350° vs 10° reads as 20°.
                    var dv = abs(c.toDouble() - ref) % 360.0; if (dv > 180.0) dv = 360.0 - dv
                    // Ten consecutive >50° disagreements in a row clear the offset; any agreeing
                    // sample restarts the count.
                    if (dv > 50.0) { phoneOffset.streak++; if (phoneOffset.streak >= 10) phoneOffset.reset() }
                    else phoneOffset.streak = 0
                }
            }
        }

        // Learn WT901 offset from the same pass/tick/speed gates at SR≥6.
        if (isPass && tickTight && isStraightLine && location.shortRangeCount >= MIN_OFFSET_LEARN_SR && witCurrentHeading != null) {
            val bi = rawBearing
            if (bi != null) {
                witOffset.add(bi, witCurrentHeading)
            }
        }

        // Agreement scoring + source preference: score how well each corrected heading
        // tracks the RF motion bearing.
        scoreAgreement(rawBearing, dist, timestamp - lastTimeMs, location.shortRangeCount, timestamp,
            if (magFresh) mf else null, witCurrentHeading)
        updatePreference()

        // ── Heading-autocorrect — auto-correct the phone mount offset on reposition ──
        val witHdgOpt = witCurrentHeading
        // Uncorrected headings are never used for bearing; each source needs a ready offset.
        val witCorrected = if (witHdgOpt != null && witOffset.isReady()) witOffset.correct(witHdgOpt) else null
        val phoneCorrected = if (magFresh && phoneOffset.isReady()) phoneOffset.correct(mf!!.heading) else null
        if (witCorrected != null && phoneCorrected != null) {
            val div = abs(HeadingNormalizer.angleDiff(phoneCorrected, witCorrected)).toDouble()
            if (div > PHONE_REPOSITION_MAX_DISAGREE_DEG) {
                phoneRepositionStreak++
                if (phoneRepositionStreak >= PHONE_REPOSITION_STREAK_CYCLES) {
                    // Refuse to reseed when the agreement record shows WT901 as the worse reference.
                    if (reseedAllowed()) {
                        // New phone offset = corrected WT901 heading minus raw phone heading, so
                        // the phone then reads the WT901 heading.
                        val rad = Math.toRadians(HeadingNormalizer.normalizeDeg(witCorrected - mf!!.heading).toDouble())
                        phoneOffset.cos = cos(rad)
                        phoneOffset.sin = sin(rad)
                        // Count 5 lets the reseeded offset pass the count ≥ 5 divergence check at
                        // once.
                        phoneOffset.count = 5
                        phoneOffset.reseeded = true
                        phoneOffset.streak = 0
                        log("Phone reposition auto-corrected: phone-vs-WT901 Δ=%.0f° for %d cycles → phone offset reseeded from WT901".format(div, phoneRepositionStreak))
                        phoneRepositionStreak = 0
                        reseedEvent = "reseeded"
                    } else if (phoneRepositionStreak == PHONE_REPOSITION_STREAK_CYCLES) {
                        log("Phone reposition auto-correct blocked: phone-vs-WT901 Δ=%.0f°, but %s".format(div, agreementSummary()))
                        reseedEvent = "blocked"
                    }
                }
            } else phoneRepositionStreak = 0
        } else phoneRepositionStreak = 0

        // ── Bearing fusion: WT901 unless demoted, then phone, then WT901, then RF; else hold ──
        when {
            // Order matters: a demoted WT901 is still used as a fallback when no phone heading is
            // available.
            witCorrected != null && !witDemoted -> { bearing = witCorrected; source = "wit" }
            phoneCorrected != null -> { bearing = phoneCorrected; source = "imu" }
            witCorrected != null -> { bearing = witCorrected; source = "wit" }
            rawBearing != null -> { bearing = rawBearing; source = "rf" }
            else -> source = "held"
        }

        lastLat = location.lat; lastLon = location.lon
        // Only updated after a processed cycle, so dt and dist always span back to the previous
        // accepted fix.
        lastTimeMs = timestamp

        return location.copy(
            bearing = bearing,
            speedMps = speedMps,
        )
    }

    /**
     * Clear ALL internal fusion memory in place (lastLat/lastLon/lastTimeMs/bearing/source/
     * speedMps + both offset estimators + the agreement/demotion/reposition state).
     */
    fun reset() {
        lastLat = Double.NaN
        lastLon = Double.NaN
        lastTimeMs = 0L
        bearing = null
        source = "rf"
        speedMps = 0f
        phoneOffset.reset()
        witOffset.reset()
        priorCycleEngineNull = false
        witWasFresh = false
        phoneAgreement.clear()
        witAgreement.clear()
        witDemoted = false
        witAgreementDeg = null
        witAgreementCount = 0
        phoneAgreementDeg = null
        phoneAgreementCount = 0
        phoneRepositionStreak = 0
        reseedEvent = null
    }

    // ── Bearing-source agreement preference ──
    // Scored from real motion (short-range RF bearing), windowed.

    /**
     * Is a reseed allowed under the agreement-window safety gate? Never while WT901 is
     * demoted; with enough samples on both sides only when WT901 agrees better than the phone.
     */
    private fun reseedAllowed(): Boolean {
        if (witDemoted) return false
        val wd = witAgreementDeg
        val pd = phoneAgreementDeg
        // Without enough samples on both sides the gate defaults to allowing the reseed.
        if (wd != null && pd != null &&
            witAgreementCount >= RESEED_MIN_SAMPLES &&
            phoneAgreementCount >= RESEED_MIN_SAMPLES
        ) return wd < pd
        return true
    }

    /** One-line agreement summary for the log (source change / blocked reseed). */
    private fun agreementSummary(): String =
        "median heading-vs-RF error WT901 %s (n=%d), phone %s (n=%d)%s".format(
            witAgreementDeg?.let { "%.0f°".format(it) } ?: "–",
            witAgreementCount,
            phoneAgreementDeg?.let { "%.0f°".format(it) } ?: "–",
            phoneAgreementCount,
            if (witDemoted) ", WT901 demoted" else "",
        )

    private fun scoreAgreement(
        rawBearing: Float?, dist: Double, dtMs: Long, sr: Int, timestamp: Long,
        mf: PhoneSensors?, witHeading: Float?,
    ) {
        if (rawBearing != null && dist >= AGREEMENT_MIN_CHORD_M
            && dtMs in 1..AGREEMENT_MAX_CHORD_MS && sr >= 3) {
            witHeading?.let { witOffset.correct(it)?.let { witAgreement.add(timestamp, abs(HeadingNormalizer.angleDiff(rawBearing, it)).toDouble()) } }
            mf?.let { phoneOffset.correct(it.heading)?.let { phoneAgreement.add(timestamp, abs(HeadingNormalizer.angleDiff(rawBearing, it)).toDouble()) } }
        }
        witAgreement.prune(timestamp)
        phoneAgreement.prune(timestamp)
        witAgreementDeg = witAgreement.median()
        witAgreementCount = witAgreement.size
        phoneAgreementDeg = phoneAgreement.median()
        phoneAgreementCount = phoneAgreement.size
    }

    private fun updatePreference() {
        val wd = witAgreementDeg ?: return; val pd = phoneAgreementDeg ?: return
        if (witAgreementCount < SELECTION_MIN_SAMPLES || phoneAgreementCount < SELECTION_MIN_SAMPLES) return
        // Demotion needs WT901 worse than 25° and the phone at least 15° better; return at below
        // 20° or no worse than the phone gives hysteresis.
        if (!witDemoted && wd > DEMOTE_WIT_MEDIAN_DEG && pd + DEMOTE_PHONE_MARGIN_DEG < wd) {
            witDemoted = true
            log("Bearing source: WT901 demoted, phone preferred — ${agreementSummary()}")
        } else if (witDemoted && (wd < RETURN_WIT_MEDIAN_DEG || wd <= pd)) {
            witDemoted = false
            log("Bearing source: WT901 preferred again — ${agreementSummary()}")
        }
    }

    companion object {
        /** Raw speed samples are capped at this (physically impossible walking speed). */
        const val MAX_SPEED_MPS = 50.0

        // Phone / WT901 mount-offset learning gates.
        const val MIN_OFFSET_LEARN_SR = 6
        const val SR_DIRECTION_GATE_TRUST_FLOOR = 3
        const val MIN_OFFSET_LEARN_SPEED_MPS = 5f
        const val OFFSET_LEARN_MAX_DT_MS = 7000L
        /** Maximum age of a phone heading sample to be used. */
        const val HEADING_MAX_AGE_MS = 2000L

        // Phone reposition auto-correct.
        const val PHONE_REPOSITION_MAX_DISAGREE_DEG = 45.0
        const val PHONE_REPOSITION_STREAK_CYCLES = 5

        // Bearing-source agreement preference: scores each candidate heading against the
        // short-range RF motion bearing and prefers the more accurate one.
        const val AGREEMENT_WINDOW_SAMPLES = 20
        const val AGREEMENT_WINDOW_MAX_AGE_MS = 10 * 60_000L
        const val SELECTION_MIN_SAMPLES = 10
        const val AGREEMENT_MIN_CHORD_M = 20.0
        const val AGREEMENT_MAX_CHORD_MS = 10_000L
        const val DEMOTE_WIT_MEDIAN_DEG = 25.0
        const val DEMOTE_PHONE_MARGIN_DEG = 15.0
        const val RETURN_WIT_MEDIAN_DEG = 20.0
        const val RESEED_MIN_SAMPLES = 5

        /** Magnetometer accuracies at which the phone heading is used. */
        private val RELIABLE_MAG_ACCURACIES = setOf(
            SensorAccuracy.LOW,
            SensorAccuracy.MEDIUM,
            SensorAccuracy.HIGH,
        )

        /** Actions whose sample is excluded from `speedMps` smoothing; the prior state is kept. */
        val SPEED_SAMPLE_SKIP_ACTIONS = setOf(
            "speed_cap",
            "direction_gate_held",
            "sparse_hold",
            "coarse_hold",
        )
    }
}
