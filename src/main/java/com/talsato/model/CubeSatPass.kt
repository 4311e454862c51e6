package com.talsato.model

/**
 * A predicted CubeSat pass with the catalog's downlink and mode. All times are epoch milliseconds.
 */
data class CubeSatPass(
    val satelliteName: String,
    val noradId: Int,
    val downlinkHz: Long,
    val mode: String,
    val riseTime: Long,
    val setTime: Long,
    val closestApproachTime: Long,
    val maxElevationDeg: Double,
    val riseAzimuthDeg: Double,
    val setAzimuthDeg: Double,
)
