/*
 * One Doppler measurement: time in milliseconds, satellite, observed shift and carrier frequency.
 */
package app.spectrum

import com.github.amsacode.predict4java.Satellite

data class DopplerSample(
    val timeMs: Long,
    val satellite: Satellite,
    val observedDopplerHz: Double,
    val carrierFreqHz: Double,
)
