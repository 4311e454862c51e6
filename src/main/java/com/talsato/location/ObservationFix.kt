package com.talsato.location

/**
 * The location an observation was recorded at, including altitude and accuracy.
 */
data class ObservationFix(
    val lat: Double,
    val lon: Double,
    val altitudeM: Double,
    val accuracyM: Double,
)
