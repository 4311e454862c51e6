package app.radio

import app.bands.SpectrumCarrier

// Waterfall status snapshot published by [RtlSdrController].
data class WaterfallStatus(
    val link: RtlState = RtlState.IDLE,
    val detail: String = "",
    val tunedHz: Long = 0L,
    val sampleRateHz: Int = 0,
    val noiseFloorDb: Float = Float.NaN, // NaN while no spectrum is available
    val carriers: List<SpectrumCarrier> = emptyList(), // the first 24 detected carriers
    val carrierCount: Int = 0, // total carriers detected
    val framesEmitted: Long = 0L,
    val bandKey: String? = null, // name of the band containing tunedHz, if any
    val settling: Boolean = false
)
