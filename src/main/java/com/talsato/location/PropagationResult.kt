package com.talsato.location

/**
 * Propagated position together with the applied and the targeted offset.
 */
data class PropagationResult(
    val lat: Double,
    val lon: Double,
    val appliedOffsetM: Double,
    val targetOffsetM: Double
)
