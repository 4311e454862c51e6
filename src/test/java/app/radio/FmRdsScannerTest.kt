package app.radio

import android.app.Application
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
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
            // The steps of ScannerViewModel.startFmRds.
            val scanner = FmRdsScanner(app)
            scanner.frequencyHz = app.getSharedPreferences("talsato_config", 0).getLong("fm_rds_freq_hz", 98_100_000L)
            assertNull(scanner.checkDriver())
            val generation = scanner.generation.incrementAndGet()
            scanner.running = true
            scanner.thread = Thread({ scanner.readLoop(generation) }, "FmRdsReader").apply { start() }

            scanner.sweep()
            scanner.stop()

            assertEquals(
                listOf(
                    RdsStation(97_500_000L, 0x1234, "RADIO 1 ", "NEWS AT NINE"),
                    RdsStation(98_100_000L, 0x5678, "JAZZ FM ", "LATE NIGHT JAZZ"),
                ),
                scanner.stations(),
            )
        }
    }
}
