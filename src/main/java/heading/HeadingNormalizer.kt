package heading

object HeadingNormalizer {
    /** The angle folded into 0 until 360 degrees. */
    fun normalizeDeg(deg: Float): Float {
        val d = deg % 360f
        return if (d < 0f) d + 360f else d
    }

    /** Signed difference a − b in degrees, in -180..180. */
    fun angleDiff(a: Float, b: Float): Float {
        val d = normalizeDeg(a - b)
        return if (d > 180f) d - 360f else d
    }
}
