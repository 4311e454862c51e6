package app.motion

import com.talsato.model.GroundSpeedReadout
import motion.MotionMode

/**
 * Walking speed from step samples (pedestrian dead reckoning): the cadence of the last
 * [WINDOW] steps times their mean length, each length from the step's accelerometer swing by
 * Weinberg's rule, [K] times the swing's fourth root. A step more than [MAX_INTERVAL_MS] after the
 * previous one (the longest gap PhoneSensorSource still counts as consecutive) starts a new walk.
 */
class WalkingTracker {
    private val times = ArrayDeque<Long>()
    private val lengths = ArrayDeque<Float>()

    /** Takes one step; the readout once two steps of a walk are known, else null. */
    fun apply(amplitude: Float, timestampMs: Long): GroundSpeedReadout? {
        if (times.isNotEmpty() && timestampMs - times.last() > MAX_INTERVAL_MS) {
            times.clear()
            lengths.clear()
        }
        times.addLast(timestampMs)
        lengths.addLast(K * Math.sqrt(Math.sqrt(amplitude.coerceAtLeast(0f).toDouble())).toFloat())
        if (times.size > WINDOW) {
            times.removeFirst()
            lengths.removeFirst()
        }
        val spanMs = times.last() - times.first()
        if (times.size < 2 || spanMs <= 0L) return null
        val cadenceHz = (times.size - 1) * 1000f / spanMs
        val stepLengthM = lengths.average().toFloat()
        val speed = cadenceHz * stepLengthM
        return GroundSpeedReadout(speed, MotionMode.PDR, speed, cadenceHz, stepLengthM, null)
    }

    private companion object {
        const val WINDOW = 8
        const val MAX_INTERVAL_MS = 2000L
        const val K = 0.45f
    }
}
