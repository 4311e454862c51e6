/*
 * Checks two orderings of signal lists: SignalComparator over cell towers, and BleScanner2's
 * snapshot, which orders devices by smoothed RSSI rather than by their latest reading.
 */
package app.radio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.talsato.model.BluetoothSignal
import com.talsato.model.BtType
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignalComparatorTest {
    @Test
    fun listsSortStrongestFirst() {
        val weak = CellTowerSignal(CellType.LTE, 1, 1, "234", "02", rsrp = -110)
        val strong = CellTowerSignal(CellType.LTE, 2, 1, "234", "02", rssi = -60)
        // The tower with rssi -60 sorts ahead of the one with rsrp -110, even though the two
        // report different measures.
        assertEquals(listOf(strong, weak), listOf(weak, strong).sortedWith(SignalComparator(22)))

        // BLE devices sort by smoothed RSSI: A's -90 then -40 smooth to -70, below B's -60.
        val scanner = BleScanner2(ApplicationProvider.getApplicationContext<Application>())
        // A plain mean of -90 and -40 would be -65, which is still below B's -60. The order
        // depends on A not jumping to its latest reading of -40.
        for ((address, rssi) in listOf("A" to -90, "A" to -40, "B" to -60)) {
            scanner.recordSignal(BluetoothSignal(address, null, rssi, BtType.BLE))
        }
        var sorted: List<BluetoothSignal> = emptyList()
        scanner.snapshotDevices { sorted = it }
        assertEquals(listOf("B", "A"), sorted.map { it.address })
    }
}
