package com.talsato.model

import kotlin.math.log10
import kotlin.math.pow

data class WiFiSignal(
    val bssid: String,
    val ssid: String,
    val rssi: Int,                   // dBm (negative)
    val frequency: Int,              // MHz (2412, 5180, etc.)
    val channelWidth: Int = 0,       // MHz
    val capabilities: String = "",
    val timestamp: Long = System.currentTimeMillis(),
    val freshnessWeight: Double = 1.0,
    val fromPeer: Boolean = false    // true if received from a peer
) {
    val band: String
        get() = when {
            // Band edges use frequency only, so 5925 to 5934 MHz already count as 6 GHz while
            // channel returns -1 for them.
            frequency < 3000 -> "2.4 GHz"
            frequency < BAND_6GHZ_START_MHZ -> "5 GHz"
            else -> "6 GHz"
        }

    val channel: Int
        get() {
            val f = frequency
            return when {
                f == 2484 -> 14
                // 2.4 GHz channels sit 5 MHz apart from a 2407 base, e.g. 2437 gives 6; 2484 is
                // the lone irregular channel 14.
                f in 2412..2472 -> (f - 2407) / 5
                f in 5170..5825 -> (f - 5000) / 5
                f == 5935 -> 2  // 6 GHz channel 2
                // 6 GHz numbering starts at 5950, e.g. 5955 gives 1; 5935 sits below that base and
                // is special-cased.
                f in 5955..7115 -> (f - 5950) / 5
                else -> -1
            }
        }

    /** Device type classification based on SSID patterns. */
    val deviceType: WiFiDeviceType get() = WiFiDeviceClassifier.classify(ssid)

    /**
     * Estimated distance in meters from a log-distance path-loss model
     * (27.55 dB constant for MHz/meters, exponent 3), capped at 1 km.
     */
    val estimatedDistanceMeters: Double?
        get() {
            // Zero or positive RSSI and non-positive frequency cannot feed the model, so no
            // estimate is given.
            if (frequency <= 0 || rssi >= 0) return null

            // Solves FSPL = 20log10(f) - 27.55 for distance with exponent 3; e.g. 2412 MHz at -60
            // dBm gives about 10^((27.55 - 67.65 + 60)/30) ≈ 4.6 m.
            val d = 10.0.pow((27.55 - log10(frequency.toDouble()) * 20 - rssi) / 30.0)

            return when {
                d > 1000.0 -> 1000.0
                else -> d
            }
        }

    /** Manufacturer label resolved from the BSSID OUI prefix. */
    val manufacturer: String? get() = OuiLookup.displayName(bssid)

    /**
     * Signal quality bucket derived from RSSI.
     */
    val signalQuality: SignalQuality
        get() = when {
            rssi >= -50 -> SignalQuality.EXCELLENT
            rssi >= -60 -> SignalQuality.GOOD
            rssi >= -70 -> SignalQuality.FAIR
            rssi >= -80 -> SignalQuality.POOR
            else -> SignalQuality.VERY_POOR
        }

    companion object {
        // Lower edge of the 6 GHz band (MHz)
        const val BAND_6GHZ_START_MHZ = 5925
    }
}
