/*
 * Carries one Doppler-solved fix with its pass metadata. passId simply returns name. hasPosition
 * treats exactly 0,0 as unset, so a fix solved to that very point reads as having no position.
 */
package com.talsato.model

/**
 * A position fix solved from the Doppler curve of one CubeSat pass. [name] identifies the pass
 * (satellite name and rise time).
 */
data class CubeSatFix(
    val name: String,
    val satelliteName: String,
    val noradId: Int,
    val downlinkHz: Long,
    val mode: String,
    val lat: Double,
    val lon: Double,
    val accuracyMeters: Double,
    val timeStart: Long,
    val timeEnd: Long,
    val numSamples: Int,
    val residualRmsHz: Double,
    val timestamp: Long = System.currentTimeMillis(),
) {
    val passId: String get() = name

    /** True when a position is set (not both coordinates zero). */
    val hasPosition: Boolean get() = lat != 0.0 || lon != 0.0
}
