/*
 * Pairs a distance in meters with the source it came from.
 */
package com.talsato.model

data class CellDistanceEstimate(
    val meters: Double,
    val source: CellDistanceSource,
)
