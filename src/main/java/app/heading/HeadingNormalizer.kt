package app.heading

object HeadingNormalizer {
    /** The point [distanceM] metres from the start along [bearingDeg]; the longitude is not wrapped. */
    fun destinationPoint(fromLat: Double, fromLon: Double, bearingDeg: Float, distanceM: Double): Pair<Double, Double> =
        geo.HeadingNormalizer.offsetPoint(fromLat, fromLon, bearingDeg, distanceM)
}
