package com.talsato.location

/**
 * The manual/auto drive-recording decision, as a pure state machine.
 *
 * With auto-record on, sustained movement starts a recording and a sustained standstill stops it;
 * with it off, [startManual] and [stopManual] do. Every "sustained" threshold here is held for a
 * span of time, never a distance.
 */
class DriveSessionController(autoRecord: Boolean = false) {

    /** When on, recordings start and stop from the speed reported with each fix. */
    var autoRecord: Boolean = autoRecord
        set(value) {
            field = value
            // A mode switch must never inherit a hold half-served by the other one.
            movingSinceMs = 0L
            stillSinceMs = 0L
        }

    /** Whether a drive is currently being recorded. */
    var recording: Boolean = false
        private set

    private var movingSinceMs = 0L

    private var stillSinceMs = 0L

    /**
     * Feeds one fix; returns a transition once the start or stop speed has been held long enough,
     * otherwise null. Does nothing unless auto-record is on.
     */
    fun onFix(timeMs: Long, speed: Double): DriveTransition? {
        if (!autoRecord) return null
        if (!recording) {
            // Below 2.0 m/s the start hold is dropped, so one slow fix restarts the full 15 s wait
            // rather than pausing it.
            if (speed < AUTO_START_SPEED_MPS) {
                movingSinceMs = 0L
                return null
            }
            // Zero means no hold is running, so a fix whose timestamp is exactly 0 would not start
            // a hold; each later fix then compares against its own time.
            if (movingSinceMs == 0L) movingSinceMs = timeMs
            // With fixes at 1000, 9000 and 16000 ms, the third is 15000 ms after the first and
            // starts the recording.
            if (timeMs - movingSinceMs < AUTO_START_HOLD_MS) return null
            movingSinceMs = 0L
            stillSinceMs = 0L
            recording = true
            return DriveTransition.Start
        }
        // Above 0.5 m/s the stop hold resets; speeds from 0.5 to 2.0 count as still while
        // recording but never start a recording.
        if (speed > AUTO_STOP_SPEED_MPS) { stillSinceMs = 0L; return null }
        if (stillSinceMs == 0L) stillSinceMs = timeMs
        // The car must stay at or below 0.5 m/s for 300000 ms (five minutes) before the recording
        // stops.
        if (timeMs - stillSinceMs < AUTO_STOP_HOLD_MS) return null
        stillSinceMs = 0L
        movingSinceMs = 0L
        recording = false
        return DriveTransition.Stop
    }

    /**
     * Manual Start. Only meaningful with auto-record off — with it on, this is a no-op rather
     * than fighting the auto mode.
     */
    fun startManual(): DriveTransition? {
        // Starting twice returns null, so callers act only on a non-null transition.
        if (autoRecord || recording) return null
        recording = true
        return DriveTransition.Start
    }

    /** Manual Stop; like [startManual], a no-op while auto-record is on. */
    fun stopManual(): DriveTransition? {
        if (autoRecord || !recording) return null
        recording = false
        return DriveTransition.Stop
    }

    /** Stops any recording regardless of mode and clears both holds. */
    fun forceStop(): DriveTransition? {
        // Unlike the manual calls this ignores auto mode, so it also ends an automatic recording.
        if (!recording) return null
        recording = false
        movingSinceMs = 0L
        stillSinceMs = 0L
        return DriveTransition.Stop
    }

    companion object {
        /** How long the start speed must be held before a recording starts. */
        const val AUTO_START_HOLD_MS = 15000L

        /** Speed, in m/s, at or above which the car counts as moving. */
        const val AUTO_START_SPEED_MPS = 2.0

        /** How long the stop speed must be held before a recording stops. */
        const val AUTO_STOP_HOLD_MS = 300000L

        /** Speed, in m/s, at or below which the car counts as standing still. */
        const val AUTO_STOP_SPEED_MPS = 0.5
    }
}
