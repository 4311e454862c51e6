package com.talsato.location

/**
 * Outcome of one damper pass: the resulting estimate and the action taken,
 * with the raw distance, the cap budget and optional residual and display
 * accuracy.
 */
data class DamperResult(
    val estimate: EstimatedLocation?,
    val action: String,
    val rawDistM: Double,
    val capBudgetM: Double = 0.0,
    val residualM: Double? = null,
    val displayAccuracyM: Double? = null
)
