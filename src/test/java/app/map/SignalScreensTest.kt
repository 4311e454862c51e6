package app.map

import android.app.Application
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.screen.scanPermissions
import com.talsato.MainActivity
import com.talsato.location.EstimatedLocation
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.WifiScanResultBuilder
import org.robolectric.util.ReflectionHelpers

/** The scan screen, launched as the app starts, with signals fed through the phone's radios. */
@RunWith(RobolectricTestRunner::class)
class SignalScreensTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun grantAndFreshFactory() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        shadowOf(app).grantPermissions(*scanPermissions().toTypedArray())
    }

    @After
    fun tearDown() {
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitForIdle()
        return controller!!.get()
    }

    /** The phone's Wi-Fi scan reports [ssid] on 2437 MHz, and the scanner is told. */
    private fun wifiHears(ssid: String, bssid: String, rssi: Int) {
        val ap = WifiScanResultBuilder().setBssid(bssid).setRssi(rssi).setFrequency(2437).build()
        ap.SSID = ssid
        ap.timestamp = SystemClock.elapsedRealtime() * 1000
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(listOf(ap))
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        compose.waitForIdle()
    }

    @Test
    fun tabsPagerCounterScanButtonAndNewSpeciesBanner() {
        val activity = launch()
        wifiHears("HomeNet", "00:00:0c:11:22:33", -50)
        compose.onNodeWithText("1 signals").assertExists()
        // The overview counts the source; its tab and the tab row both lead to the Wi-Fi page.
        compose.onAllNodesWithText("WiFi")[0].performClick()
        compose.onNodeWithText("HomeNet").assertExists()

        // A first fix: the Wi-Fi species lands in the life list and the banner tells of it.
        activity.mapViewModel.value.uiState.update { it.copy(estimatedLocation = EstimatedLocation(43.45, -80.49, 30.0, emptyList(), "wifi")) }
        compose.onNodeWithText("NEW SPECIES").assertExists()
        compose.onNodeWithText("NEW SPECIES").performClick()
        compose.onNodeWithText("NEW SPECIES").assertDoesNotExist()

        // The scan runs from the start; the button stops it and starts it again.
        compose.onNodeWithContentDescription("Stop scanning").performClick()
        compose.onNodeWithContentDescription("Start scanning").performClick()
        compose.onNodeWithContentDescription("Stop scanning").assertExists()
    }
}
