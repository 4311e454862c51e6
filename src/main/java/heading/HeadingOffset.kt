package heading

import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Learned mount offset of a heading sensor: the circular mean of (RF bearing − sensor heading),
 * kept as the mean unit vector [cos], [sin] over [count] samples.
 */
class HeadingOffset {
    var count = 0
    var streak = 0
    var cos = 0.0
    var sin = 0.0
    var reseeded = false

    fun add(rfBearing: Float, sensorHeading: Float) {
        val rad = Math.toRadians(HeadingNormalizer.normalizeDeg(rfBearing - sensorHeading).toDouble())
        cos = (cos * count + kotlin.math.cos(rad)) / (count + 1)
        sin = (sin * count + kotlin.math.sin(rad)) / (count + 1)
        count++
    }

    /** Length of the mean vector: 1 when every sample agrees, near 0 when they scatter. */
    fun resultant(): Double = sqrt(cos * cos + sin * sin)

    fun offsetDeg(): Float? =
        if (count == 0) null else HeadingNormalizer.normalizeDeg(Math.toDegrees(atan2(sin, cos)).toFloat())

    fun isReady(): Boolean = count >= MIN_SAMPLES && resultant() >= MIN_RESULTANT

    /** The sensor heading turned by the learned offset; null until the offset is ready. */
    fun correct(heading: Float): Float? =
        if (isReady()) HeadingNormalizer.normalizeDeg(heading + offsetDeg()!!) else null

    fun reset() {
        count = 0; streak = 0; cos = 0.0; sin = 0.0; reseeded = false
    }

    companion object {
        const val MIN_SAMPLES = 5
        const val MIN_RESULTANT = 0.8
    }
}
