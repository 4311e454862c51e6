package app.spectrum

import app.sdr.StandInServer
import java.io.DataInputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import receiver.SampleCallback

class PeakDetectorTest {
    @Test
    fun findsTheToneOffsetInTheRtlTcpStream() {
        val rate = 2_048_000
        StandInServer(StandInServer.tone(-250_000.0, rate), rate, 137_500_000L).use { server ->
            RtlTcpProtocol.connectWithRetry("127.0.0.1", server.port, "test") { false }!!.use { socket ->
                RtlTcpProtocol.sendTuneCommands(socket.getOutputStream(), 137_500_000L, rate.toLong())
                // The detector is built at the stream's sample rate, so the bin offsets come out
                // in hertz.
                val detector = PeakDetector(rate.toDouble(), PeakMode.CENTROID, 0x200)
                val peaks = ArrayList<PeakSample>()
                val input = DataInputStream(socket.getInputStream())
                val buf = ByteArray(65536)
                while (peaks.size < 3) {
                    // readFully blocks until all 65536 bytes (32768 I/Q pairs) have arrived.
                    input.readFully(buf)
                    detector.processPcm(buf, System.currentTimeMillis(), buf.size, SampleCallback { peaks.add(it) })
                }
                // Every peak collected must sit at the tone offset, not just the first.
                for (peak in peaks) assertEquals(-250_000.0, peak.freqOffsetHz, 300.0)
            }
        }
    }
}
