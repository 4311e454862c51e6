package app.bands

/**
 * One waterfall row: the averaged power of each column in dB (column 0 is the low edge of the
 * tuned span), the noise floor, and the carriers that stand above it, strongest first.
 */
class Frame(
    val spectrum: FloatArray,
    val noiseFloorDb: Float,
    val carriers: List<SpectrumCarrier>,
    val centerHz: Long,
    val sampleRateHz: Int,
)
