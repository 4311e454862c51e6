package app.map

import com.talsato.location.NetworkRecord
import com.talsato.model.WiFiSignal
import android.app.Application
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.audio.AngleUnit
import app.audio.AppState
import app.audio.CoordFormat
import app.audio.UnitSystem
import app.audio.WigleNetworkRow
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import app.spectrum.TleStandIn
import app.spectrum.TleStore
import androidx.test.core.app.ApplicationProvider
import com.talsato.MainActivity
import android.content.Intent
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings pages, driven from the main screen of the started app. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * A getter, so every use fetches the Application of the test that is running now.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This rule is not annotated itself; it is reached only through rules, so its place in the
     * chain is fixed.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StartedApp()).around(compose)

    /**
     * This is the same preferences file the app writes; mode 0 is Context.MODE_PRIVATE.
     */
    private val prefs get() = app.getSharedPreferences("talsato_config", 0)

    /**
     * This assumes the main screen is showing, so tests that move between pages use back() and
     * page titles instead of calling this again.
     */
    private fun openPage(title: String) {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText(title).performClick()
    }

    private fun back() = compose.onNodeWithContentDescription("Back").performClick()

    /**
     * Each label is a test tag, and each switch is clicked once, so it ends up opposite its
     * default. The scroll comes first because switches low on a long page start out of view.
     */
    private fun flip(vararg labels: String) = labels.forEach { compose.onNodeWithTag(it).performScrollTo().performClick() }

    /** What a view model made at the next start reads from the settings. */
    private fun nextStart() = MapViewModel(app).uiState.value

    @Test
    fun displayUnitsAreSavedAndReadAtTheNextStart() {
        openPage("Display")
        compose.onNodeWithText("Mgrs").performClick()
        compose.onNodeWithText("Nautical").performClick()
        compose.onNodeWithText("Mils").performClick()
        // A new MapViewModel has no in-memory state to go on, so these three values can only have
        // come from the saved settings.
        val next = nextStart()
        assertEquals(Triple(CoordFormat.Mgrs, UnitSystem.Nautical, AngleUnit.Mils), Triple(next.coordFormat, next.unitSystem, next.angleUnit))
        // The running view model has to pick up the change at once, not only at the next start.
        assertEquals(AngleUnit.Mils, compose.activity.mapViewModel.value.uiState.value.angleUnit)
    }

    @Test
    fun switchesWriteTheKeysTheirReadersRead() {
        openPage("Display")
        flip("Show track", "Status: field view", "Status: fix objective")
        compose.onNodeWithContentDescription("Arrow colour #FF66BB6A").performScrollTo().performClick()
        back()
        compose.onNodeWithText("Signals").performClick()
        flip("New species alert", "Coverage clicks", "Tier change haptic", "My coverage", "Missing coverage")
        back()
        compose.onNodeWithText("Advanced").performClick()
        flip("Decision log", "Local mode (no backend traffic)", "Record drives automatically")
        val shown = compose.activity.mapViewModel.value.uiState.value
        val next = nextStart()
        assertEquals(0xFF66BB6A.toInt(), next.arrowColor)
        // Each key name is only an assertion message; the lambda reads the matching flag from a
        // LocationUiState.
        for ((name, read) in listOf<Pair<String, (LocationUiState) -> Boolean>>(
            "showTrack" to { it.showTrack }, "fieldView" to { it.mapStatusFieldView }, "objective" to { it.mapStatusObjective },
            "speciesAlert" to { it.speciesAlertEnabled }, "clicks" to { it.coverageClicksEnabled }, "haptic" to { it.tierHapticEnabled },
            "myCoverage" to { it.showMyCoverage }, "missing" to { it.showMissingCoverage }, "decisionLog" to { it.locationDecisionLogEnabled },
            "localMode" to { it.localModeEnabled }, "autoRecord" to { it.autoRecord },
        )) {
            // The live state and the state read from preferences have to agree.
            assertEquals(name, read(shown), read(next))
            // A preferences file named "none" is never written here, so initialState gives
            // defaults. Asserting the negation proves each switch really moved off its default and
            // did not merely match it in both states.
            assertEquals(name, !read(MapViewModel.initialState(app.getSharedPreferences("none", 0), emptyList())), read(next))
        }
        // Turning local mode on has to block position traffic on the running backend, not only
        // change the saved flag.
        assertTrue(compose.activity.mapViewModel.value.backend.positionTrafficBlocked)
    }

    @Test
    fun switchingLocalModeRecountsTheLocalAnchors() {
        val vm = compose.activity.mapViewModel.value
        // One own-recorded row goes in before the switch, yet the own-anchor count stays 0 while
        // local mode is off.
        vm.localAnchors.recordOwn(listOf(WigleNetworkRow("aa:bb:cc:dd:ee:ff", "x", 2412, "", 1L, 1.0, 2.0, "W", -50, 1.0, 2.0)), 10.0)
        assertEquals(0, vm.uiState.value.localAnchorOwnCount)
        // An anchor the engine took from the backend before the switch is asked for again after it.
        val heard = listOf(WiFiSignal("aa:00:00:00:00:09", "cafe", -50, 2412))
        vm.locationEngine.estimateLocation(emptyList(), heard, emptyList(),
            extraRecords = listOf(NetworkRecord("aa:00:00:00:00:09", "", "W", -40, 52.0, 13.0, 52.0, 13.0, 2412)))
        // The extraRecords call gave the engine a record for the heard BSSID, so nothing is
        // unmatched yet.
        assertEquals(emptyList<String>(), vm.locationEngine.findUnmatchedBssids(heard, emptyList(), emptyList()))
        openPage("Advanced")
        flip("Local mode (no backend traffic)")
        // The recount finishes off the test thread, so the test polls for up to 10 s.
        compose.waitUntil(10_000) { vm.uiState.value.localAnchorOwnCount == 1 }
        // After the switch, the same BSSID is reported unmatched again.
        assertEquals(listOf("aa:00:00:00:00:09"), vm.locationEngine.findUnmatchedBssids(heard, emptyList(), emptyList()))
    }

    @Test
    fun gnssBlackoutRunsForAnHour() {
        openPage("Advanced")
        flip("GNSS blackout for 1 hour")
        // The label counts down from 60 minutes, and the GPS observer has to be backing off.
        compose.onNodeWithText("GNSS blackout (60 min left)").assertExists()
        assertTrue(compose.activity.mapViewModel.value.gpsObserver.isBackingOff)
    }

    @Test
    fun serverAndTleSourceAreReadAtTheNextStart() {
        openPage("Advanced")
        compose.onNodeWithTag("Server (empty: none; applies at the next start)").performTextReplacement("http://127.0.0.1:8088")
        // The IME action is how the test commits the typed field.
        compose.onNodeWithTag("Server (empty: none; applies at the next start)").performImeAction()
        back()
        compose.onNodeWithText("Signals").performClick()
        compose.onNodeWithTag("TLE source (%s = group)").performScrollTo().performTextReplacement("http://127.0.0.1:9000/tle/%s")
        compose.onNodeWithTag("TLE source (%s = group)").performImeAction()
        // AppState is cleared first, with "unset" as a marker, so the assertions can pass only if
        // nextStart() re-reads both values from preferences.
        AppState.serverUrl = null
        AppState.celestrakGroupTemplate = "unset"
        nextStart()
        assertEquals("http://127.0.0.1:8088", AppState.serverUrl)
        assertEquals("http://127.0.0.1:9000/tle/amateur", TleStore(app, "amateur", "amateur.txt", "CubeSat").celestrakUrl)
    }

    @Test
    fun tleSourceChosenInSettingsIsWhereRefreshFetches() {
        // The TLE server here serves only the "orbcomm" group, and use closes it when the block
        // ends.
        TleStandIn(mapOf("orbcomm" to TleStandIn.ORBCOMM)).use { tles ->
            openPage("Signals")
            compose.onNodeWithTag("TLE source (%s = group)").performScrollTo().performTextReplacement(tles.template)
            compose.onNodeWithTag("TLE source (%s = group)").performImeAction()
            back()
            // Two backs leave the Signals page and then the settings list, returning to the main
            // screen.
            back()
            // The prior that the scan loop takes from the fix.
            compose.activity.scannerViewModel.value.orbcomm.groundStation = 48.14 to 11.58
            // More than one node reads "SDR", so the first one is taken.
            compose.onAllNodesWithText("SDR")[0].performClick()
            compose.onNodeWithText("Orbcomm").performScrollTo().performClick()
            compose.onNodeWithText("Refresh TLEs").performClick()
            // "1 satellites" can appear only if the refresh fetched from the template entered
            // above.
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("1 satellites · TLEs", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // The page's list, held by its id as the scroll takes the button out of view.
            val page = compose.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("Refresh TLEs"))).onLast().fetchSemanticsNode().id
            // This fails unless a satellite row starting "ORBCOMM TEST 1 · " can be scrolled to in
            // that list.
            compose.onNode(SemanticsMatcher("Orbcomm page") { it.id == page }).performScrollToNode(hasText("ORBCOMM TEST 1 · ", substring = true))
        }
    }

    @Test
    fun nmeaOutputTakesOnlyAnUnprivilegedPortAndCopiesItsAddress() {
        openPage("Position output")
        val port = compose.onNodeWithTag("TCP port (1024-65535)")
        port.performTextReplacement("80")
        port.performImeAction()
        // Port 80 is below 1024, so it is refused and the field shows 10110 again.
        port.assertTextContains("10110")
        port.performTextReplacement("10771")
        port.performImeAction()
        flip("NMEA output")
        val vm = compose.activity.mapViewModel.value
        // The listener starts asynchronously; listenUrl stays null until it is bound.
        compose.waitUntil(5_000) { vm.uiState.value.nmeaState.listenUrl != null }
        val url = vm.uiState.value.nmeaState.listenUrl!!
        assertTrue(url, url.endsWith(":10771"))
        // A plain connect proves something is listening on 10771.
        java.net.Socket("127.0.0.1", 10771).close()
        compose.onNodeWithText("Copy").performScrollTo().performClick()
        compose.onNodeWithText("Copied").assertExists()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // NMEA output is switched off again so the listening port is released.
        vm.applyNmeaConfig(vm.uiState.value.nmeaState.config.copy(enabled = false))
    }

    @Test
    fun keepScreenOnSwitchIsSavedAndKeepsTheScreenOn() {
        openPage("Display")
        compose.onNodeWithTag("Keep screen on").performClick()
        compose.onNodeWithTag("Keep screen on").assertIsOn()
        // The switch has to be saved under keep_screen_on, not just shown as on.
        assertTrue(prefs.getBoolean("keep_screen_on", false))
        assertTrue(compose.activity.mapViewModel.value.uiState.value.keepScreenOn)
        compose.onNodeWithContentDescription("Back").performClick()
        // The first back leaves the Display page and the second leaves the settings list.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        val content = compose.activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        // The flag has to reach the real Android view two levels under android.R.id.content.
        assertTrue((content.getChildAt(0) as android.view.ViewGroup).getChildAt(0).keepScreenOn)
    }

    @Test
    fun updateCheckOffersTheNewestReleaseAndInstallsIt() {
        // The body is a zip with one AndroidManifest.xml entry holding a single byte; it is only
        // compared byte for byte at the end.
        val apk = ByteArrayOutputStream().also { ZipOutputStream(it).use { zip -> zip.putNextEntry(ZipEntry("AndroidManifest.xml")); zip.write(1) } }.toByteArray()
        // The expected pick is 0.10.1 release. Comparing the versions as text would rank "0.9.0"
        // above "0.10.1", while comparing them as numbers puts 10 above 9; the debug build of
        // 0.10.1 must be passed over.
        val links = listOf("talsato-0.8.12-release.apk", "talsato-0.10.1-debug.apk", "talsato-0.10.1-release.apk", "talsato-0.9.0-release.apk")
        // Port 0 takes any free port, which is read back when building serverUrl.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/updates/") { ex ->
            val body = if (ex.requestURI.path.endsWith(".apk")) apk else links.joinToString("") { "<a href=\"$it\">$it</a>" }.toByteArray()
            // The length is sent first, and each exchange closes its own response body.
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            AppState.serverUrl = "http://127.0.0.1:${server.address.port}"
            openPage("About")
            compose.onNodeWithText("Check for Updates").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Version 0.10.1 (release) is available")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Install Update").performClick()
            // Started activities are drained one by one until the ACTION_VIEW that hands the
            // downloaded package to the installer turns up.
            val install = awaitOnMain { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
            assertEquals("application/vnd.android.package-archive", install.type)
            // The download has to land byte for byte at cacheDir/updates/update.apk.
            assertEquals(apk.toList(), File(app.cacheDir, "updates/update.apk").readBytes().toList())
        } finally {
            // Stopping in finally frees the port even when an assertion fails; 0 means no grace
            // delay.
            server.stop(0)
        }
    }
}
