package app.radio

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.hardware.usb.IUsbSerialReader
import android.net.nsd.NsdServiceInfo
import app.location.tasks.MeshWifiDevice
import app.location.tasks.ScannerViewModel
import androidx.test.core.app.ApplicationProvider
import com.talsato.model.GaldevelSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.GaldevelRadioHost
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The Galdevel radio links against the radio stand-in, started by ScannerViewModel. */
@RunWith(RobolectricTestRunner::class)
class GaldevelLinksTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Port 0 takes any free loopback port, with a backlog of 10; the tests hand localPort to the
     * view model.
     */
    private val server = ServerSocket(0, 10, InetAddress.getLoopbackAddress())
    /**
     * Lazy, so the view model is first built when a test or close uses it. link reads galdevelTcp
     * from it on every access.
     */
    private val vm by lazy { ScannerViewModel(app) }
    private val link get() = vm.galdevelTcp

    /** The radio itself, two positioned RF nodes, one heard too long ago, one via MQTT-less without position. */
    private val radio = GaldevelRadioHost(listOf(
        "# num,id,long name,short name,lat,lon,alt,snr,hops,heard ago",
        "100,!00000064,Base,BS,51.50,-0.12,20,0,0,0",
        "201,!000000c9,Ridge relay,RR,51.52,-0.10,112,6.25,1,60",
        "202,!000000ca,Harbour,HB,51.48,-0.14,5,-3.5,2,300",
        "203,!000000cb,Old node,ON,51.40,-0.20,0,1,3,7200",
        "204,!000000cc,No fix,NF,0,0,0,1,1,60",
    ))

    @After
    fun close() {
        link.stop()
        server.close()
    }

    /** The nodes that the view model lists, once [count] have come with the radio's node database. */
    private fun awaitNodes(count: Int): List<GaldevelSignal> {
        // Polls every 20 ms for up to 10 s. On timeout, the failure shows the nodes listed so far.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            val s = vm.state.value
            if (s.localMeshNodes.size == count && s.meshCensus.seen > 0) return s.localMeshNodes
            Thread.sleep(20)
        }
        throw AssertionError("nodes so far: " + vm.state.value.localMeshNodes)
    }

    @Test
    fun tcpLinkListsRecentPositionedNodes() {
        thread(isDaemon = true) { runCatching { radio.serve(server) } }
        vm.connectGaldevelTcp("127.0.0.1", server.localPort, false)

        val nodes = awaitNodes(2)
        assertEquals(listOf("!000000c9", "!000000ca"), nodes.map { it.nodeId })
        assertEquals("Ridge relay", nodes[0].longName)
        assertEquals(51.52, nodes[0].lat, 1e-6)
        assertEquals(112, nodes[0].altitudeMeters)
        assertEquals(1, nodes[0].hopsAway)
        // The census holds the five table entries and the two nodes listed.
        assertEquals(MeshCensus(5, 0, 2), vm.state.value.meshCensus)
    }

    @Test
    fun usbLinkListsNodesFromTheSerialRadio() {
        // Registers the serial radio, with permission granted, before connectUsb looks for it.
        attachSerialRadio(app)

        val usb = vm.usbConnection
        try {
            vm.connectUsb()
            assertEquals(true, vm.state.value.isMeshScanning)
            assertEquals(null, usb.lastError)

            // The radio reads what the app writes and answers on the bulk IN endpoint; its output is
            // padded to whole 64-byte packets with newlines, which the app reads as log text.
            val wire = shadowOf(ReflectionHelpers.getField<UsbDeviceConnection>(usb.port, "connection"))
            thread(isDaemon = true) {
                runCatching {
                    radio.handle(wire.outgoingDataStream, object : OutputStream() {
                        val pending = java.io.ByteArrayOutputStream()
                        override fun write(b: Int) = pending.write(b)
                        override fun flush() {
                            // Example: a 100-byte reply is padded with 28 newlines to 128 bytes
                            // and delivered as two 64-byte packets.
                            while (pending.size() % 64 != 0) pending.write('\n'.code)
                            pending.toByteArray().toList().chunked(64).forEach { wire.writeIncomingData(it.toByteArray()) }
                            pending.reset()
                        }
                    })
                }
            }
            val nodes = awaitNodes(2)
            assertEquals(listOf("!000000c9", "!000000ca"), nodes.map { it.nodeId })
            // The SNR of -3.5 comes from the Harbour row of the table.
            assertEquals(-3.5f, nodes[1].snr)
        } finally {
            usb.stop()
        }
    }

    @Test
    fun bleLinkReadsNodesUntilTheRadioIsDrained() {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT")
        val ble = vm.galdevelBle
        try {
            vm.connectGaldevelBle("AA:BB:CC:DD:EE:01")
            assertEquals(true, vm.state.value.isMeshBleConnecting)

            // The radio's GATT service; a ToRadio write queues the stand-in's answer, and each read
            // of FromRadio takes the next message, empty once all are read.
            val service = BluetoothGattService(GaldevelBleLink.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(BluetoothGattCharacteristic(GaldevelBleLink.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            service.addCharacteristic(BluetoothGattCharacteristic(GaldevelBleLink.READ_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ).apply { setValue(ByteArray(0)) })
            service.addCharacteristic(BluetoothGattCharacteristic(GaldevelBleLink.FROM_NUM_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ).apply {
                addDescriptor(BluetoothGattDescriptor(GaldevelBleLink.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE))
            })
            // ble.gatt is the shadowed connection opened by connectGaldevelBle; the service is
            // added so that discovery finds it.
            val gatt = shadowOf(ble.gatt)
            gatt.addDiscoverableService(service)
            val link = ble.gattCallback
            val queued = ArrayDeque<ByteArray>()
            // Wraps the link's own callback so that each event is passed on, with the write and
            // read hooks acting as the radio.
            gatt.setGattCallback(object : BluetoothGattCallback() {
                override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = link.onConnectionStateChange(g, status, newState)
                override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = link.onMtuChanged(g, mtu, status)
                override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = link.onServicesDiscovered(g, status)
                override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = link.onDescriptorWrite(g, d, status)
                override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                    // Replies are queued before the link hears that the write succeeded, so its
                    // next FromRadio read finds them.
                    queued.addAll(radio.reply(c.value, queued.isEmpty()))
                    link.onCharacteristicWrite(g, c, status)
                }
                override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
                    link.onCharacteristicRead(g, c, queued.removeFirstOrNull() ?: ByteArray(0), status)
            })
            // Reporting the connection by hand starts the link's handshake through the wrapper
            // above.
            link.onConnectionStateChange(ble.gatt!!, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

            assertEquals(true, vm.state.value.isMeshBleConnected)
            assertEquals(false, vm.state.value.isMeshBleConnecting)
            assertEquals(listOf("!000000c9", "!000000ca"), awaitNodes(2).map { it.nodeId })
            assertEquals(MeshCensus(5, 0, 2), vm.state.value.meshCensus)
        } finally {
            ble.stop()
        }
    }

    @Test
    fun mdnsDiscoveryReportsResolvedRadios() {
        vm.startGaldevelDiscovery()
        val discovery = vm.nsdDiscoveryManager

        val nsd = shadowOf(discovery.nsdManager)
        // The view model browses the _galdevel._tcp type; exactly one listener must be registered
        // for it.
        val registered = nsd.getDiscoveryListeners("_galdevel._tcp")!!.single()
        val service = NsdServiceInfo().apply { serviceName = "Ridge relay"; serviceType = "_galdevel._tcp." }
        registered.onServiceFound(service)
        // The second find of the same service must not add a second entry. One resolve listener
        // and one listed device are expected.
        registered.onServiceFound(service)
        // A port of 0 falls back to 4403 and the IPv4 address wins over a link-local one.
        nsd.getResolveListeners(service)!!.single().onServiceResolved(NsdServiceInfo().apply {
            serviceName = "Ridge relay"
            hostAddresses = listOf(InetAddress.getByName("fe80::1"), InetAddress.getByName("192.168.4.1"))
            port = 0
        })
        assertEquals(listOf(MeshWifiDevice("Ridge relay", "192.168.4.1", 4403)), vm.state.value.meshWifiDiscovered)
        registered.onServiceLost(service)
        assertEquals(emptyList<MeshWifiDevice>(), vm.state.value.meshWifiDiscovered)
        // Stopping discovery must clear the listener reference.
        discovery.stop()
        assertEquals(null, discovery.listener)
    }

    @Test
    fun lostLinkReportsRetryingAndReconnects() {
        // Each link state that the view model shows, collected on the link's own thread so none is missed.
        val statuses = LinkedBlockingQueue<ConnectionState>()
        // Unconfined runs the collector on the thread that sets the state, so no state is skipped
        // between emissions. drop(1) leaves out the state that is current when collection starts.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { vm.state.map { it.meshWifiLink.state }.distinctUntilChanged().drop(1).collect { statuses.add(it) } }
        vm.connectGaldevelTcp("127.0.0.1", server.localPort, true)
        // The first connection is accepted here, not by serve, so the test holds its socket and
        // can close it.
        val first = server.accept()
        thread(isDaemon = true) { runCatching { radio.handle(first.inputStream, first.outputStream) } }
        awaitNodes(2)

        // Closing the radio's end drops the link, and serve then accepts the reconnect.
        first.close()
        thread(isDaemon = true) { runCatching { radio.serve(server) } }
        val seen = mutableListOf<ConnectionState>()
        // Collects states until CONNECTED has been seen twice, once per connection, waiting at
        // most 10 s for each.
        while (seen.count { it == ConnectionState.CONNECTED } < 2) {
            seen += (statuses.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("statuses so far: $seen"))
        }
        assertEquals(
            listOf(ConnectionState.CONNECTING, ConnectionState.CONNECTED, ConnectionState.RETRYING, ConnectionState.CONNECTING, ConnectionState.CONNECTED),
            seen,
        )
        watch.cancel()
        // The nodes must be listed again after the reconnect.
        assertEquals(2, awaitNodes(2).size)
    }
}

/** Attaches a CDC-ACM radio (VID 303a, PID 1001) with USB permission granted. */
internal fun attachSerialRadio(app: Application) {
    // A CDC-ACM radio (VID 303a, PID 1001): control interface plus a data interface with
    // 64-byte bulk endpoints.
    val data = UsbInterface(1, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0)
    // Endpoint 0x81 has the IN direction bit set and 0x01 is OUT. Both are bulk with 64-byte
    // packets, matching the padding in the USB test.
    data.setEndpoints(arrayOf(
        UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
        UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
    ))
    val control = UsbInterface(0, 0, "control", UsbConstants.USB_CLASS_COMM, 2, 1).apply { setEndpoints(arrayOf()) }
    val configuration = UsbConfiguration(1, "serial", 0x80, 50).apply { setInterfaces(arrayOf(control, data)) }
    val device = UsbDevice.Builder("/dev/bus/usb/001/002", 0x303a, 0x1001, 0, 0, 0, "maker", "radio", "1.0",
        arrayOf(configuration), "1", false, false, false, false, false)
        .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "1" })
    val usbManager = app.getSystemService(Context.USB_SERVICE) as UsbManager
    // The true flag grants the app USB permission for this device.
    shadowOf(usbManager).addOrUpdateUsbDevice(device, true)
}
