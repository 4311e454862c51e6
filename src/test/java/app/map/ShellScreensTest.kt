/*
 * Launches MainActivity after StartedApp has committed map_theme "Light", then checks the shutdown
 * dialog, the first-start notification request, the system bars following the map theme, and the
 * quick settings tile opening the HUD. Robolectric shadows record started services, activities and
 * permission requests, so each test reads its result back through shadowOf.
 */
package app.map

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowCompat
import androidx.test.core.app.ApplicationProvider
import app.location.tasks.MapTheme
import com.talsato.MainActivity
import com.talsato.service.HudTileService
import com.talsato.service.ScanForegroundService
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's shutdown dialog and system bars. */
@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StartedApp { it.getSharedPreferences("talsato_config", 0).edit().putString("map_theme", "Light").commit() })
        .around(compose)

    @Test
    fun shutdownAsksThenSendsExitToTheScanService() {
        compose.onNodeWithContentDescription("Shut down").performClick()
        // Cancel has to close the dialog without sending anything.
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Shut down TalsaTo?").assertDoesNotExist()
        compose.onNodeWithContentDescription("Shut down").performClick()
        compose.onNodeWithText("Scanning stops and the position fix is saved.").assertExists()
        compose.onNodeWithText("Shut down").performClick()
        // The started services are drained until the shadow returns null, and the last one is the
        // service the confirm button sent.
        val sent = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(ScanForegroundService.ACTION_EXIT, sent.action)
        compose.onNodeWithText("Shut down TalsaTo?").assertDoesNotExist()
    }

    @Test
    fun notificationsAreAskedForAtTheFirstStart() {
        compose.waitForIdle()
        val asked = shadowOf(compose.activity).lastRequestedPermission
        // The request must be exactly POST_NOTIFICATIONS and nothing else.
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
    }

    @Test
    fun systemBarsFollowTheMapTheme() {
        compose.waitForIdle()
        val bars = WindowCompat.getInsetsController(compose.activity.window, compose.activity.window.decorView)
        assertTrue(bars.isAppearanceLightStatusBars && bars.isAppearanceLightNavigationBars)
        // The theme change restyles the window, so it is made on the UI thread.
        compose.runOnUiThread { compose.activity.mapViewModel.value.setMapTheme(MapTheme.Dark) }
        compose.waitForIdle()
        assertTrue(!bars.isAppearanceLightStatusBars && !bars.isAppearanceLightNavigationBars)
    }

    @Test
    fun quickSettingsTileOpensTheHud() {
        val tile = Robolectric.buildService(HudTileService::class.java).create().get()
        // The system's tile host (hidden IQSService) sends the PendingIntent that API 34+ hands it.
        val host = Class.forName("android.service.quicksettings.IQSService")
        // The tile's mService is replaced by a proxy for the hidden interface. Only startActivity
        // does anything, by sending the PendingIntent in args[1]; every call returns null.
        ReflectionHelpers.setField(tile, "mService", java.lang.reflect.Proxy.newProxyInstance(host.classLoader, arrayOf(host)) { _, method, args ->
            if (method.name == "startActivity") (args[1] as android.app.PendingIntent).send(); null
        })
        tile.onClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The intent is delivered to the activity that is already running, as a new intent.
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, intent) }
        assertTrue(compose.activity.mapViewModel.value.uiState.value.hudOpen)
        // The HUD's readout is on screen: no fix yet.
        compose.onNodeWithText("NO FIX").assertExists()
    }
}
