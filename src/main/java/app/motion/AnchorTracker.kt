package app.motion

/**
 * Finds step peaks in the accelerometer magnitude: a local maximum above [THRESHOLD] m/s², at
 * least [MIN_INTERVAL_MS] after the previous peak. Its value is the swing from the lowest
 * magnitude since that peak.
 */
class AnchorTracker {
    class Peak(val timestampMs: Long, val value: Float)

    var lastPeakMs = 0L
        private set
    var peakCount = 0
        private set
    private var prevMag = Float.NaN
    private var prevMs = 0L
    private var rising = false
    private var trough = Float.MAX_VALUE

    fun reset() {
        lastPeakMs = 0L
        peakCount = 0
        prevMag = Float.NaN
        rising = false
        trough = Float.MAX_VALUE
    }

    fun update(mag: Float, tsMs: Long): Peak? {
        var peak: Peak? = null
        if (!prevMag.isNaN()) {
            if (mag < prevMag && rising && prevMag > THRESHOLD && prevMs - lastPeakMs >= MIN_INTERVAL_MS) {
                peak = Peak(prevMs, prevMag - trough)
                lastPeakMs = prevMs
                peakCount++
                trough = Float.MAX_VALUE
            }
            rising = mag > prevMag
        }
        if (mag < trough) trough = mag
        prevMag = mag
        prevMs = tsMs
        return peak
    }

    companion object {
        const val THRESHOLD = 11.0f
        const val MIN_INTERVAL_MS = 250L
    }
}
