/*
 * Builds merged AdsbSignal values for one ICAO address. Each instance is a two-argument function
 * that takes a key and the existing signal (or null). It returns a copy with the newly decoded
 * fields applied, keeping prior values wherever the new ones are null.
 */
package app.radio

import com.talsato.model.AdsbSignal
import java.io.Serializable

/** Per-ICAO signal update lambdas. */
class AdsbSignalUpdater private constructor(
    val mode: Int,
    val icao: String,
    val altitudeFt: Int?,
    val extra: Serializable?,
    val timestampMs: Long,
) : (Any?, Any?) -> Any {

    /**
     * Velocity update (mode 1): speedKts travels in the altitudeFt property and headingDeg in
     * extra.
     */
    constructor(icao: String, speedKts: Int?, headingDeg: Int?, timestampMs: Long) :
        this(1, icao, speedKts, headingDeg, timestampMs)

    /**
     * Position update (mode 0): the optional lat/lon pair is carried in extra.
     */
    constructor(icao: String, position: Pair<Double, Double>?, altitudeFt: Int?, timestampMs: Long) :
        this(0, icao, altitudeFt, position, timestampMs)

    /**
     * With no existing signal, a fresh AdsbSignal(icao) is the base; the timestamp is always
     * overwritten.
     */
    override fun invoke(key: Any?, value: Any?): Any = when (mode) {
        0 -> {
            val k = key as String; val existing = value as AdsbSignal?
            val signal = existing ?: AdsbSignal(icao)
            // Keep the prior position when no position was decoded.
            val pos = this.extra as Pair<Double, Double>?
            signal.copy(
                lat = pos?.first ?: signal.lat,
                lon = pos?.second ?: signal.lon,
                altitudeFt = altitudeFt ?: signal.altitudeFt,
                timestamp = timestampMs,
            )
        }
        else -> {
            val k = key as String; val existing = value as AdsbSignal?
            val signal = existing ?: AdsbSignal(icao)
            // For example, speedKts 450 with headingDeg null gives speedKts 450 and keeps the
            // earlier heading.
            signal.copy(
                speedKts = altitudeFt ?: signal.speedKts,
                headingDeg = this.extra as Int? ?: signal.headingDeg,
                timestamp = timestampMs,
            )
        }
    }
}
