@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import com.talsato.model.AdsbSignal
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose

/**
 * One class serves several callbacks: kind 0 renders a station row, and every other kind returns
 * an updated copy of a signal.
 */
class SignalUpdateFunction private constructor(
    val kind: Int,
    val callsign: String,
    val label: String,
    val timestamp: Long
) : Function2<Any?, Any?, Any?> {
    constructor(callsign: String, label: String, unused: Int, timestamp: Long) : this(0, callsign, label, timestamp)
    constructor(callsign: String, label: String, timestamp: Long, kind: Int, unused: Byte) : this(kind, callsign, label, timestamp)

    /**
     * Kinds other than 0 never return null, because a missing signal is replaced by a new one
     * whose ICAO address is [callsign].
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = a as Composer
                (b as Number).toInt()
                updateChangedFlags(7)
                composer.compose { AprsScreen.stationRow(callsign, label, timestamp) }
                Unit
            }
            1 -> {
                val s = a as String
                val signal = b as AdsbSignal?
                (signal ?: AdsbSignal(callsign)).copy(callsign = label, timestamp = timestamp)
            }
            2 -> {
                val s = a as String
                val signal = b as AdsbSignal?
                (signal ?: AdsbSignal(callsign)).copy(callsign = label, timestamp = timestamp)
            }
            else -> {
                // Kinds 1 and 2 write the text into the aircraft's callsign; every kind above 2
                // writes it into squawk.
                val s = a as String
                val signal = b as AdsbSignal?
                (signal ?: AdsbSignal(callsign)).copy(squawk = label, timestamp = timestamp)
            }
        }
    }
}
