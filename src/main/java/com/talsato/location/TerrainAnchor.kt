package com.talsato.location

/**
 * A terrain sample: how high the ground is, how steep it slopes, and how accurate the location
 * it was sampled at was. It does not carry where it was sampled — see [TerrainTiles].
 */
data class TerrainAnchor(
    val elevationM: Double,
    /** Ground slope as rise/run — a dimensionless gradient, not degrees. */
    val slope: Double,
    /** Horizontal accuracy (metres) of the location this was sampled at. */
    val horizontalAccuracyM: Double,
)
