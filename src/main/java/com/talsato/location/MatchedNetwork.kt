/*
 * Immutable record of a network matched to a reference position, with optional distance and
 * weight.
 */
package com.talsato.location

data class MatchedNetwork(
    val bssid: String,
    val ssid: String,
    val type: String,
    val lat: Double,
    val lon: Double,
    val referenceLevel: Int,
    val currentLevel: Int,
    val estimatedDistanceM: Double? = null,
    val weight: Double? = null
)
