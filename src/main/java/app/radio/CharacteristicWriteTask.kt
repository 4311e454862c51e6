/*
 * Performs one no-response write of a queued command payload to a Wt901Sensor's characteristic. It
 * stops the owner's drain when the GATT connection is no longer current or the write cannot be
 * issued.
 */
package app.radio

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothStatusCodes
import android.os.Build
import android.util.Log

/** One step of draining the queued FFE9 command writes. */
class CharacteristicWriteTask(
    val owner: Wt901Sensor,
    val gatt: BluetoothGatt,
    val characteristic: BluetoothGattCharacteristic,
    val payload: ByteArray,
) : Runnable {

    override fun run() {
        // A stale connection ends draining, so the queue is not written through an old GATT
        // handle.
        if (!owner.isCurrentGatt(gatt)) {
            owner.draining = false; return
        }

        // API 33+ uses the payload-taking overload and checks its status code; older releases set
        // the value on the characteristic and use the boolean result.
        val issued = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(characteristic, payload, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) ==
                BluetoothStatusCodes.SUCCESS
        } else {
            @Suppress("DEPRECATION")
            run {
                characteristic.value = payload
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                gatt.writeCharacteristic(characteristic)
            }
        }
        // On failure draining stops, and nothing here retries the payload.
        if (!issued) {
            Log.w("SNwit", "FFE9 write ${owner.writeIndex - 1}/${owner.writeQueue.size} not dispatched; aborting drain")
            owner.draining = false
        }
    }
}
