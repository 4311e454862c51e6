/*
 * Drives the WT901 sensor class through a whole session under Robolectric: a scan, the connection,
 * the configuration writes and one angle notification. The test plays the Bluetooth stack itself.
 * It feeds a scan result to the one registered scan callback, advances the main looper so the
 * sensor acts on it, and then calls the GATT callbacks by hand in the order the stack would. It
 * finally checks three things: the last bytes written, the status reported through onStatus, and
 * the angles the sensor decodes into the shared SensorCache.
 */
package app.radio

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class Wt901SensorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun connectsToTheAdvertisedSensorWritesItsConfigAndDecodesAngles() {
        // The shadow adapter has to be on, and both Bluetooth permissions granted, before start
        // runs.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        val sensor = Wt901Sensor(app)
        val statuses = mutableListOf<ConnectResult>()
        // Every status is kept, so the last one can be checked after configuration drains.
        sensor.onStatus = { statuses.add(it) }
        sensor.start()

        val device = adapter.getRemoteDevice("C0:FF:EE:00:00:01")
        // parseFromBytes is hidden API, so it is reached by reflection. The bytes form one
        // advertising structure: length 9 (the type byte plus the eight name bytes), type 0x09
        // (complete local name), then the name.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf(9, 0x09) + "WT901BLE".toByteArray()) as ScanRecord
        // single() also asserts that start registered exactly one scan callback.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, record, -55, SystemClock.elapsedRealtimeNanos()))
        // Advancing one scan round lets the sensor act on the result; if it did not connect, gatt
        // is still null and the !! fails.
        ShadowLooper.idleMainLooper(Wt901Sensor.SCAN_ROUND_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
        val gatt: BluetoothGatt = sensor.gatt!!

        // The sensor's GATT profile, then the stack's callbacks in order.
        val service = BluetoothGattService(Wt901Sensor.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        // The notify characteristic carries the CCCD, whose write confirmation is what the sensor
        // waits for before configuring.
        val notify = BluetoothGattCharacteristic(Wt901Sensor.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        val cccd = BluetoothGattDescriptor(Wt901Sensor.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE)
        notify.addDescriptor(cccd)
        val write = BluetoothGattCharacteristic(Wt901Sensor.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0)
        service.addCharacteristic(notify)
        service.addCharacteristic(write)
        // Only services added here appear after discoverServices, so onServicesDiscovered can find
        // the sensor's characteristics.
        shadowOf(gatt).addDiscoverableService(service)
        val cb = sensor.gattCallback
        cb.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        cb.onMtuChanged(gatt, 247, BluetoothGatt.GATT_SUCCESS)
        gatt.discoverServices()
        cb.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS)
        cb.onDescriptorWrite(gatt, cccd, BluetoothGatt.GATT_SUCCESS)
        // The shadow confirms each write, so the queued configuration drains to its last frame.
        ShadowLooper.idleMainLooper()

        // latestWrittenBytes holds only the most recent write, so this checks the final frame of
        // the queued configuration.
        assertEquals(listOf(0xFF, 0xAA, 0x00, 0x00, 0x00).map { it.toByte() }, shadowOf(gatt).latestWrittenBytes.toList())
        assertTrue(sensor.ready)
        assertEquals("streaming", statuses.last().status)

        // 0x55 0x61 packet: roll 90°, pitch -45°, yaw 180° (raw 16384, -8192, -32768).
        val packet = ByteArray(20).also { it[0] = 0x55; it[1] = 0x61 }
        // Each raw value goes little-endian into bytes 14+2n and 15+2n; 16384 (0x4000) gives 0x00
        // then 0x40. The expected angles are raw × 180 / 32768: 16384 → 90, −8192 → −45, −32768 →
        // −180.
        intArrayOf(16384, -8192, -32768).forEachIndexed { n, raw ->
            packet[14 + 2 * n] = raw.toByte(); packet[15 + 2 * n] = (raw shr 8).toByte()
        }
        cb.onCharacteristicChanged(gatt, notify, packet)
        // The decoded angles land in the shared SensorCache, not in a return value; the !! fails
        // if none were stored.
        val angles = SensorCache.angles!!
        assertEquals(90f, angles.x, 1e-3f)
        assertEquals(-45f, angles.y, 1e-3f)
        assertEquals(-180f, angles.z, 1e-3f)
        sensor.stop()
    }
}
