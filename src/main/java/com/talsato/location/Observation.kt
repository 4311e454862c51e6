/*
 * Immutable record of one sighting: identifier, label, type, radio details, strongest signal,
 * first-seen time and position.
 */
package com.talsato.location

data class Observation(
    val id: String,
    val label: String,
    val type: ObservationType,
    val authMode: String,
    val channel: Int,
    val frequencyMhz: Int,
    val bestRssi: Int,
    val firstSeenMs: Long,
    val lat: Double,
    val lon: Double,
    val altitudeM: Double,
    val accuracyM: Double,
)
