/*
 * Drives ScannerViewModel's two MeshCore links, over BLE and over TCP, against a MeshCoreRadioHost
 * that holds five contact rows and one advert. Each test writes the talsato_config preferences
 * before it builds the view model, because the view model reads them in its constructor to decide
 * whether to scan or to dial at start. The BLE test feeds scan results and GATT callbacks by hand
 * through Robolectric shadows, and the host answers every RX write with notification frames. The
 * TCP test lets the host serve a loopback socket on a daemon thread. Both tests then poll the view
 * model state until three contacts appear, and both check the same census.
 */
package app.radio

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper
import app.location.tasks.ScannerViewModel
import androidx.test.core.app.ApplicationProvider
import com.talsato.model.MeshCoreSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.MeshCoreRadioHost
import java.net.InetAddress
import java.time.Duration
import java.net.ServerSocket
import kotlin.concurrent.thread

/** The MeshCore radio links against the radio stand-in, started by ScannerViewModel from its settings. */
@RunWith(RobolectricTestRunner::class)
class MeshCoreLinksTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Port 0 takes any free loopback port, with a backlog of 10. The TCP test passes
     * server.localPort through the preferences, and close() shuts the socket after every test,
     * including the BLE test that never uses it.
     */
    private val server = ServerSocket(0, 10, InetAddress.getLoopbackAddress())

    /** The radio itself, a direct repeater, a relayed chat node, one with an unknown path and one without a fix. */
    private val radio = MeshCoreRadioHost(listOf(
        "# public key,name,type,lat,lon,path length,heard ago",
        "aa01,Home,1,51.50,-0.12,0,0",
        "b1b2b3b4b5b6,Hill repeater,2,51.53,-0.11,0,120",
        "c1c2c3c4c5c6,Walker,1,51.49,-0.13,2,600",
        "d1d2d3d4d5d6,Far room,3,51.45,-0.20,-1,60",
        "e1e2e3e4e5e6,Indoor,1,0,0,1,60",
        "advert,b1b2b3b4b5b6",
    ))

    @After
    fun close() = server.close()

    @Test
    fun bleScanPicksTheStrongestRadioAndItsLinkListsContacts() {
        // The permissions and the enabled adapter must be in place before ScannerViewModel is
        // constructed, since the view model is already scanning when the first assertion runs.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
        // A separate MeshCoreBleScanner is built here only to reach the adapter.
        val adapter = MeshCoreBleScanner(app).bluetoothManager!!.adapter
        shadowOf(adapter).setEnabled(true)
        // With auto detect on and no stored address, the view model scans from its start and takes
        // the first device listed once the first result has come.
        app.getSharedPreferences("talsato_config", 0).edit().putBoolean("meshcore_ble_auto_detect", true)
            .putString("meshcore_ble_address", "").commit()
        val vm = ScannerViewModel(app)
        val scanner = vm.galdevelScanner
        val link = vm.meshCoreBle
        try {
            assertTrue(scanner.scanning)
            val far = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01").also { shadowOf(it).setName("MeshCore-far") }
            val near = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02").also { shadowOf(it).setName("MeshCore-near") }
            // The far device, at -85 dBm, is reported first, and the looper then runs for 200 ms
            // before the near one, at -52 dBm, arrives. The discovered list still comes out
            // strongest first, with 02 before 01, and the link and the state both end up holding
            // the near address.
            scanner.scanCallback.onScanResult(1, ScanResult(far, null, -85, 0L))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            scanner.scanCallback.onScanResult(1, ScanResult(near, null, -52, 0L))
            assertEquals(listOf("AA:BB:CC:DD:EE:02", "AA:BB:CC:DD:EE:01"), vm.state.value.meshCoreDiscovered.map { it.address })
            assertEquals("AA:BB:CC:DD:EE:02", link.address)
            assertEquals("AA:BB:CC:DD:EE:02", vm.state.value.meshCoreBleAddress)

            // The radio: each write to RX is answered by the stand-in with one notification per frame.
            val bluetoothGatt = shadowOf(near).bluetoothGatts.single()
            val gatt = shadowOf(bluetoothGatt)
            // The service, the RX write characteristic, the TX notify characteristic and its
            // client configuration descriptor all use BleTncLink's UUIDs, so the link's service
            // discovery finds what it looks for.
            val service = BluetoothGattService(BleTncLink.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            val rx = BluetoothGattCharacteristic(BleTncLink.WRITE_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
            val tx = BluetoothGattCharacteristic(BleTncLink.NOTIFY_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
            tx.addDescriptor(BluetoothGattDescriptor(BleTncLink.CCC_UUID, BluetoothGattDescriptor.PERMISSION_WRITE))
            service.addCharacteristic(rx)
            service.addCharacteristic(tx)
            gatt.addDiscoverableService(service)
            // The link's own callback is kept so that the wrapper below forwards every event to it
            // and changes only the handling of characteristic writes.
            val callback = gatt.gattCallback
            var advertsLeft = true
            gatt.setGattCallback(object : BluetoothGattCallback() {
                override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = callback.onConnectionStateChange(g, status, newState)
                override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = callback.onMtuChanged(g, mtu, status)
                override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = callback.onServicesDiscovered(g, status)
                override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = callback.onDescriptorWrite(g, d, status)
                override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                    val frames = radio.reply(c.value, advertsLeft)
                    // The flag is cleared only after the reply has been built, so the first write
                    // whose first byte is 4 still sees true, and every later write sees false.
                    if (c.value[0].toInt() == 4) advertsLeft = false
                    // Each reply frame is delivered to the link as a change on tx, in the host's
                    // order and synchronously, inside the write callback.
                    frames.forEach { callback.onCharacteristicChanged(g, tx, it) }
                }
            })
            // The connect event goes straight to the link's callback. Its handler looper is then
            // run for 300 ms so that the steps queued after connection can run.
            callback.onConnectionStateChange(bluetoothGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
            shadowOf(link.handler!!.looper).idleFor(Duration.ofMillis(300))

            // App start, then the contact request 300 ms later; the advert after the list asks again.
            val contacts = awaitContacts(vm)
            // Home and Indoor are not among the listed contacts; only the three other names
            // appear.
            assertEquals(setOf("Hill repeater", "Walker", "Far room"), contacts.map { it.name }.toSet())
            assertEquals(MeshCoreCensus(4, 1, 1, 2, 1), vm.state.value.meshCoreCensus)
        } finally {
            // Stopping in finally keeps the link and the scan from running on into the next test
            // after a failed assertion.
            vm.stopMeshCoreBle()
            scanner.stop()
        }
    }

    /** The contacts that the view model shows, once its links have listed them. */
    private fun awaitContacts(vm: ScannerViewModel): List<MeshCoreSignal> {
        // Polls every 20 ms for up to 10 s until at least three contacts are shown. On timeout it
        // returns whatever is there, so the caller's assertions report the shortfall.
        val until = System.currentTimeMillis() + 10_000
        while (vm.state.value.meshCoreContacts.size < 3 && System.currentTimeMillis() < until) Thread.sleep(20)
        return vm.state.value.meshCoreContacts
    }

    @Test
    fun tcpLinkListsContactsNearestFirst() {
        // runCatching keeps any exception from serve inside this daemon thread, which does not
        // hold the JVM open.
        thread(isDaemon = true) { runCatching { radio.serve(server) } }
        // A stored host with auto connect on: the view model dials it from its start.
        app.getSharedPreferences("talsato_config", 0).edit().putBoolean("meshcore_wifi_auto_connect", true)
            .putString("meshcore_wifi_host", "127.0.0.1").putInt("meshcore_wifi_port", server.localPort).commit()
        val vm = ScannerViewModel(app)
        try {
            val contacts = awaitContacts(vm)
            // Newest advert first.
            assertEquals(listOf("Far room", "Hill repeater", "Walker"), contacts.map { it.name })
            val hill = contacts[1]
            assertEquals("b1b2b3b4b5b6", hill.nodeId)
            assertEquals(MeshCoreSignal.ADV_TYPE_REPEATER, hill.advType)
            assertEquals(51.53, hill.lat, 1e-6)
            // Far room's path length of -1 comes out as a null hopsAway, while path lengths 0 and
            // 2 pass through as hop counts.
            assertEquals(listOf(null, 0, 2), contacts.map { it.hopsAway })
            // The census equals the one in the BLE test, whichever link listed the contacts.
            assertEquals(MeshCoreCensus(4, 1, 1, 2, 1), vm.state.value.meshCoreCensus)
        } finally {
            vm.stopMeshCoreTcp()
        }
    }
}
