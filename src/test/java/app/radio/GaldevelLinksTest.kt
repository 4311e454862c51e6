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
import android.os.Handler
import android.os.HandlerThread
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

/** The Galdevel radio links against the radio stand-in, started the way ScannerViewModel starts them. */
@RunWith(RobolectricTestRunner::class)
class GaldevelLinksTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ServerSocket(0, 10, InetAddress.getLoopbackAddress())
    private val link = GaldevelTcpLink(app)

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

    /** ScannerViewModel.connectGaldevelTcp's sequence. */
    private fun connect(autoReconnect: Boolean, onNodes: (List<GaldevelSignal>) -> Unit, onStatus: (MeshWifiLinkStatus) -> Unit) {
        link.onPacket = onNodes
        link.onStatus = onStatus
        link.autoReconnect = autoReconnect
        link.nodes.clear()
        link.decoder.reset()
        link.error = null
        val generation = link.generation.incrementAndGet()
        link.active = true
        link.thread = Thread({ link.runSession("127.0.0.1", server.localPort, generation) }, "GaldevelTcp").also { it.start() }
    }

    private fun LinkedBlockingQueue<List<GaldevelSignal>>.awaitNodes(count: Int): List<GaldevelSignal> {
        while (true) {
            val nodes = poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no node list")
            if (nodes.size == count && link.decoder.census.seen > 0) return nodes
        }
    }

    @Test
    fun tcpLinkListsRecentPositionedNodes() {
        thread(isDaemon = true) { runCatching { radio.serve(server) } }
        val lists = LinkedBlockingQueue<List<GaldevelSignal>>()
        connect(false, { lists.add(it) }, {})

        val nodes = lists.awaitNodes(2)
        assertEquals(listOf("!000000c9", "!000000ca"), nodes.map { it.nodeId })
        assertEquals("Ridge relay", nodes[0].longName)
        assertEquals(51.52, nodes[0].lat, 1e-6)
        assertEquals(112, nodes[0].altitudeMeters)
        assertEquals(1, nodes[0].hopsAway)
        assertEquals(MeshCensus(5, 0, 2), link.decoder.census)
    }

    @Test
    fun usbLinkListsNodesFromTheSerialRadio() {
        // A CDC-ACM radio (VID 303a, PID 1001): control interface plus a data interface with
        // 64-byte bulk endpoints.
        val data = UsbInterface(1, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0)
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
        shadowOf(usbManager).addOrUpdateUsbDevice(device, true)

        // ScannerViewModel.connectUsb's sequence.
        val usb = UsbRadioConnection(app)
        val lists = LinkedBlockingQueue<List<GaldevelSignal>>()
        try {
            val found = UsbRadioConnection.findDevice(usb.context.getSystemService("usb") as UsbManager)
            assertEquals(device, found?.device)
            usb.start { lists.add(it) }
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
                            while (pending.size() % 64 != 0) pending.write('\n'.code)
                            pending.toByteArray().toList().chunked(64).forEach { wire.writeIncomingData(it.toByteArray()) }
                            pending.reset()
                        }
                    })
                }
            }
            while (true) {
                val nodes = lists.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no node list")
                if (usb.decoder.census.seen == 0 || nodes.size < 2) continue
                assertEquals(listOf("!000000c9", "!000000ca"), nodes.map { it.nodeId })
                assertEquals(-3.5f, nodes[1].snr)
                break
            }
        } finally {
            usb.stop()
        }
    }

    @Test
    fun bleLinkReadsNodesUntilTheRadioIsDrained() {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT")
        val ble = GaldevelBleLink(app)
        val device = ble.bluetoothManager!!.adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        val lists = LinkedBlockingQueue<List<GaldevelSignal>>()
        val statuses = mutableListOf<String>()
        try {
            // ScannerViewModel.connectGaldevelBle's sequence.
            assertEquals(true, ble.hasPermission())
            ble.onPacket = {}
            ble.onNodes = { lists.add(it) }
            ble.onStatus = { statuses += it }
            ble.nodes.clear()
            ble.decoder.reset()
            ble.error = null
            ble.servicesReady = false
            ble.active = true
            val thread = HandlerThread("GaldevelBle")
            thread.start()
            ble.handlerThread = thread
            ble.handler = Handler(thread.looper)
            ble.gatt = device.connectGatt(ble.context, false, ble.gattCallback, 2)
            ble.handler?.postDelayed(ble.connectTimeout, 15000L)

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
            val gatt = shadowOf(ble.gatt)
            gatt.addDiscoverableService(service)
            val link = ble.gattCallback
            val queued = ArrayDeque<ByteArray>()
            gatt.setGattCallback(object : BluetoothGattCallback() {
                override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = link.onConnectionStateChange(g, status, newState)
                override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = link.onMtuChanged(g, mtu, status)
                override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = link.onServicesDiscovered(g, status)
                override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = link.onDescriptorWrite(g, d, status)
                override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                    queued.addAll(radio.reply(c.value, queued.isEmpty()))
                    link.onCharacteristicWrite(g, c, status)
                }
                override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
                    link.onCharacteristicRead(g, c, queued.removeFirstOrNull() ?: ByteArray(0), status)
            })
            link.onConnectionStateChange(ble.gatt!!, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

            assertEquals(listOf("connected"), statuses)
            assertEquals(true, ble.servicesReady)
            val nodes = generateSequence { lists.poll() }.last()
            assertEquals(listOf("!000000c9", "!000000ca"), nodes.map { it.nodeId })
            assertEquals(MeshCensus(5, 0, 2), ble.decoder.census)
        } finally {
            ble.stop()
        }
    }

    @Test
    fun mdnsDiscoveryReportsResolvedRadios() {
        // ScannerViewModel.startGaldevelDiscovery's sequence.
        val discovery = NsdDiscoveryManager(app)
        val found = mutableListOf<Triple<String, String, Int>>()
        val lost = mutableListOf<String>()
        val listener = NsdDiscoveryListener(discovery, { name, ip, port -> found += Triple(name, ip, port) }, { lost += it })
        discovery.nsdManager.discoverServices("_galdevel._tcp", 1, listener)
        discovery.listener = listener

        val nsd = shadowOf(discovery.nsdManager)
        val registered = nsd.getDiscoveryListeners("_galdevel._tcp")!!.single()
        val service = NsdServiceInfo().apply { serviceName = "Ridge relay"; serviceType = "_galdevel._tcp." }
        registered.onServiceFound(service)
        registered.onServiceFound(service)
        // A port of 0 falls back to 4403 and the IPv4 address wins over a link-local one.
        nsd.getResolveListeners(service)!!.single().onServiceResolved(NsdServiceInfo().apply {
            serviceName = "Ridge relay"
            hostAddresses = listOf(InetAddress.getByName("fe80::1"), InetAddress.getByName("192.168.4.1"))
            port = 0
        })
        registered.onServiceLost(service)

        assertEquals(listOf(Triple("Ridge relay", "192.168.4.1", 4403)), found)
        assertEquals(listOf("Ridge relay"), lost)
        discovery.stop()
        assertEquals(null, discovery.listener)
    }

    @Test
    fun lostLinkReportsRetryingAndReconnects() {
        val lists = LinkedBlockingQueue<List<GaldevelSignal>>()
        val statuses = LinkedBlockingQueue<MeshWifiLinkStatus>()
        connect(true, { lists.add(it) }, { statuses.add(it) })
        val first = server.accept()
        thread(isDaemon = true) { runCatching { radio.handle(first.inputStream, first.outputStream) } }
        lists.awaitNodes(2)

        first.close()
        lists.clear()
        thread(isDaemon = true) { runCatching { radio.serve(server) } }
        val seen = mutableListOf<ConnectionState>()
        while (seen.count { it == ConnectionState.CONNECTED } < 2) {
            seen += (statuses.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("statuses so far: $seen")).state
        }
        assertEquals(
            listOf(ConnectionState.CONNECTING, ConnectionState.CONNECTED, ConnectionState.RETRYING, ConnectionState.CONNECTING, ConnectionState.CONNECTED),
            seen,
        )
        assertEquals(2, lists.awaitNodes(2).size)
    }
}
