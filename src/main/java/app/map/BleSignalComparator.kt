/*
 * Builds one Comparator<Any?> whose rule is fixed at construction by kind: for every kind except 6
 * it runs the delegate comparator first and applies a secondary key only when that returns 0. The
 * delegate is held as Any so that kind 6 can hold a BleScanner2 rather than a comparator. Each
 * branch casts both arguments to the type its key needs, so a kind must only be used on lists of
 * that type, or compare throws ClassCastException.
 */
package app.map

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode
import app.radio.BleScanner2
import app.radio.DeviceEntry
import app.update.RemoteApk
import com.talsato.model.BluetoothSignal
import com.talsato.model.CellTowerSignal
import java.util.Comparator

/**
 * Comparators that break ties of a primary comparator so equal rows keep a deterministic
 * order; [kind] selects the entry type and the tie-break key. Kind 6 instead orders
 * Bluetooth signals by the scanner's per-address RSSI (falling back to the signal's own
 * RSSI), strongest first.
 */
class BleSignalComparator(
    private val delegate: Any,
    private val kind: Int
) : Comparator<Any?> {

    /**
     * The one-argument form always selects kind 4, so a comparator built this way must only see
     * SemanticsNode entries.
     */
    constructor(delegate: Comparator<*>) : this(delegate, 4)

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                // Kinds 0 and 2 follow the same rule: a tie falls back to ascending cell tower id.
                var primaryCmp = (delegate as Comparator<Any?>).compare(a, b)
                if (primaryCmp == 0) {
                    primaryCmp = compareValues(
                        (a as CellTowerSignal).id,
                        (b as CellTowerSignal).id
                    )
                }
                return primaryCmp
            }
            1 -> {
                var primaryCmp = (delegate as Comparator<Any?>).compare(a, b)
                if (primaryCmp == 0) {
                    // The arguments are swapped here, so the stronger best signal sorts first: a
                    // at -70 dBm and b at -90 dBm gives compareValues(-90, -70) < 0, which puts a
                    // ahead.
                    primaryCmp = compareValues(
                        (b as CellTowerSignal).getBestSignalDbm(),
                        (a as CellTowerSignal).getBestSignalDbm()
                    )
                }
                return primaryCmp
            }
            2 -> {
                var primaryCmp = (delegate as Comparator<Any?>).compare(a, b)
                if (primaryCmp == 0) {
                    primaryCmp = compareValues(
                        (a as CellTowerSignal).id,
                        (b as CellTowerSignal).id
                    )
                }
                return primaryCmp
            }
            3 -> {
                var primaryCmp = (delegate as Comparator<Any?>).compare(a, b)
                if (primaryCmp == 0) {
                    // In a tie, a release build sorts before any other build type, because release
                    // maps to 0 and everything else maps to 1.
                    primaryCmp = compareValues(
                        if ((a as RemoteApk).buildType == "release") 0 else 1,
                        if ((b as RemoteApk).buildType == "release") 0 else 1
                    )
                }
                return primaryCmp
            }
            4 -> {
                var primaryCmp = (delegate as Comparator<Any?>).compare(a, b)
                if (primaryCmp == 0) {
                    // A tie is broken by the z-order of the two nodes' layout nodes.
                    primaryCmp = LayoutNode.ZComparator.compare(
                        (a as SemanticsNode).layoutNode,
                        (b as SemanticsNode).layoutNode
                    )
                }
                return primaryCmp
            }
            5 -> {
                var primaryCmp = (delegate as Comparator<Any?>).compare(a, b)
                if (primaryCmp == 0) {
                    // A tie is broken by ascending semantics node id.
                    primaryCmp = compareValues(
                        (a as SemanticsNode).id,
                        (b as SemanticsNode).id
                    )
                }
                return primaryCmp
            }
            6 -> {
                val scanner = delegate as BleScanner2
                var rssi1 = scanner.rssiByAddress.get((b as BluetoothSignal).address)
                // With no scanner entry, the signal's own RSSI is used when it is valid. Otherwise
                // the value is negative infinity, so a signal with no usable RSSI sorts after
                // every other signal.
                if (rssi1 == null) {
                    rssi1 = if (b.hasValidRssi) {
                        b.rssi.toDouble()
                    } else {
                        Double.NEGATIVE_INFINITY
                    }
                }
                var rssi2 = scanner.rssiByAddress.get((a as BluetoothSignal).address)
                if (rssi2 == null) {
                    rssi2 = if (a.hasValidRssi) {
                        a.rssi.toDouble()
                    } else {
                        Double.NEGATIVE_INFINITY
                    }
                }
                // b's value comes first, which gives descending order: a at -60 and b at -75
                // yields compareValues(-75.0, -60.0) < 0, so a sorts first.
                return compareValues(rssi1, rssi2)
            }
            else -> {
                // Any other kind treats entries as DeviceEntry and breaks ties by rank, highest
                // first, because b is passed before a.
                var primaryCmp = (delegate as Comparator<Any?>).compare(a, b)
                if (primaryCmp == 0) {
                    primaryCmp = compareValues(
                        (b as DeviceEntry).rank,
                        (a as DeviceEntry).rank
                    )
                }
                return primaryCmp
            }
        }
    }
}
