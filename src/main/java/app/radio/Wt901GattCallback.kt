/*
 * Drives one sensor link through its GATT steps. On connect it asks for a larger MTU, then
 * discovers services, enables notifications on the data characteristic and writes its CCCD. Only
 * after that write is confirmed does configuration start. Every callback first checks that the
 * handle is the sensor's current one, so events from an older or closed connection do nothing.
 * Confirmed command writes schedule the next step on the sensor's handler, and notifications are
 * decoded into SensorCache. Any rejected or failed step goes through Wt901Sensor.fail, which
 * closes the link and schedules a retry.
 */
package app.radio

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Build
import android.util.Log

/** GATT callback of the WT901 sensor (the branches GattCallbackAdapter had for kind 3). */
@Suppress("MissingPermission")
internal class Wt901GattCallback(private val decoder: Wt901Sensor) : BluetoothGattCallback() {

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // A handle that is no longer current is only closed on disconnect, so its resources are
        // released without touching the live link.
        if (gatt !== decoder.gatt) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                runCatching { gatt.close() }
            }
            return
        }
        // While stopped, events of the current handle are ignored; stop() has already closed it.
        if (!decoder.active) {
            return
        }
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                // The device is recorded on connect so that RSSI reports can include its
                // name and address.
                decoder.device = gatt.device
                gatt.device.name
                // A request the stack refuses at once fails the link, while an accepted one
                // continues in onMtuChanged.
                if (!gatt.requestMtu(247)) {
                    Wt901Sensor.fail(decoder, gatt, "requestMtu rejected")
                }
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                Log.w("SNwit", "disconnected ${gatt.device?.name} (status=$status)")
                decoder.device = null
                decoder.subscribed = false
                decoder.writeCharacteristic = null
                decoder.rssi = null
                // Every piece of per-connection state is reset, so a reconnect starts with
                // no subscription, no write target and no configuration.
                decoder.configured = false
                // The shared sensor readings are cleared, and updatedAt is reset to 0, so
                // stale values from the lost link are not presented as current.
                SensorCache.acceleration = null
                SensorCache.gyro = null
                SensorCache.angles = null
                SensorCache.updatedAt = 0L
                decoder.handler?.removeCallbacksAndMessages(null)
                // A clean disconnect reports ok=false with a null error. Any other status
                // reports "link lost".
                decoder.onStatus?.invoke(
                    ConnectResult(
                        ok = false,
                        error = if (status != BluetoothGatt.GATT_SUCCESS) "link lost" else null,
                    ),
                )
                // This runs last, after all state is reset and the status has been
                // delivered.
                decoder.afterDisconnect()
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        if (!decoder.isCurrentGatt(gatt)) return
        // Neither the granted MTU nor the status is checked, so discovery proceeds whatever size
        // was agreed.
        if (!gatt.discoverServices()) {
            Wt901Sensor.fail(decoder, gatt, "discoverServices rejected")
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (!decoder.isCurrentGatt(gatt)) return
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Wt901Sensor.fail(decoder, gatt, "service discovery failed status=$status")
            return
        }

        val svc: BluetoothGattService? = gatt.getService(Wt901Sensor.SERVICE_UUID)
        val notifyChar: BluetoothGattCharacteristic? = svc?.getCharacteristic(Wt901Sensor.NOTIFY_UUID)
        // The write characteristic is stored before validation. If validation fails,
        // fail() handles the connection with the field possibly set.
        decoder.writeCharacteristic = svc?.getCharacteristic(Wt901Sensor.WRITE_UUID)

        // The service and both characteristics must all exist before notifications are set up.
        if (svc == null || notifyChar == null || decoder.writeCharacteristic == null) {
            Wt901Sensor.fail(decoder, gatt, "WT901 GATT profile not found")
            return
        }

        // Enable notifications locally, then write CCCD.
        gatt.setCharacteristicNotification(notifyChar, true)
        val cccd: BluetoothGattDescriptor? = notifyChar.getDescriptor(Wt901Sensor.CCCD_UUID)
        if (cccd == null) {
            Log.w("SNwit", "no CCCD on FFE4 — starting config without explicit notify enable")
            // With no CCCD, configuration starts immediately instead of waiting for
            // onDescriptorWrite.
            Wt901Sensor.startConfig(decoder, gatt)
            return
        }
        // API 33 and later take the descriptor value as an argument; earlier releases set it on
        // the descriptor first and then write it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        } else {
            @Suppress("DEPRECATION")
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            @Suppress("DEPRECATION")
            gatt.writeDescriptor(cccd)
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
    ) {
        if (!decoder.isCurrentGatt(gatt)) return
        // Configuration starts only once the CCCD write has been confirmed.
        if (descriptor.uuid != Wt901Sensor.CCCD_UUID) return
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Wt901Sensor.fail(decoder, gatt, "CCCD write failed status=$status")
            return
        }
        Wt901Sensor.startConfig(decoder, gatt)
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        // Only notifications from the data characteristic of the current handle reach the decoder.
        if (decoder.isCurrentGatt(gatt) && characteristic.uuid == Wt901Sensor.NOTIFY_UUID) {
            Wt901Sensor.handleData(decoder, value)
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        // On API 33 and later this overload ignores notifications and leaves them to the
        // value-carrying one, so no packet is decoded twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            decoder.isCurrentGatt(gatt) &&
            characteristic.uuid == Wt901Sensor.NOTIFY_UUID
        ) {
            // A missing value is passed on as an empty array, so handleData always
            // receives a non-null array.
            val data = characteristic.value ?: ByteArray(0)
            Wt901Sensor.handleData(decoder, data)
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        if (!decoder.isCurrentGatt(gatt)) return
        if (characteristic.uuid != Wt901Sensor.WRITE_UUID) return
        decoder.writeIndex
        decoder.writeQueue.size
        // The next step is posted to the decoder's handler instead of running on the GATT
        // callback thread. No next step is posted unless the write targets WRITE_UUID on
        // the current handle.
        decoder.handler?.post(GattTask(decoder, gatt, 1))
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
        if (!decoder.isCurrentGatt(gatt)) return
        // Failed RSSI reads leave the previous value unchanged.
        if (status != BluetoothGatt.GATT_SUCCESS) return
        // The value is stored even when no device is recorded, so onConfigWritten can include it
        // in its streaming report.
        decoder.rssi = rssi
        // No status is sent unless a device is recorded, that is, after a connect and
        // before a disconnect.
        val device = decoder.device ?: return
        decoder.onStatus?.invoke(
            ConnectResult(
                ok = true,
                name = device.name,
                address = device.address,
                rssi = rssi,
            ),
        )
    }
}
