package com.talsato.location

/**
 * Fused altitude estimate: [altitudeM] in meters and its 1σ uncertainty [sigmaM].
 */
data class FusedAltitude(val altitudeM: Double, val sigmaM: Double)
