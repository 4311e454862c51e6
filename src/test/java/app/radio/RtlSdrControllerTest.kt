/*
 * Checks the waterfall path from an rtl_tcp StandInServer, through ScannerViewModel, into
 * SignalGraphBitmap and its Compose drawing. The server sends a tone 300 kHz above a 100 MHz
 * centre at 1.024 MS/s. Frames and waterfall status changes are collected on an Unconfined scope,
 * so they are captured on whatever thread emits them. Fifteen frames go into a graph, then a
 * retune to a new centre must leave the carrier at 100.3 MHz. Finally the graph is composed with a
 * tap callback to check how a click maps to a frequency.
 */
package app.radio

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import app.bands.BandAnchor
import app.bands.Frame
import app.location.tasks.ScannerViewModel
import app.sdr.StandInServer
import app.ui.signal.SignalGraphBitmap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class RtlSdrControllerTest {
    private val compose = createComposeRule()

    /** Compose tests host their content in a ComponentActivity, which the app's manifest does not declare. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        // The outer rule only registers the activity and returns base unchanged, so the
        // registration happens before the compose rule launches its activity.
        base
    }.around(compose)

    @Test
    fun waterfallFromRtlTcpShowsTheCarrier() {
        val rate = 1_024_000
        StandInServer(StandInServer.tone(300_000.0, rate), rate, 100_000_000L).use { server ->
            val app = ApplicationProvider.getApplicationContext<Application>()
            app.getSharedPreferences("talsato_config", 0).edit()
                .putString("rtl_host", "127.0.0.1").putInt("rtl_port", server.port).apply()
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "marto.rtl_tcp_andro" })
            app.getSharedPreferences("talsato_config", 0).edit()
                .putLong("waterfall_freq_hz", 100_000_000L).putInt("waterfall_rate_hz", rate).apply()
            val vm = ScannerViewModel(app)
            // The frames and link states that the view model hands on, collected on the reader's thread.
            val frames = LinkedBlockingQueue<Frame>()
            val statuses = CopyOnWriteArrayList<WaterfallStatus>()
            // Unconfined runs each collector on the emitting thread, and distinctUntilChanged
            // keeps one entry per change of waterfall status.
            val watch = CoroutineScope(Dispatchers.Unconfined).launch {
                launch { vm.sdrFrames.collect { frames.add(it) } }
                vm.state.map { it.waterfall }.distinctUntilChanged().collect { statuses.add(it) }
            }
            vm.startWaterfallScanner()

            val graph = SignalGraphBitmap()
            // Each poll waits up to 10 s. A timeout returns null, which fails the !!.
            repeat(15) { graph.push(frames.poll(10, TimeUnit.SECONDS)!!) }
            // A retune hands the new centre to the running reader: the carrier stays put.
            vm.setWaterfallFrequency(100_200_000L)
            // Frames still at the old centre are skipped and the first ten at the new centre
            // dropped, so the checked frame comes after the retune has settled.
            val retuned = generateSequence { frames.poll(10, TimeUnit.SECONDS) }.filter { it.centerHz == 100_200_000L }.drop(10).first()
            assertEquals(100_300_000.0, retuned.carriers.first().freqHz, 2_000.0)
            vm.stopWaterfall()
            watch.cancel()

            val carrier = graph.lastSample!!.carriers.first()
            assertEquals(100_300_000.0, carrier.freqHz, 2_000.0)
            assertTrue(statuses.any { it.link == RtlState.STREAMING && it.carriers.isNotEmpty() && it.bandKey == "FM broadcast" })
            assertEquals(RtlState.IDLE, statuses.last().link)
            // The tone's column is 512 × (0.5 + 300000 / 1024000) = 256 + 150 = 406. Its pixel in
            // the newest row must differ from the pixel in column 100.
            val column = (IqTimerColumns * (0.5 + 300_000.0 / rate)).toInt()
            assertNotEquals(graph.bitmap.getPixel(column, graph.writeIndex), graph.bitmap.getPixel(100, graph.writeIndex))

            // Drawn with its frequency axis, a tap at three quarters of the width is 256 kHz above the centre.
            var tapped = 0L
            compose.setContent {
                SignalGraphBitmap.draw(graph, Modifier.size(400.dp, 200.dp), listOf(BandAnchor(100_300_000L, "test")), { tapped = it })
            }
            compose.onRoot().performTouchInput { click(percentOffset(0.75f, 0.3f)) }
            compose.waitForIdle()
            // Three quarters of the width lies a quarter of the span above centre: (0.75 - 0.5) ×
            // 1.024 MHz = 256 kHz, on the graph's 100 MHz centre.
            assertEquals(100_256_000.0, tapped.toDouble(), 2_000.0)
        }
    }

    private companion object {
        /**
         * This is the column count that the column arithmetic above assumes for the graph bitmap.
         */
        const val IqTimerColumns = 512
    }
}
