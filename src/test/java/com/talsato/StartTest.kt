/*
 * Starts MainActivity through Robolectric's activity controller and checks the start-up paths: the
 * welcome screen without permissions, the scan service and the first Wi-Fi results with them, a
 * position solved from anchors stored on the phone, GPS listeners removed on close, and the
 * foreground service's exit finishing the activity. Before each test the static view-model factory
 * is cleared; afterwards the activity is torn down and the main looper drained. Screen content is
 * read by walking the Compose semantics tree for text, and one test also writes the drawn window
 * to a PNG and prints the texts.
 */
package com.talsato

import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.audio.WigleNetworkRow
import app.radio.LocationForwarder
import app.screen.scanPermissions
import com.talsato.location.LocalAnchorStore
import com.talsato.service.ScanForegroundService
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.WifiScanResultBuilder
import org.robolectric.util.ReflectionHelpers

/**
 * The start: MainActivity under Robolectric. `startsScanAndShowsMainScreen` is also the README's
 * start command: it writes target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Robolectric gives each test a fresh Application, captured when the test instance is made.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set by launch; it stays null in tests that never launch, which tearDown allows for.
     */
    private var controller: ActivityController<MainActivity>? = null

    /**
     * The view-model factory is a JVM-wide singleton holding the first test's Application, which
     * Robolectric replaces for each test: let it be made again for this one.
     */
    @Before
    fun freshViewModelFactory() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
    }

    @After
    fun tearDown() {
        // Skips activities already destroyed, as in tests that close the app themselves.
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Compose's main dispatcher lives for the whole JVM: run what it posted before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launch(): MainActivity {
        // setup() takes the activity through create, start, resume and visible in order.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        return controller!!.get()
    }

    private fun settle() {
        // Five rounds of sending snapshot changes and then running 200 ms of looper time: each
        // round can post more work, which the next round runs.
        repeat(5) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /**
     * The content frame's first child is the activity's ComposeView, whose own first child is the
     * root that implements ViewRootForTest.
     */
    private fun composeRoot(activity: MainActivity): View =
        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0)

    private fun texts(activity: MainActivity): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            // Collects every Text value from the unmerged tree depth first, so texts inside merged
            // nodes such as buttons are listed one by one.
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach { walk(it) }
        }
        walk((composeRoot(activity) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    @Test
    fun opensOnWelcomeScreenWithoutPermissions() {
        val shown = texts(launch())
        // The full text list is the assertion message, showing what was on screen when it fails.
        assertTrue(shown.toString(), "Grant Permissions" in shown)
        // No service may start while permissions are missing.
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test
    fun startsScanAndShowsMainScreen() {
        shadowOf(app).grantPermissions(*scanPermissions().toTypedArray())
        val ap = WifiScanResultBuilder().setBssid("00:00:0c:11:22:33").setRssi(-50).setFrequency(2437).build()
        ap.SSID = "HomeNet"
        // ScanResult.timestamp counts microseconds since boot; setting it to now keeps the result
        // current.
        ap.timestamp = SystemClock.elapsedRealtime() * 1000
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(listOf(ap))
        val activity = launch()
        assertEquals(ComponentName(app, ScanForegroundService::class.java), shadowOf(app).nextStartedService.component)
        // The scan runs: the Wi-Fi results the phone reports reach the main screen.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        settle()
        val shown = texts(activity)
        assertTrue(shown.toString(), "Grant Permissions" !in shown && "1 signals" in shown)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start: window drawn to target/start.png; texts on screen:")
        shown.forEach { println("  $it") }
    }

    @Test
    fun locatesFromKnownAnchors() {
        shadowOf(app).grantPermissions(*scanPermissions().toTypedArray())
        // Local mode: the anchors come from the phone's own store, not a backend.
        app.getSharedPreferences("talsato_config", 0).edit().putBoolean("local_mode_enabled", true).commit()
        val anchors = listOf("00:00:0c:00:00:01" to (52.5200 to 13.4000), "00:00:0c:00:00:02" to (52.5210 to 13.4010),
            "00:00:0c:00:00:03" to (52.5190 to 13.4020))
        // Writes straight into the database file the app opens, so the anchors exist before
        // launch.
        LocalAnchorStore(app.getDatabasePath(LocalAnchorStore.FILE_NAME)).recordOwn(anchors.map { (bssid, at) ->
            WigleNetworkRow(bssid, "AP", 2437, "", System.currentTimeMillis(), at.first, at.second, "W", -50, at.first, at.second)
        }, 10.0)
        // The scan reports the same three bssids at equal strength, so the solution should land
        // near the anchors' average, 52.520, 13.401.
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(anchors.map { (bssid, _) ->
            WifiScanResultBuilder().setBssid(bssid).setRssi(-55).setFrequency(2437).build().also {
                it.timestamp = SystemClock.elapsedRealtime() * 1000
            }
        })
        val activity = launch()
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        // The loop solves every 3 s off the main thread.
        var estimate = activity.mapViewModel.value.uiState.value.estimatedLocation
        // Polls up to 40 times, each a settle plus a 50 ms sleep for the background solver, and
        // does nothing more once an estimate appears.
        repeat(40) {
            if (estimate == null) {
                settle()
                Thread.sleep(50)
                estimate = activity.mapViewModel.value.uiState.value.estimatedLocation
            }
        }
        assertEquals(52.520, estimate!!.lat, 0.002)
        assertEquals(13.401, estimate!!.lon, 0.002)
    }

    @Test
    fun gpsUpdatesEndWhenTheAppCloses() {
        shadowOf(app).grantPermissions(*scanPermissions().toTypedArray())
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        launch()
        // Launching must register a LocationForwarder for GPS updates.
        assertTrue(gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).any { it is LocationForwarder })
        controller!!.pause().stop().destroy()
        // Only LocationForwarder listeners are compared, so listeners of any other kind do not
        // affect the result.
        assertEquals(emptyList<Any>(), gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).filter { it is LocationForwarder })
    }

    @Test
    fun serviceStaysInTheForegroundUntilItsExitEndsTheApp() {
        val activity = launch()
        // Built and started apart from the activity; starting it must put it in the foreground
        // with a notification titled TalsaTo.
        val service = Robolectric.buildService(ScanForegroundService::class.java).create().startCommand(0, 1).get()
        assertEquals("TalsaTo", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        // The exit action is sent to the same service instance directly.
        service.onStartCommand(Intent(ScanForegroundService.ACTION_EXIT), 0, 2)
        settle()
        assertTrue(shadowOf(service).isForegroundStopped)
        // The exit must also finish the activity that was launched first.
        assertTrue(activity.isFinishing)
    }
}
