/*
 * Serves lazy signal lists. Kind 1 is called with the LazyListScope and registers one row per
 * element of items, wiring in a kind-0 instance as the content-type function and a
 * SignalListContent for the row body. The key-building kinds map a row index to a string with a
 * type prefix such as aprs-, ble-, mesh- or wifi-, and cast the element to the matching signal
 * type, so each kind must be paired with a list of that type. Several kinds repeat the same key
 * logic for the same type.
 */
package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.compose.composableLambdaOf
import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.MeshCoreSignal
import com.talsato.model.GaldevelSignal
import com.talsato.model.WiFiSignal

/**
 * Callbacks for the signal lists: kind 1 fills a LazyColumn, the other even kinds build
 * row keys, and the odd kinds (and 0) give a null content type.
 */
class SignalListBuilder(
    private val kind: Int,
    private val items: List<*>,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Null-content-type kinds still index into items, so an index outside the list throws
            // IndexOutOfBoundsException even though the element is unused.
            0 -> { items[(p1 as Number).toInt()]
                return null }
            1 -> {
                val scope = p1 as LazyListScope
                // The key is null, so rows in this list are keyed by position; the kind-0 instance
                // supplies the content type, which is null for every row.
                scope.items(
                    items.size,
                    null,
                    SignalListBuilder(0, items),
                    composableLambdaOf<@Composable LazyItemScope.(Int) -> Unit>(-632812321, SignalListContent(0, items as List<Any>)),
                )
                return Unit
            }
            2 -> {
            val c = items[(p1 as Number).toInt()] as AprsSignal
            // Two APRS rows with the same callsign give the same key, and a lazy list needs its
            // keys to be unique.
            return "aprs-" + c.callsign
        }
            3 -> { items[(p1 as Number).toInt()]
                return null }
            4 -> {
            val c = items[(p1 as Number).toInt()] as BleListRow
            return "ble-" + c.key
        }
            5 -> { items[(p1 as Number).toInt()]
                return null }
            6 -> {
            val c = items[(p1 as Number).toInt()] as GaldevelSignal
            return "mesh-" + c.nodeId
        }
            7 -> { items[(p1 as Number).toInt()]
                return null }
            8 -> {
            val c = items[(p1 as Number).toInt()] as MeshCoreSignal
            return "meshcore-" + c.nodeId
        }
            9 -> { items[(p1 as Number).toInt()]
                return null }
            10 -> {
            val c = items[(p1 as Number).toInt()] as BleListRow
            return "ble-" + c.key
        }
            11 -> { items[(p1 as Number).toInt()]
                return null }
            12 -> {
            val c = items[(p1 as Number).toInt()] as GaldevelSignal
            return "mesh-" + c.nodeId
        }
            13 -> { items[(p1 as Number).toInt()]
                return null }
            14 -> {
            val c = items[(p1 as Number).toInt()] as MeshCoreSignal
            return "meshcore-" + c.nodeId
        }
            15 -> { items[(p1 as Number).toInt()]
                return null }
            16 -> {
            val c = items[(p1 as Number).toInt()] as AprsSignal
            return "aprs-" + c.callsign
        }
            17 -> { items[(p1 as Number).toInt()]
                return null }
            18 -> {
            val c = items[(p1 as Number).toInt()] as AdsbSignal
            return "adsb-" + c.icao
        }
            19 -> { items[(p1 as Number).toInt()]
                return null }
            20 -> {
            val c = items[(p1 as Number).toInt()] as CellTowerSignal
            // Cell tower rows use the id as is, with no type prefix.
            return c.id
        }
            21 -> { items[(p1 as Number).toInt()]
                return null }
            22 -> {
            val c = items[(p1 as Number).toInt()] as WiFiSignal
            return "wifi-" + c.bssid
        }
            23 -> { items[(p1 as Number).toInt()]
                return null }
            24 -> {
            val c = items[(p1 as Number).toInt()] as WiFiSignal
            return "wifi-" + c.bssid
        }
            25 -> { items[(p1 as Number).toInt()]
                return null }
            26 -> {
            val c = items[(p1 as Number).toInt()] as AdsbSignal
            return "adsb-" + c.icao
        }
            27 -> { items[(p1 as Number).toInt()]
                return null }
            28 -> {
            val c = items[(p1 as Number).toInt()] as AprsSignal
            // The aprs-sdr- prefix keeps these keys apart from those of kinds 2 and 16 for the
            // same callsign.
            return "aprs-sdr-" + c.callsign
        }
            else -> { items[(p1 as Number).toInt()]
                // Any kind above 28, and any negative kind, also gives a null content type after
                // the bounds-checked read.
                return null }
        }
    }
}
