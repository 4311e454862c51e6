/*
 * Drives ScannerViewModel's APRS paths end to end. For the SDR path, an AX.25 packet is
 * AFSK-modulated into FM I/Q and served over rtl_tcp. For the TNC path, KISS-framed packets arrive
 * through Robolectric's Bluetooth shadows, over classic SPP and over BLE notifications. Each test
 * starts the view model's link, waits through awaitStations for stations to appear in its state,
 * then stops the link. The companion builds the AX.25, KISS and AFSK bytes the tests feed in.
 */
package app.radio

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.sdr.StandInServer
import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import com.talsato.scanner.aprs.AprsDemod
import java.util.UUID
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AprsStationsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun stationsFromAfskPacketsInRtlTcpIq() {
        val iq = afskIq(ax25("N0CALL-9", "APRS", "!4903.50N/07201.75W>Test"))
        // The samples are served at the demodulator's rate, tuned to the EU frequency that the
        // stored region selects.
        StandInServer(iq, AprsDemod.SAMPLE_RATE, AprsRegion.EU.frequencyHz).use { server ->
            app.getSharedPreferences("talsato_config", 0).edit().putString("aprs_sdr_region", AprsRegion.EU.code)
                .putString("rtl_host", "127.0.0.1").putInt("rtl_port", server.port).apply()
            // Adds a package by this name to the shadow package manager before startAprsSdr.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "marto.rtl_tcp_andro" })
            val vm = ScannerViewModel(app)
            vm.startAprsSdr()
            try {
                val station = awaitStations(vm) { it.aprsSdrStations }.single()
                assertEquals("N0CALL-9", station.callsign)
                assertEquals(49.058333, station.lat, 1e-5)
                assertEquals(-72.029167, station.lon, 1e-5)
                assertEquals('>', station.symbol)
                assertEquals(setOf(AprsSource.SDR), station.sources)
                // The last packet is kept in TNC2 text form: source>destination:information.
                assertEquals("N0CALL-9>APRS:!4903.50N/07201.75W>Test", vm.aprsSdr.lastPacket)
                // The bursts and the peak SNR that the SDR page shows.
                val s = vm.state.value
                // At least one burst must be seen, with no frame failing its CRC. The burst count
                // is the failure message.
                assertTrue("${s.aprsSdrBursts} bursts", s.aprsSdrBursts >= 1L && s.aprsSdrFramesBadCrc == 0L)
                assertTrue("${s.aprsSdrPeakSnrDb} dB", s.aprsSdrPeakSnrDb > 5.0)
            } finally {
                vm.stopAprsSdr()
            }
        }
    }

    /** The stations that [stations] picks from the view model's state, once there are any. */
    private fun awaitStations(vm: ScannerViewModel, stations: (SignalUiState) -> List<AprsSignal>): List<AprsSignal> {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls up to 10 s and returns the list even if it is empty, so callers then fail on
        // single() or the size check.
        while (stations(vm.state.value).isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return stations(vm.state.value)
    }

    @Test
    fun stationsFromKissTncOverBluetooth() {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT")
        // A Mic-E report carries its latitude in the destination field, here 332UVT. The decoded
        // position is checked below.
        val micE = kiss(ax25("K7ABC", "332UVT", "'(#fl\u001c\u001c>/Mic-E"))
        val position = kiss(ax25("N0CALL-9", "APRS", "!4903.50N/07201.75W>Test"))
        // Frames share their FENDs, and the second one is split across two reads.
        val stream = micE + position.copyOfRange(1, position.size)
        // The first write ends 10 bytes into the second frame, after its command byte and 9
        // address bytes. Only K7ABC can be complete at that point.
        val split = micE.size + 10
        val vm = ScannerViewModel(app)
        vm.connectAprsTnc("00:11:22:33:44:55", TncTransport.SPP)
        val device = vm.aprsTnc.bluetoothManager!!.adapter.getRemoteDevice("00:11:22:33:44:55")
        try {
            // The UUID is the Serial Port Profile's. The test expects the view model to read the
            // bytes written to this socket's feeder.
            val tnc = shadowOf(device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")))
            tnc.inputStreamFeeder.write(stream, 0, split)
            assertEquals(listOf("K7ABC"), awaitStations(vm) { it.aprsTncStations }.map { it.callsign })
            tnc.inputStreamFeeder.write(stream, split, stream.size - split)
            // Waits for the second station, which can arrive only after the remaining bytes.
            val stations = awaitStations(vm) { it.aprsTncStations.takeIf { list -> list.size == 2 }.orEmpty() }.associateBy { it.callsign }
            assertEquals(33.427333, stations.getValue("K7ABC").lat, 1e-5)
            assertEquals(-112.129, stations.getValue("K7ABC").lon, 1e-5)
            // The symbol is checked as a pair with its table: '>' from the '/' table.
            assertEquals('>' to '/', stations.getValue("K7ABC").let { it.symbol to it.symbolTable })
            assertEquals(49.058333, stations.getValue("N0CALL-9").lat, 1e-5)
            assertEquals(setOf(AprsSource.TNC), stations.getValue("N0CALL-9").sources)
            // Every station must also be listed among the packets.
            assertEquals(stations.keys, vm.state.value.aprsPackets.map { it.callsign }.toSet())
            assertEquals(true, vm.state.value.isAprsScanning)
        } finally {
            vm.stopAprsTnc()
        }
    }

    @Test
    fun aMalformedStoredTncAddressIsToldAtStart() {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT")
        // 00-11-22 is not a Bluetooth address. With auto-connect on, the view model tries it while
        // being constructed.
        app.getSharedPreferences("talsato_config", 0).edit().putString("aprs_tnc_address", "00-11-22")
            .putBoolean("aprs_auto_connect", true).apply()
        val vm = ScannerViewModel(app)
        // The error is already in state right after the constructor, and scanning is left off.
        assertEquals("Device not found: 00-11-22", vm.state.value.aprsTncError)
        assertEquals(false, vm.state.value.isAprsScanning)
    }

    @Test
    fun stationsFromBleKissTnc() {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT")
        val vm = ScannerViewModel(app)
        vm.connectAprsTnc("00:11:22:33:44:66", TncTransport.BLE)
        val ble = vm.aprsTnc.bleLink
        val device = ble.bluetoothManager!!.adapter.getRemoteDevice("00:11:22:33:44:66")
        // gatt exists once connectAprsTnc has started the BLE connection, so the test can attach
        // services to it.
        val gatt = ble.gatt!!
        try {
            // The TNC's FFE0 service, its FFE1 characteristic and the CCCD that turns notifications on.
            val data = BluetoothGattCharacteristic(BleTncSession.DATA_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            data.addDescriptor(BluetoothGattDescriptor(BleTncSession.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE))
            val service = BluetoothGattService(BleTncSession.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(data)
            // Makes the service visible to discovery and lets notifications on the data
            // characteristic be enabled.
            shadowOf(gatt).addDiscoverableService(service)
            shadowOf(gatt).allowCharacteristicNotification(data)
            // Reports the link as connected before any data is delivered.
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
            // Delivers one KISS frame as a notification on the data characteristic.
            ble.gattCallback.onCharacteristicChanged(gatt, data, kiss(ax25("N0CALL-9", "APRS", "!4903.50N/07201.75W>Test")))
            assertEquals(-72.029167, awaitStations(vm) { it.aprsTncStations }.single().lon, 1e-5)
            assertEquals(true, vm.state.value.isAprsScanning)
        } finally {
            vm.stopAprsTnc()
        }
    }

    internal companion object {
        /** An AX.25 UI frame (no FCS) from [source] to [dest] carrying [info]. */
        fun ax25(source: String, dest: String, info: String): ByteArray {
            // A callsign goes in as six space-padded characters, each shifted left one bit, then
            // an SSID byte. That byte is 0x60, the SSID in bits 1 to 4, and bit 0 set on the last
            // address. N0CALL-9 as source gives 0x60 | 0x12 | 1 = 0x73.
            fun address(call: String, last: Boolean): List<Byte> {
                val ssid = call.substringAfter('-', "0").toInt()
                return call.substringBefore('-').padEnd(6).map { (it.code shl 1).toByte() } +
                    (0x60 or (ssid shl 1) or (if (last) 1 else 0)).toByte()
            }
            // Destination comes first, then source, control 0x03 for a UI frame, and protocol id
            // 0xF0. ISO-8859-1 keeps every character below 256 as one byte, which the Mic-E
            // control characters need.
            return (address(dest, false) + address(source, true) + 0x03.toByte() + 0xF0.toByte()).toByteArray() +
                info.toByteArray(Charsets.ISO_8859_1)
        }

        /**
         * A FEND, command byte 0 for a data frame on port 0, the frame, then a closing FEND.
         */
        fun kiss(frame: ByteArray): ByteArray = byteArrayOf(0xC0.toByte(), 0) + frame + 0xC0.toByte()

        /** One second of FM I/Q at the demodulator's rate: the frame in 1200-baud Bell 202 AFSK, 3 kHz deviation. */
        fun afskIq(frame: ByteArray): ByteArray {
            // This is the AX.25 frame check: CRC-16 with the reflected polynomial 0x8408, started
            // at 0xFFFF and inverted at the end. It is appended low byte first.
            var crc = 0xFFFF
            for (b in frame) {
                crc = crc xor (b.toInt() and 0xFF)
                repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0x8408 else crc ushr 1 }
            }
            val body = frame + byteArrayOf((crc xor 0xFFFF).toByte(), ((crc xor 0xFFFF) shr 8).toByte())
            val bits = ArrayList<Boolean>()
            val flag = { repeat(8) { bits.add((0x7E shr it) and 1 == 1) } }
            // 40 flags lead in before the frame and 3 close it. Flags are sent without bit
            // stuffing.
            repeat(40) { flag() }
            var ones = 0
            // Bytes go out least significant bit first. After five 1 bits in a row a 0 is stuffed,
            // so the data never looks like a flag.
            for (b in body) for (k in 0 until 8) {
                val bit = (b.toInt() shr k) and 1 == 1
                bits.add(bit)
                ones = if (bit) ones + 1 else 0
                if (ones == 5) bits.add(false).also { ones = 0 }
            }
            repeat(3) { flag() }
            val rate = AprsDemod.SAMPLE_RATE
            var mark = true
            var tone = 0.0
            var phase = 0.0
            return StandInServer.iq(rate) { n ->
                val bit = (n - 10_000) / (rate / 1200)
                if (n >= 10_000 && bit < bits.size) {
                    // NRZI: a 0 switches the tone at the start of its bit.
                    if ((n - 10_000) % (rate / 1200) == 0 && !bits[bit]) mark = !mark
                    // tone is the audio phase, advancing at 1200 Hz for mark and 2200 Hz for
                    // space.
                    tone += 2 * PI * (if (mark) 1200 else 2200) / rate
                    phase += 2 * PI * 3000 * sin(tone) / rate
                }
                cos(phase) to sin(phase)
            }
        }
    }
}
