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
import android.os.Handler
import android.os.HandlerThread
import androidx.test.core.app.ApplicationProvider
import com.talsato.model.MeshCoreSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import stubs.MeshCoreRadioHost
import java.net.InetAddress
import java.time.Duration
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The MeshCore radio links against the radio stand-in, started the way ScannerViewModel starts them. */
@RunWith(RobolectricTestRunner::class)
class MeshCoreLinksTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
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
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
        val scanner = MeshCoreBleScanner(app)
        val link = MeshCoreBleLink(app)
        val adapter = scanner.bluetoothManager!!.adapter
        shadowOf(adapter).setEnabled(true)
        val lists = LinkedBlockingQueue<List<MeshCoreSignal>>()
        var autoSelectPending = false
        try {
            // ScannerViewModel.startMeshCoreBleScan, with autoSelectBluetoothDevice for a stored
            // address that is blank: once the first result has come, the first device listed is taken.
            scanner.onDevices = { devices ->
                if (autoSelectPending && !link.active) connectLikeTheViewModel(link, devices.first().address, lists)
            }
            scanner.devices.clear()
            scanner.error = null
            scanner.lastResultAt = 0L
            adapter.bluetoothLeScanner.startScan(MeshCoreBleScanner.scanFilters, ScanSettings.Builder().setScanMode(2).build(), scanner.scanCallback)
            scanner.scanning = true

            val far = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01").also { shadowOf(it).setName("MeshCore-far") }
            val near = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02").also { shadowOf(it).setName("MeshCore-near") }
            scanner.scanCallback.onScanResult(1, ScanResult(far, null, -85, 0L))
            runBlocking { scanner.awaitFirstResult() }
            autoSelectPending = true
            scanner.scanCallback.onScanResult(1, ScanResult(near, null, -52, 0L))
            assertEquals(listOf("AA:BB:CC:DD:EE:02", "AA:BB:CC:DD:EE:01"), scanner.devices.values.sortedWith(SignalComparator(6)).map { it.address })
            assertEquals("AA:BB:CC:DD:EE:02", link.address)

            // The radio: each write to RX is answered by the stand-in with one notification per frame.
            val bluetoothGatt = shadowOf(near).bluetoothGatts.single()
            val gatt = shadowOf(bluetoothGatt)
            val service = BluetoothGattService(BleTncLink.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            val rx = BluetoothGattCharacteristic(BleTncLink.WRITE_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
            val tx = BluetoothGattCharacteristic(BleTncLink.NOTIFY_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
            tx.addDescriptor(BluetoothGattDescriptor(BleTncLink.CCC_UUID, BluetoothGattDescriptor.PERMISSION_WRITE))
            service.addCharacteristic(rx)
            service.addCharacteristic(tx)
            gatt.addDiscoverableService(service)
            val callback = gatt.gattCallback
            var advertsLeft = true
            gatt.setGattCallback(object : BluetoothGattCallback() {
                override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = callback.onConnectionStateChange(g, status, newState)
                override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = callback.onMtuChanged(g, mtu, status)
                override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = callback.onServicesDiscovered(g, status)
                override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = callback.onDescriptorWrite(g, d, status)
                override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                    val frames = radio.reply(c.value, advertsLeft)
                    if (c.value[0].toInt() == 4) advertsLeft = false
                    frames.forEach { callback.onCharacteristicChanged(g, tx, it) }
                }
            })
            callback.onConnectionStateChange(bluetoothGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
            shadowOf(link.handler!!.looper).idleFor(Duration.ofMillis(300))

            // App start, then the contact request 300 ms later; the advert after the list asks again.
            repeat(2) {
                val contacts = lists.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no contact list")
                assertEquals(setOf("Hill repeater", "Walker", "Far room"), contacts.map { it.name }.toSet())
            }
            assertEquals(MeshCoreCensus(4, 1, 1, 2, 1), link.decoder.census)
        } finally {
            link.stop()
            scanner.stop()
        }
    }

    /** ScannerViewModel.connectMeshCoreBle's sequence. */
    private fun connectLikeTheViewModel(link: BleTncLink, address: String, lists: LinkedBlockingQueue<List<MeshCoreSignal>>) {
        link.onNodes = { lists.add(it) }
        link.onError = {}
        link.nodes.clear()
        link.decoder.reset()
        link.error = null
        link.address = address
        link.autoReconnect = true
        link.retryDelayMs = 2000L
        link.active = true
        val thread = HandlerThread("MeshCoreBle")
        thread.start()
        link.handlerThread = thread
        link.handler = Handler(thread.looper)
        link.connect()
    }

    @Test
    fun tcpLinkListsContactsNearestFirst() {
        thread(isDaemon = true) { runCatching { radio.serve(server) } }
        // ScannerViewModel.connectMeshCoreTcp's sequence.
        val link = MeshCoreLink()
        val lists = LinkedBlockingQueue<List<MeshCoreSignal>>()
        link.onPacket = { lists.add(it) }
        link.onStatus = {}
        link.autoReconnect = false
        link.nodes.clear()
        link.decoder.reset()
        link.error = null
        val generation = link.generation.incrementAndGet()
        link.active = true
        link.thread = Thread({ link.runSession("127.0.0.1", server.localPort, generation) }, "MeshCoreTcp").also { it.start() }
        try {
            // The advert after the list makes the link ask again, so the list arrives twice.
            repeat(2) {
                val contacts = lists.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no contact list")
                assertEquals(listOf("Hill repeater", "Walker", "Far room"), contacts.map { it.name })
                assertEquals("b1b2b3b4b5b6", contacts[0].nodeId)
                assertEquals(MeshCoreSignal.ADV_TYPE_REPEATER, contacts[0].advType)
                assertEquals(51.53, contacts[0].lat, 1e-6)
                assertEquals(listOf(0, 2, null), contacts.map { it.hopsAway })
            }
            assertEquals(MeshCoreCensus(4, 1, 1, 2, 1), link.decoder.census)
        } finally {
            link.stop()
        }
    }
}
