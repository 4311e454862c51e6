/*
 * Checks PositionTracker's NMEA output over real loopback sockets. A fix is published and
 * applyNmeaConfig enables the server on a random port. The tests then read the sentences, watch
 * the port close when output is turned off, and check that a ninth client gets nothing. Each test
 * builds its own tracker and stops it afterwards.
 */
package app.nmea

import com.talsato.location.EstimatedLocation
import com.talsato.location.FusedAltitude
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ConnectException
import java.net.Socket
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class NmeaServerTest {
    private val tracker = PositionTracker()
    // Below the kernel's ephemeral range, so no other socket is handed this port meanwhile.
    private val port = Random.nextInt(20_000, 30_000)

    @After
    fun stopServer() = tracker.stop()

    @Test
    fun clientReceivesChecksummedSentencesForThePosition() {
        // The fix is published before output is enabled, so the first sentences a client reads
        // already describe it.
        tracker.publishFix(
            EstimatedLocation(48.1173, -11.5166667, 12.0, emptyList(), "wifi", speedMps = 10f),
            FusedAltitude(545.4, 3.0),
        )
        tracker.applyNmeaConfig(tracker.settings.value.config.copy(enabled = true, port = port))
        Socket("127.0.0.1", port).use { socket ->
            socket.soTimeout = 5000
            val reader = socket.getInputStream().bufferedReader(Charsets.US_ASCII)
            // soTimeout bounds each readLine to 5 s, so a silent server fails the test instead of
            // hanging it.
            val lines = List(5) { reader.readLine() }
            for (line in lines) {
                val body = line.substring(1, line.indexOf('*'))
                // The checksum is the XOR of every character between '$' and '*', printed as two
                // uppercase hex digits. The full line is the failure message.
                val sum = body.fold(0) { acc, c -> acc xor c.code }
                assertEquals(line, "%02X".format(sum), line.substringAfter('*'))
            }
            assertEquals(listOf("\$GPGGA", "\$GPRMC", "\$GPVTG", "\$GPGST", "\$PSNV"), lines.map { it.substringBefore(',') })
            val gga = lines[0].split(',')
            // These are GGA fields 2 to 10. 48.1173° is 48° and 0.1173 × 60 = 7.038', giving
            // 4807.0380 N. 11.5166667° is 11° and 31.0000', giving 01131.0000 W. Then come fix
            // quality, satellite count, HDOP and the altitude in metres.
            assertEquals(listOf("4807.0380", "N", "01131.0000", "W", "1", "00", "1.0", "545.40", "M"), gga.subList(2, 11))
            // RMC field 7 is the speed in knots: 10 m/s × 1.9438 ≈ 19.44.
            assertEquals("19.44", lines[1].split(',')[7])
        }
    }

    @Test
    fun turningOutputOffClosesThePort() {
        val on = tracker.settings.value.config.copy(enabled = true, port = port)
        tracker.applyNmeaConfig(on)
        // Connecting once proves the port is listening before output is turned off.
        Socket("127.0.0.1", port).close()
        tracker.applyNmeaConfig(on.copy(enabled = false))
        // The JDK finishes closing a listening socket once its blocked accept() has returned.
        assertThrows(ConnectException::class.java) {
            // Tries up to 50 times, about 20 ms apart. The test passes only if one of those
            // connects is refused.
            repeat(50) { Socket("127.0.0.1", port).close(); Thread.sleep(20) }
        }
    }

    @Test
    fun aNinthClientIsRefused() {
        tracker.applyNmeaConfig(tracker.settings.value.config.copy(enabled = true, port = port))
        val clients = List(9) { Socket("127.0.0.1", port).apply { soTimeout = 5000 } }
        // read returning -1 means the server ended the ninth connection without sending anything.
        assertEquals(-1, clients[8].getInputStream().read())
        clients.forEach { it.close() }
    }
}
