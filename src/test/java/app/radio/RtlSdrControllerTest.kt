package app.radio

import android.app.Application
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import app.bands.Frame
import app.sdr.StandInServer
import app.ui.signal.SignalGraphBitmap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RtlSdrControllerTest {
    @Test
    fun waterfallFromRtlTcpShowsTheCarrier() {
        val rate = 1_024_000
        StandInServer(StandInServer.tone(300_000.0, rate), rate, 100_000_000L).use { server ->
            val app = ApplicationProvider.getApplicationContext<Application>()
            app.getSharedPreferences("talsato_config", 0).edit()
                .putString("rtl_host", "127.0.0.1").putInt("rtl_port", server.port).apply()
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "marto.rtl_tcp_andro" })
            // The steps of ScannerViewModel.startWaterfallScanner.
            val receiver = RtlSdrController(app)
            val frames = LinkedBlockingQueue<Frame>()
            val statuses = CopyOnWriteArrayList<WaterfallStatus>()
            receiver.startListener = { frames.add(it) }
            receiver.statusListener = { statuses.add(it) }
            receiver.frequencyHz = 100_000_000L
            receiver.sampleRateHz = rate
            receiver.running = true
            receiver.tuner.configure(receiver.sampleRateHz, receiver.frequencyHz)
            assertNull(receiver.checkDriverInstalled())
            receiver.worker = Thread({ receiver.readLoop() }, "WaterfallReader").apply { start() }

            val graph = SignalGraphBitmap()
            repeat(15) { graph.push(frames.poll(10, TimeUnit.SECONDS)!!) }
            receiver.stop()

            val carrier = graph.lastSample!!.carriers.first()
            assertEquals(100_300_000.0, carrier.freqHz, 2_000.0)
            assertTrue(statuses.any { it.link == RtlState.STREAMING && it.carriers.isNotEmpty() && it.bandKey == "FM broadcast" })
            assertEquals(RtlState.IDLE, statuses.last().link)
            val column = (IqTimerColumns * (0.5 + 300_000.0 / rate)).toInt()
            assertNotEquals(graph.bitmap.getPixel(column, graph.writeIndex), graph.bitmap.getPixel(100, graph.writeIndex))
        }
    }

    private companion object {
        const val IqTimerColumns = 512
    }
}
