package com.talsato.location

/** Estimated device position + accuracy + which networks matched. */
data class EstimatedLocation @JvmOverloads constructor(
    val lat: Double,
    val lon: Double,
    /** Estimated accuracy radius in meters. */
    val accuracy: Double,
    val matchedNetworks: List<MatchedNetwork>,
    /** Localization method tag; a `coarse` prefix marks a low-trust fit. */
    val method: String,
    val shortRangeCount: Int = 0,
    /** Heading for this fix; null when unknown. */
    val bearing: Float? = null,
    /** Speed in m/s. */
    val speedMps: Float = 0f,
    val dbDropped: Int = 0,
    val timestamp: Long = System.currentTimeMillis(),
    /** Epoch ms the estimate was computed; 0 when unknown. */
    val estimateEpochMs: Long = 0,
)
