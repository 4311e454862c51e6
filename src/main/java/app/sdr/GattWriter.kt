package app.sdr

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import androidx.annotation.RequiresApi

/** GATT writes through the API 33 overload, which takes the value instead of storing it on the characteristic. */
object GattWriter {
    /** Writes [bytes] with response; returns the BluetoothStatusCodes result. */
    @RequiresApi(33)
    fun writeCharacteristicCompat(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, bytes: ByteArray): Int =
        gatt.writeCharacteristic(characteristic, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
}
