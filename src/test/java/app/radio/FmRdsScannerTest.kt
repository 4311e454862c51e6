/*
 * Runs the FM RDS sweep end to end against a StandInServer. The server streams a synthetic IQ
 * recording of two stations 300 kHz either side of 97.8 MHz, so they should appear at 97.5 and
 * 98.1 MHz. The app is pointed at the server through its saved host and port, and the test waits
 * for the stream. The search action then starts a sweep, whose progress is sampled from the view
 * model state until the sweep thread ends. Finally the clear action must empty the station lists.
 */
package app.radio

import android.app.Application
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import app.location.tasks.ScannerViewModel
import app.map.RadioActionLambda
import app.map.VoidCallback
import app.sdr.FmSignal
import app.sdr.StandInServer
import com.talsato.model.RdsStation
import com.talsato.scanner.fm.WfmDemod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FmRdsScannerTest {
    @Test
    fun sweepListsTheStationsWithTheirRdsNameAndText() {
        val rate = WfmDemod.IQ_RATE
        val iq = FmSignal.recording(
            rate, 2.2,
            FmSignal(-300_000.0, 0x1234, "RADIO 1 ", "NEWS AT NINE"),
            FmSignal(300_000.0, 0x5678, "JAZZ FM ", "LATE NIGHT JAZZ"),
        )
        StandInServer(iq, rate, 97_800_000L).use { server ->
            val app = ApplicationProvider.getApplicationContext<Application>()
            app.getSharedPreferences("talsato_config", 0).edit()
                .putString("rtl_host", "127.0.0.1").putInt("rtl_port", server.port).apply()
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "marto.rtl_tcp_andro" })
            // The FM page's Search button (RadioActionLambda kind 5) once the stream is up.
            val viewModel = ScannerViewModel(app)
            viewModel.startFmRds()
            val scanner = viewModel.fmRds
            val deadline = System.currentTimeMillis() + 10_000
            // Waits up to 10 s for the stream before pressing Search.
            while (!scanner.streaming && System.currentTimeMillis() < deadline) Thread.sleep(20)
            RadioActionLambda(viewModel.state.value, viewModel)()
            // The FM page's sweep bar: the channel tuned and the share of the band behind it.
            val shown = java.util.concurrent.ConcurrentHashMap<Long, Double>()
            val sweep = scanner.sweepThread!!
            // Samples the state as fast as it can while the sweep runs, keeping the last progress
            // seen for each tuned frequency.
            val watch = Thread { while (sweep.isAlive) viewModel.state.value.let { shown[it.fmRdsSweepCurrentHz] = it.fmRdsSweepProgress } }
            watch.start()
            sweep.join()
            watch.join()
            viewModel.stopFmRds()
            // 98.1 MHz is 10.6 MHz into the 20.5 MHz band from 87.5 to 108 MHz, so the bar shows
            // 10.6 / 20.5 at that channel.
            assertEquals(10.6 / 20.5, shown[98_100_000L]!!, 1e-9)

            assertEquals(
                listOf(
                    RdsStation(97_500_000L, 0x1234, "RADIO 1 ", "NEWS AT NINE"),
                    RdsStation(98_100_000L, 0x5678, "JAZZ FM ", "LATE NIGHT JAZZ"),
                ),
                viewModel.state.value.fmRdsStations,
            )
            // The Clear stations button (VoidCallback kind 12).
            VoidCallback(viewModel, 12)()
            // Clear must empty both the scanner's own list and the copy held in the state.
            assertEquals(emptyList<RdsStation>(), scanner.stations() + viewModel.state.value.fmRdsStations)
        }
    }
}
