/*
 * Turns a value into a key chosen by the case index fixed at construction. Each case casts its
 * argument to one signal type. Cases 0 and 1 instead log the string as a warning and return Unit.
 * The companion holds one shared instance for each index from 0 to 10, so callers can pass them as
 * plain functions.
 */
package app.location.tasks

import android.util.Log
import com.talsato.location.SignalSpecies
import com.talsato.model.AdsbSignal
import com.talsato.model.BluetoothSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.CubeSatFix
import com.talsato.model.FmTowerFix
import com.talsato.model.GaldevelSignal
import com.talsato.model.OrbcommFix
import com.talsato.model.WiFiSignal

internal class SignalKeyMapper(val caseIndex: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // An argument of the wrong type throws ClassCastException, and any index outside 0–9 falls
        // through to the Wi-Fi case.
        return when (caseIndex) {
            0 -> {
                Log.w("SNvm", p1 as String)
                Unit
            }
            1 -> {
                Log.w("SNvm", p1 as String)
                Unit
            }
            2 -> (p1 as SignalSpecies).key
            3 -> (p1 as AdsbSignal).icao
            // Lowercasing makes "AA:BB" and "aa:bb" give the same key.
            4 -> (p1 as BluetoothSignal).address.lowercase()
            5 -> (p1 as CellTowerSignal).id
            6 -> (p1 as CubeSatFix).passId
            // The key pairs PI with frequency, so one PI heard on two frequencies yields two keys.
            7 -> (p1 as FmTowerFix).let { Pair(it.pi, it.freqHz) }
            8 -> (p1 as GaldevelSignal).nodeId
            9 -> (p1 as OrbcommFix).passId
            else -> (p1 as WiFiSignal).bssid.lowercase()
        }
    }

    companion object {

        val LOG_MESSAGE_FIRST = SignalKeyMapper(0)

        val LOG_MESSAGE_SECOND = SignalKeyMapper(1)

        val SPECIES_KEY = SignalKeyMapper(2)

        val GALDEVEL_NODE_ID = SignalKeyMapper(8)

        val ADSB_ICAO = SignalKeyMapper(3)

        val WIFI_BSSID = SignalKeyMapper(10)

        val BLUETOOTH_ADDRESS = SignalKeyMapper(4)

        val CELL_TOWER_ID = SignalKeyMapper(5)

        val FM_TOWER_PI_FREQ = SignalKeyMapper(7)

        val ORBCOMM_PASS_ID = SignalKeyMapper(9)

        val CUBESAT_PASS_ID = SignalKeyMapper(6)
    }
}
