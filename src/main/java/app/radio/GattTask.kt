/*
 * Runs a deferred setup step on a Wt901Sensor and does nothing if the given GATT is no longer the
 * owner's current one. Mode 0 queues the sensor configuration writes, and any other mode finishes
 * setup.
 */
package app.radio

import android.bluetooth.BluetoothGatt

/** Deferred GATT steps run for [Wt901Sensor]. */
class GattTask(
    val owner: Wt901Sensor,
    val gatt: BluetoothGatt,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // The command list is written in order, and owner::onConfigWritten is passed along
                // with it.
                if (!owner.isCurrentGatt(gatt)) return
                // Configuration commands written to the sensor, in this order.
                owner.writeCommands(gatt, listOf(
                    byteArrayOf(0xFF.toByte(), 0xAA.toByte(), 0x69, 0x88.toByte(), 0xB5.toByte()),
                    byteArrayOf(0xFF.toByte(), 0xAA.toByte(), 0x01, 0x00, 0x00),
                    byteArrayOf(0xFF.toByte(), 0xAA.toByte(), 0x02, 0x1E, 0x00),
                    byteArrayOf(0xFF.toByte(), 0xAA.toByte(), 0x03, 0x08, 0x00),
                    byteArrayOf(0xFF.toByte(), 0xAA.toByte(), 0x00, 0x00, 0x00),
                ), owner::onConfigWritten)
            }
            else -> {
                // Every non-zero mode takes this branch and completes setup on the current
                // connection.
                if (!owner.isCurrentGatt(gatt)) return
                owner.finishSetup(gatt)
            }
        }
    }
}
