package app.spectrum

/** A predicted satellite pass window. */
data class PredictedPass(
    val satelliteName: String,
    val satelliteNumber: Int,
    val riseTime: Long,
    val setTime: Long,
    val closestApproachTime: Long,
    val maxElevationDeg: Double,
    val riseAzimuthDeg: Double,
    val setAzimuthDeg: Double
)
