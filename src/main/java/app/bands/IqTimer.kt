/*
 * Keeps a partial FFT block and a running power sum between process calls, so sample buffers of
 * any size feed one continuous average. configure or retune must be called whenever the tuning
 * changes, to reset both and to set the centre that carrier offsets are added to.
 */
package app.bands

import app.spectrum.Fft
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.log10

/**
 * Turns rtl_tcp unsigned 8-bit I/Q into waterfall [Frame]s: Hann-windowed 512-point FFTs averaged
 * to about 25 frames a second, in dB, with the median column as noise floor and each run of
 * columns 10 dB or more above it reported as a carrier at its power-weighted centre.
 */
class IqTimer {
    private var rateHz = 2_048_000
    private var centerHz = 0L
    private val re = FloatArray(BINS)
    private val im = FloatArray(BINS)
    private val power = FloatArray(BINS)
    private var filled = 0
    private var averaged = 0

    fun configure(rateHz: Int, centerHz: Long) {
        this.rateHz = rateHz
        this.centerHz = centerHz
        filled = 0
        averaged = 0
        power.fill(0f)
    }

    /** Same as [configure]: a new tune starts a fresh average. */
    fun retune(rateHz: Int, centerHz: Long) = configure(rateHz, centerHz)

    fun process(buf: ByteArray, n: Int, onFrame: (Frame) -> Unit) {
        // FFT blocks per frame: at 2,048,000 samples/s this is 2,048,000 / (512 × 25) = 160, and
        // it never drops below one for low rates.
        val perFrame = maxOf(1, rateHz / (BINS * FRAMES_PER_SECOND))
        var i = 0
        while (i + 1 < n) {
            // Bytes are read as unsigned, centred on 127.5 and scaled to about ±1 before the Hann
            // taper is applied.
            re[filled] = ((buf[i].toInt() and 0xFF) - 127.5f) / 127.5f * WINDOW[filled]
            im[filled] = ((buf[i + 1].toInt() and 0xFF) - 127.5f) / 127.5f * WINDOW[filled]
            i += 2
            // filled survives the call, so a block started in one buffer finishes in the next.
            if (++filled < BINS) continue
            filled = 0
            Fft.fftInPlace(re, im)
            // Column k holds FFT bin k - BINS/2, so the span runs from -rate/2 to +rate/2.
            for (k in 0 until BINS) {
                val b = (k + BINS / 2) % BINS
                power[k] += re[b] * re[b] + im[b] * im[b]
            }
            if (++averaged >= perFrame) {
                onFrame(frame())
                power.fill(0f)
                averaged = 0
            }
        }
    }

    private fun frame(): Frame {
        // Mean power per block; the 1e-12 term floors a silent column at -120 dB instead of
        // negative infinity.
        val db = FloatArray(BINS) { 10f * log10(power[it] / averaged + 1e-12f) }
        // Taking the median of a sorted copy means a few strong carriers barely move the floor.
        val floor = db.sorted()[BINS / 2]
        val binHz = rateHz.toDouble() / BINS
        val carriers = ArrayList<SpectrumCarrier>()
        var k = 0
        while (k < BINS) {
            if (db[k] < floor + CARRIER_DB) { k++; continue }
            val first = k
            var peak = db[k]
            var sum = 0.0
            var weighted = 0.0
            while (k < BINS && db[k] >= floor + CARRIER_DB) {
                peak = maxOf(peak, db[k])
                sum += power[k]
                weighted += power[k] * (k - BINS / 2)
                k++
            }
            // Power-weighted column offset times bin width: at 2,048,000 Hz each column spans 4000
            // Hz, so a centroid 2.5 columns above centre lies 10 kHz above centerHz.
            val offsetHz = weighted / sum * binHz
            carriers.add(SpectrumCarrier(peak - floor, centerHz + offsetHz, (k - first) * binHz))
        }
        carriers.sortByDescending { it.snrDb }
        return Frame(db, floor, carriers, centerHz, rateHz)
    }

    companion object {
        const val BINS = 512
        const val FRAMES_PER_SECOND = 25
        const val CARRIER_DB = 10f
        private val WINDOW = FloatArray(BINS) { (0.5 - 0.5 * cos(2 * PI * it / (BINS - 1))).toFloat() }
    }
}
