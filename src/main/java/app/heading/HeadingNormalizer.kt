/*
 * Folds angles with a double modulo so negatives land in range: -30 gives 330 and 725 gives 5.
 * Destination points are delegated to geo.HeadingNormalizer.
 */
package app.heading

object HeadingNormalizer {
    /** [deg] folded into 0 until 360. */
    fun normalize(deg: Float): Float = ((deg % 360f) + 360f) % 360f

    /** The point [distanceM] metres from the start along [bearingDeg]; the longitude is not wrapped. */
    fun destinationPoint(fromLat: Double, fromLon: Double, bearingDeg: Float, distanceM: Double): Pair<Double, Double> =
        geo.HeadingNormalizer.offsetPoint(fromLat, fromLon, bearingDeg, distanceM)
}
