/*
 * Feeds AdsbReceiver from local servers and checks what ScannerViewModel shows. Mode S frames
 * built here are pulse-position modulated into I/Q and served over rtl_tcp. A Java stub replays an
 * SBS text feed, and bare server sockets play feeds that refuse, stay silent or hang up. The
 * receiver finds each feed through the rtl_host and rtl_port preferences that receiver writes
 * first. The companion builds DF17 frames bit by bit, including CPR position encoding and the
 * CRC-24 parity.
 */
package app.radio

import android.app.Application
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import app.location.tasks.ScannerViewModel
import app.sdr.StandInServer
import com.talsato.model.AdsbSignal
import java.io.File
import java.net.ServerSocket
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsbReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aircraftFromRtlTcpModeSFramesWithCprPosition() {
        val icao = 0x4CA2D6
        // The callsign comes first, then an even and an odd position report. Both halves of the
        // CPR pair are needed to place the aircraft.
        val frames = listOf(
            squitter(icao, 4L shl 51 or callsignBits("TAL123")),
            position(icao, LAT, LON, 37_000, odd = false),
            position(icao, LAT, LON, 37_000, odd = true),
        )
        val iq = StandInServer.iq(100_000) { n ->
            val start = (n - 1_000) / 30_000
            val k = (n - 1_000) % 30_000
            val bits = frames.getOrNull(start)
            val high = n >= 1_000 && bits != null && k < 240 &&
                if (k < 16) k in setOf(0, 2, 7, 9) else (k - 16) % 2 == (if (bits.bit((k - 16) / 2)) 0 else 1)
            // High samples are a unit-amplitude tone, and low ones are silence.
            if (high) cos(n * 0.3) to sin(n * 0.3) else 0.0 to 0.0
        }
        StandInServer(iq, 2_000_000, 1_090_000_000L).use { server ->
            val plane = receive(server.port) { it.hasPosition }
            assertEquals("4CA2D6", plane.icao)
            assertEquals("TAL123", plane.callsign)
            assertEquals(37_000, plane.altitudeFt)
            // The even latitude step is 6°/131072 ≈ 0.000046°, well inside the 1e-4 tolerance.
            assertEquals(LAT, plane.lat, 1e-4)
            assertEquals(LON, plane.lon, 1e-4)
        }
    }

    @Test
    fun aircraftFromSbsFeed() {
        val lines = File.createTempFile("feed", ".sbs").apply {
            deleteOnExit()
            writeText(
                """
                MSG,1,1,1,4CA2D6,1,2024/05/01,12:00:00.000,2024/05/01,12:00:00.000,RYR12AB,,,,,,,,,,,0
                MSG,3,1,1,4CA2D6,1,2024/05/01,12:00:00.100,2024/05/01,12:00:00.100,,37000,,,53.34980,-6.26030,,,0,0,0,0
                MSG,4,1,1,4CA2D6,1,2024/05/01,12:00:00.200,2024/05/01,12:00:00.200,,,450,271,,,-64,,0,0,0,0
                MSG,6,1,1,4CA2D6,1,2024/05/01,12:00:00.300,2024/05/01,12:00:00.300,,,,,,,,7421,0,0,0,0
                """.trimIndent(),
            )
        }
        // Runs the single-file Java stub with this JVM's launcher. Port 0 lets the system choose
        // the port.
        val feed = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path, "stubs/sbs-feed/SbsFeed.java",
            lines.path, "--port", "0", "--interval", "20",
        ).redirectErrorStream(true).start()
        try {
            // The stub's first output line ends with the chosen port, after its last colon.
            val port = feed.inputStream.bufferedReader().readLine().substringAfterLast(':').toInt()
            // Waits until the four messages are merged: MSG,3 gives the position, MSG,4 the speed
            // and MSG,6 the squawk.
            val plane = receive(port) { it.squawk.isNotEmpty() && it.hasPosition && it.speedKts > 0 }
            // The timestamp is taken from the received aircraft, so only the merged fields are
            // compared.
            assertEquals(AdsbSignal("4CA2D6", "RYR12AB", 53.3498, -6.2603, 37_000, 450, 271, "7421", plane.timestamp), plane)
        } finally {
            feed.destroy()
        }
    }

    @Test
    fun unreachableSilentOrLostFeedStopsTheReceiver() {
        // The socket closes on leaving use, so connecting to its port is refused and only FAILED
        // is reported.
        val closed = ServerSocket(0).use { it.localPort }
        assertEquals(listOf(AdsbLinkStatus.FAILED), runToEnd(closed))
        // This socket listens but never accepts or writes. The connection completes in the backlog
        // but no data comes, giving NO_DATA.
        ServerSocket(0).use { silent -> assertEquals(listOf(AdsbLinkStatus.NO_DATA), runToEnd(silent.localPort)) }
        // An SBS feed that sent a line and then hung up is told as lost.
        ServerSocket(0).use { feed ->
            Thread { feed.accept().use { it.getOutputStream().write("MSG,8,1,1,4CA2D6,1\n".toByteArray()) } }.start()
            assertEquals(listOf(AdsbLinkStatus.STREAMING, AdsbLinkStatus.FAILED), runToEnd(feed.localPort))
        }
    }

    /** Runs the reader on this thread until it returns; the link states it went through. */
    private fun runToEnd(port: Int): List<AdsbLinkStatus> {
        val receiver = receiver(port)
        val states = ArrayList<AdsbState>()
        receiver.onStatus = { states.add(it) }
        // The loop is entered with running set and a fresh generation, as for a started receiver.
        // It must clear running itself before returning.
        receiver.running = true
        receiver.readLoop(receiver.generation.incrementAndGet())
        assertFalse(receiver.running)
        return states.map { it.state }
    }

    private fun receiver(port: Int): AdsbReceiver {
        app.getSharedPreferences("talsato_config", 0).edit()
            .putString("rtl_host", "127.0.0.1").putInt("rtl_port", port).apply()
        return AdsbReceiver(app)
    }

    /** Starts the ADS-B mode of the view model until an aircraft that it shows matches [done]. */
    private fun receive(port: Int, done: (AdsbSignal) -> Boolean): AdsbSignal {
        // Only the stored host and port are wanted here, so the returned receiver is dropped.
        receiver(port)
        // Adds a package by this name to the shadow package manager before startAdsb runs.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "marto.rtl_tcp_andro" })
        val vm = ScannerViewModel(app)
        vm.startAdsb()
        try {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                vm.state.value.localAdsbAircraft.firstOrNull(done)?.let {
                    // A matching aircraft must also come with the link reported as STREAMING.
                    assertEquals(AdsbLinkStatus.STREAMING, vm.state.value.adsbLink.state)
                    return it
                }
                Thread.sleep(20)
            }
            error("no aircraft; link ${vm.state.value.adsbLink.state}")
        } finally {
            // stopAdsb runs whether or not an aircraft was found.
            vm.stopAdsb()
        }
    }

    private companion object {
        const val LAT = 52.30817
        const val LON = 4.76412

        /**
         * Reads bit i of the array, counting from the most significant bit of byte 0.
         */
        fun ByteArray.bit(i: Int) = (this[i / 8].toInt() shr (7 - i % 8)) and 1 == 1

        /**
         * Each character's index in this string is its 6-bit code. The text is padded with spaces
         * to 8 characters, giving 48 bits below the type code in bits 51 to 55.
         */
        fun callsignBits(text: String): Long = text.padEnd(8).fold(0L) { acc, c ->
            acc shl 6 or "#ABCDEFGHIJKLMNOPQRSTUVWXYZ##### ###############0123456789######".indexOf(c).toLong()
        }

        /** Airborne position (type code 11) with barometric altitude and a CPR-encoded [lat], [lon]. */
        fun position(icao: Int, lat: Double, lon: Double, altitudeFt: Int, odd: Boolean): ByteArray {
            val i = if (odd) 1 else 0
            // Even frames use 60 latitude zones and odd frames 59, so dLat is 6° or about 6.102°.
            val dLat = 360.0 / (60 - i)
            // yz is the latitude's place inside its zone, rounded to 17-bit steps. For LAT, even:
            // 4.30817° of 6° is 0.71803, and times 131072 that rounds to 94113.
            val yz = floor(131072 * mod(lat, dLat) / dLat + 0.5).toLong()
            // The latitude is rebuilt from the rounded yz, and its NL sets how many longitude
            // zones apply.
            val rLat = dLat * (yz / 131072.0 + floor(lat / dLat))
            val nl = floor(2 * PI / acos(1 - (1 - cos(PI / 30)) / cos(PI * rLat / 180).let { it * it })).toInt()
            // Odd frames use one zone fewer, and maxOf keeps the divisor at least 1 where NL is 1.
            val dLon = 360.0 / maxOf(nl - i, 1)
            val xz = floor(131072 * mod(lon, dLon) / dLon + 0.5).toLong()
            val n = (altitudeFt + 1000) / 25
            // Altitude is encoded in 25 ft steps from -1000 ft, with the Q bit. 37,000 ft gives n
            // = 1520. Its high bits, 95, move up one place past bit 4, bit 4 is set, and the low
            // four bits (0) stay: 3040 | 16 = 3056.
            val alt = (n shr 4 shl 5 or 0x10 or (n and 0xF)).toLong()
            // The ME fields are type code 11 at bit 51, the 12-bit altitude at bit 36, the odd
            // flag at bit 34, and 17 bits each of latitude and longitude. % 131072 folds a value
            // rounded up to 2^17 back to 0.
            return squitter(icao, 11L shl 51 or (alt shl 36) or (i.toLong() shl 34) or (yz % 131072 shl 17) or (xz % 131072))
        }

        /**
         * A floored modulo, non-negative for a positive b. Kotlin's % would keep a negative
         * longitude's sign.
         */
        fun mod(a: Double, b: Double) = a - b * floor(a / b)

        /** A DF17 frame: capability 5, [icao], the 56-bit message [me] and its CRC-24 parity. */
        fun squitter(icao: Int, me: Long): ByteArray {
            val frame = ByteArray(14)
            // 0x8D holds downlink format 17 in the top five bits and capability 5 in the low
            // three.
            frame[0] = 0x8D.toByte()
            for (k in 0 until 3) frame[1 + k] = (icao shr (16 - 8 * k)).toByte()
            for (k in 0 until 7) frame[4 + k] = (me shr (48 - 8 * k)).toByte()
            var crc = 0
            // Divides the first 88 bits by the Mode S generator 0xFFF409, one bit at a time. Only
            // the low 24 bits of crc go into the last 3 bytes.
            for (k in 0 until 11) {
                crc = crc xor ((frame[k].toInt() and 0xFF) shl 16)
                repeat(8) { crc = if (crc and 0x800000 != 0) crc shl 1 xor 0xFFF409 else crc shl 1 }
            }
            for (k in 0 until 3) frame[11 + k] = (crc shr (16 - 8 * k)).toByte()
            return frame
        }
    }
}
