/*
 * Models a frequency band and plans how to sweep it with a receiver of fixed bandwidth.
 */
package app.bands

/** One band of [BandPlan]: its edges, a note on what is heard there, and its known carriers. */
data class CarrierEntry(
    val id: String,
    val name: String,
    val startHz: Long,
    val endHz: Long,
    val note: String,
    val carriers: List<BandAnchor>,
) {
    /** Centres of the tuning windows, one sample rate wide, that cover the band from its lower edge. */
    fun windowsFor(sampleRate: Int): List<Long> {
        val span = endHz - startHz
        if (span <= sampleRate) return listOf((startHz + endHz) / 2)
        // Ceiling division: a 5 MHz span at 2.048 MHz gives 3 windows, centred 1.024, 3.072 and
        // 5.12 MHz above startHz.
        val count = ((span + sampleRate - 1) / sampleRate).toInt()
        return List(count) { startHz + sampleRate / 2 + it.toLong() * sampleRate }
    }
}
