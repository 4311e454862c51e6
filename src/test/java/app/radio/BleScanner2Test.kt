/*
 * Tests that BleScanner2 separates Remote ID broadcasts from ordinary devices. Two adverts are fed
 * straight into the callback that startScanning registers with the shadow LE scanner. The Remote
 * ID advert must land in RemoteIdCache, and the named device must reach the listener. Permissions,
 * an enabled adapter and RemoteIdCache.setListening(true) are set before the scanner starts.
 * stopScanning must then remove the registered callback.
 */
package app.radio

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.talsato.model.BluetoothSignal
import com.talsato.model.RemoteIdTransport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleScanner2Test {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a ScanResult from raw advertising bytes through the platform's hidden
     * ScanRecord.parseFromBytes, so the scanner sees the record exactly as it is parsed from air.
     * The name is set on the shadow device, because the ScanResult carries the device rather than
     * a name of its own.
     */
    private fun advert(address: String, rssi: Int, record: ByteArray, name: String? = null): ScanResult {
        val device = app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        val parsed = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, record) as ScanRecord
        return ScanResult(device, parsed, rssi, SystemClock.elapsedRealtimeNanos())
    }

    @Test
    fun startedScanCachesDevicesAndTakesRemoteIdAdvertsAside() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setState(android.bluetooth.BluetoothAdapter.STATE_ON)
        RemoteIdCache.setListening(true)
        val scanner = BleScanner2(app)
        var devices: List<BluetoothSignal>? = null
        assertTrue(scanner.startScanning { devices = it })
        val le = shadowOf(adapter.bluetoothLeScanner)
        val callback = le.scanCallbacks.single()

        // Service data on 0xFFFA: app code 0x0D, counter, Location message at 51.5 N 0.1 W.
        val location = ByteArray(25).also {
            it[0] = 0x12; it[1] = 0x20
            intArrayOf(515_000_000, -1_000_000).forEachIndexed { n, v ->
                for (k in 0..3) it[5 + 4 * n + k] = (v shr (8 * k)).toByte()
            }
        }
        // The first byte is the AD length, 30. It counts the 0x16 type byte, the two UUID bytes,
        // the app code, the counter and the 25-byte message: 1 + 2 + 1 + 1 + 25 = 30.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert("AA:BB:CC:00:00:01", -80,
            byteArrayOf(30, 0x16, 0xFA.toByte(), 0xFF.toByte(), 0x0D, 1) + location))
        // 0x09 is the complete local name type; the length 5 counts that type byte plus the four
        // characters of Buds.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert("AA:BB:CC:00:00:02", -60, byteArrayOf(5, 0x09) + "Buds".toByteArray(), "Buds"))

        assertEquals(listOf("Buds"), devices!!.map { it.displayName })
        // The cache keys the drone by a B: prefix and the upper-case address, yet isKnown below is
        // asked with the lower-case form and must still match.
        val drone = RemoteIdCache.signals["B:AA:BB:CC:00:00:01"]!!
        assertEquals(RemoteIdTransport.BLE, drone.transport)
        assertEquals(51.5, drone.lat, 1e-9)
        assertEquals(-0.1, drone.lon, 1e-9)
        assertTrue(RemoteIdCache.isKnown("aa:bb:cc:00:00:01"))
        scanner.stopScanning()
        assertTrue(le.scanCallbacks.isEmpty())
    }
}
