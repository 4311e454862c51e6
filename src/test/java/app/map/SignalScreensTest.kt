/*
 * Launches MainActivity through an ActivityController in each test, after setting up Robolectric
 * shadows for Wi-Fi, telephony, Bluetooth and the package manager. It also starts local TCP
 * servers or a child Java process for SDR feeds, then checks what appears on the Compose tree.
 * Shadows and preferences are always prepared before launch(), because the app reads them as it
 * starts. Helpers such as wifiHears, modemHears and sdrAt set up one radio each, and tops and
 * waitForText read positions and poll for text.
 */
package app.map

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.telephony.CellInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.radio.AprsStationsTest.Companion.ax25
import app.radio.AprsStationsTest.Companion.kiss
import app.radio.TncTransport
import app.screen.scanPermissions
import app.sdr.FmSignal
import app.sdr.StandInServer
import app.spectrum.TleStandIn
import com.talsato.MainActivity
import com.talsato.location.DriveStore
import com.talsato.location.EstimatedLocation
import com.talsato.location.MatchedNetwork
import com.talsato.location.engineCellKey
import com.talsato.location.TrackPoint
import com.talsato.scanner.fm.WfmDemod
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.radio.RemoteIdCache
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.NetworkRegistrationInfoTestBuilder
import org.robolectric.shadows.ServiceStateBuilder
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.WifiScanResultBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The scan screen, launched as the app starts, with signals fed through the phone's radios. */
/** A phone-sized screen, so that a page shows more than its first rows. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class SignalScreensTest {
    /**
     * An empty rule, because launch() starts the activity itself after each test has prepared its
     * inputs.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This stays null until launch(); tearDown only acts on it if it was set.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun grantAndFreshFactory() {
        // Clears the static factory instance, so the next launch makes a new factory for this
        // test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        // The scan permissions are granted before launch, so scanning is allowed from the first
        // frame.
        shadowOf(app).grantPermissions(*scanPermissions().toTypedArray())
    }

    @After
    fun tearDown() {
        // The lifecycle is stepped down in order, and only if the test has not already destroyed
        // the activity.
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Running the queued main-looper work lets teardown tasks finish before the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launch(): MainActivity {
        // setup() drives the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitForIdle()
        return controller!!.get()
    }

    /** The phone's Wi-Fi scan reports each SSID at its RSSI on 2437 MHz, and the scanner is told. */
    private fun wifiHears(vararg heard: Pair<String, Int>) {
        // Each BSSID ends in "3" plus the index, so the first AP is …:30 and the second …:31. This
        // keeps them distinct for up to ten APs. The timestamp is in microseconds: elapsed
        // milliseconds × 1000.
        val aps = heard.mapIndexed { i, (ssid, rssi) ->
            WifiScanResultBuilder().setBssid("00:00:0c:11:22:3$i").setRssi(rssi).setFrequency(2437).build()
                .apply { SSID = ssid; timestamp = SystemClock.elapsedRealtime() * 1000 }
        }
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(aps)
        // The broadcast is what tells the app's scanner that new results are waiting.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        compose.waitForIdle()
    }

    @Test
    fun tabsPagerCounterScanButtonAndNewSpeciesBanner() {
        val activity = launch()
        wifiHears("HomeNet" to -50)
        compose.onNodeWithText("1 signals").assertExists()
        // The overview counts the source; its tab and the tab row both lead to the Wi-Fi page.
        compose.onAllNodesWithText("WiFi")[0].performClick()
        compose.onNodeWithText("HomeNet").assertExists()

        // A first fix: the Wi-Fi species lands in the life list and the banner tells of it.
        activity.mapViewModel.value.uiState.update { it.copy(estimatedLocation = EstimatedLocation(43.45, -80.49, 30.0, emptyList(), "wifi")) }
        compose.onNodeWithText("NEW SPECIES").assertExists()
        compose.onNodeWithText("NEW SPECIES").performClick()
        // Tapping the banner dismisses it.
        compose.onNodeWithText("NEW SPECIES").assertDoesNotExist()

        // The scan runs from the start; the button stops it and starts it again.
        compose.onNodeWithContentDescription("Stop scanning").performClick()
        compose.onNodeWithContentDescription("Start scanning").performClick()
        compose.onNodeWithContentDescription("Stop scanning").assertExists()
    }
    /** The rows of [text] in screen order, top first. */
    private fun tops(vararg texts: String): List<Float> =
        texts.map { compose.onNodeWithText(it, substring = true).fetchSemanticsNode().positionInRoot.y }

    /**
     * Polls for any node containing the text, for 20 s unless told otherwise.
     */
    private fun waitForText(text: String, timeout: Long = 20_000) =
        compose.waitUntil(timeout) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Only cell 1001 is marked registered. All cells share MCC 234, MNC 02, TAC 7, PCI 11 and
     * EARFCN 1300, so they differ only in id and RSRP.
     */
    private fun lte(ci: Int, rsrp: Int): CellInfo =
        CellInfoLteBuilder.newBuilder()
            .setRegistered(ci == 1001)
            .setTimeStampNanos(SystemClock.elapsedRealtimeNanos())
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("234").setMnc("02").setCi(ci).setTac(7).setPci(11).setEarfcn(1300).build())
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).build())
            .build()

    /** One SIM whose modem reports [cells]. */
    private fun modemHears(vararg cells: CellInfo): TelephonyManager {
        // One active subscription, id 1 in slot 0.
        shadowOf(app.getSystemService(SubscriptionManager::class.java))
            .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())
        val telephony = app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setCallbackCellInfos(cells.toList())
        // A TelephonyManager for subscription 1 is built through its hidden (Context, int)
        // constructor and registered for id 1. The operator "23402" is MCC 234 followed by MNC 02,
        // matching the cells.
        val sim = ReflectionHelpers.callConstructor(TelephonyManager::class.java,
            ClassParameter.from(Context::class.java, app), ClassParameter.from(Int::class.javaPrimitiveType, 1))
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, sim)
        shadowOf(sim).setNetworkOperator("23402")
        return sim
    }

    /** The rtl_tcp and SBS stand-ins are reached through the settings; the driver app is installed. */
    private fun sdrAt(port: Int) {
        // The rtl_host and rtl_port keys point the SDR at the given local port. Installing the
        // package makes the driver app appear present.
        app.getSharedPreferences("talsato_config", 0).edit().putString("rtl_host", "127.0.0.1").putInt("rtl_port", port).apply()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "marto.rtl_tcp_andro" })
    }

    private fun openTab(title: String) {
        // The first matching node is taken because a title can appear more than once.
        compose.onAllNodesWithText(title)[0].performClick()
        compose.waitForIdle()
    }

    @Test
    fun cellAndWifiListsInTheirOrdersWithBarsAndAges() {
        // Cell 1001 is registered but weaker at -110; cell 1002 is stronger at -80.
        val sim = modemHears(lte(1001, -110), lte(1002, -80))
        // The fix matched cell 1002's tower, 1 km east: its card shows the bearing (RadioMenuLambda's Bearings page).
        val tower = MatchedNetwork(engineCellKey("234", "02", 7, 1002L), "", "L", 43.45, -80.4777, -80, -80)
        launch().mapViewModel.value.uiState.update { it.copy(estimatedLocation = EstimatedLocation(43.45, -80.49, 30.0, listOf(tower), "cell")) }
        wifiHears("Attic" to -80, "HomeNet" to -50, "Cafe" to -65)
        // Strongest cell first; by id the weaker, lower id leads.
        openTab("Cell")
        waitForText("CID: 1002")
        // Sorted by strength, 1002 (-80) sits above 1001 (-110); after the Cell ID sort, 1001
        // leads.
        assertTrue(tops("CID: 1002", "CID: 1001").let { it[0] < it[1] })
        compose.onNodeWithText("Cell ID").performClick()
        assertTrue(tops("CID: 1002", "CID: 1001").let { it[0] > it[1] })
        compose.onNodeWithText("5G", substring = true).assertDoesNotExist()
        // A °T bearing shows up only because the fix carries the matched tower.
        compose.onNodeWithText("°T", substring = true).assertExists()
        // The SIM reports NR NSA: the cell it is registered on is badged at the next poll.
        shadowOf(sim).setTelephonyDisplayInfo(TelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE,
            TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA, false))
        // Advancing the main-looper clock by 3 s lets the next telephony poll run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        waitForText("5G NSA")
        // The Wi-Fi rows strongest first: their figures, a strength bar and the age of the sighting.
        openTab("WiFi")
        // The positions are already ascending in the order HomeNet -50, Cafe -65, Attic -80, which
        // is strongest first.
        assertEquals(tops("HomeNet", "Cafe", "Attic").sorted(), tops("HomeNet", "Cafe", "Attic"))
        // 2437 MHz falls in the band shown as "2.4 GHz".
        compose.onAllNodesWithText("2.4 GHz · heard", substring = true).onFirst().assertExists()
        // A node with ProgressBarRangeInfo is the strength bar.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).onFirst().assertExists()
    }

    @Test
    fun theOverviewTellsOfTheSatelliteTheModemRegisteredOn() {
        modemHears(lte(1001, -90))
        // The registered PLMN matches the SIM's operator, and the registration is flagged as
        // non-terrestrial.
        val ntn = NetworkRegistrationInfoTestBuilder.newBuilder().setRegisteredPlmn("23402").setAvailableServices(listOf(1, 3, 9))
            .build().apply { setIsNonTerrestrialNetwork(true) }
        // This returns the subscription-1 manager that modemHears registered.
        val sim = app.getSystemService(TelephonyManager::class.java)!!.createForSubscriptionId(1)
        shadowOf(sim).setServiceState(ServiceStateBuilder.newBuilder().setNetworkRegistrationInfoList(listOf(ntn)).build())
        launch()
        waitForText("ON SATELLITE \u00b7 23402 \u00b7 voice/sms")
    }

    @Test
    fun sdrPageListsAircraftAndAprsStationsFilteredBySource() {
        // For one ICAO address, the file holds a message carrying callsign RYR12AB and a message
        // carrying squawk 7421.
        val lines = File.createTempFile("feed", ".sbs").apply {
            deleteOnExit()
            writeText(
                "MSG,1,1,1,4CA2D6,1,2024/05/01,12:00:00.000,2024/05/01,12:00:00.000,RYR12AB,,,,,,,,,,,0\n" +
                    "MSG,6,1,1,4CA2D6,1,2024/05/01,12:00:00.300,2024/05/01,12:00:00.300,,,,,,,,7421,0,0,0,0\n",
            )
        }
        // Runs SbsFeed.java as a single-file program with the running JVM's launcher, on a free
        // port, with an interval of 20.
        val feed = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/sbs-feed/SbsFeed.java",
            lines.path, "--port", "0", "--interval", "20").redirectErrorStream(true).start()
        try {
            // The feed's first output line ends in ":<port>", and stderr is merged into the same
            // stream. Any other first line makes toInt throw.
            sdrAt(feed.inputStream.bufferedReader().readLine().substringAfterLast(':').toInt())
            val activity = launch()
            openTab("SDR")
            compose.onNodeWithText("Tap the play button to start receiving aircraft transponders.").assertExists()
            compose.onNodeWithContentDescription("Start SDR").performClick()
            waitForText("squawk 7421 · heard")
            compose.onNodeWithText("RYR12AB").assertExists()

            // An APRS TNC over Bluetooth: its station is listed, and hidden when TNC is filtered out.
            shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT")
            activity.scannerViewModel.value.connectAprsTnc("00:11:22:33:44:55", TncTransport.SPP)
            val device = app.getSystemService(android.bluetooth.BluetoothManager::class.java)!!.adapter.getRemoteDevice("00:11:22:33:44:55")
            // The shadow socket is looked up by the same address and the Serial Port Profile UUID,
            // so the frame written next reaches the app's TNC link.
            val tnc = shadowOf(device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")))
            // A KISS-framed AX.25 packet from N0CALL-9 carrying an APRS position report.
            val frame = kiss(ax25("N0CALL-9", "APRS", "!4903.50N/07201.75W>Test"))
            tnc.inputStreamFeeder.write(frame, 0, frame.size)
            openTab("APRS")
            waitForText("N0CALL-9")
            // Toggling the TNC source chip hides stations heard through the TNC.
            compose.onAllNodesWithText("TNC")[0].performClick()
            compose.onNodeWithText("N0CALL-9").assertDoesNotExist()
        } finally {
            // The child process is ended even when the test fails.
            feed.destroy()
        }
    }

    @Test
    fun fmStationsAreTappedToTune() {
        val rate = WfmDemod.IQ_RATE
        val iq = FmSignal.recording(rate, 2.2, FmSignal(-300_000.0, 0x1234, "RADIO 1 ", "NEWS AT NINE"), FmSignal(300_000.0, 0x5678, "JAZZ FM ", "LATE NIGHT JAZZ"))
        StandInServer(iq, rate, 97_800_000L).use { server ->
            sdrAt(server.port)
            app.getSharedPreferences("talsato_config", 0).edit().putLong("fm_rds_freq_hz", 97_500_000L).apply()
            val scanner = launch().scannerViewModel.value
            openTab("SDR")
            compose.onNodeWithText("FM RDS").performScrollTo().performClick()
            waitForText("RADIO 1")
            scanner.setFmFrequency(98_100_000L)
            waitForText("JAZZ FM")
            // Two stations heard, but the SDR tab counts the tuned one.
            assertEquals(1, sdrCount(scanner.state.value))
            compose.onNodeWithText("RADIO 1", substring = true).performClick()
            // Tapping the RADIO 1 row tunes back to 97.5 MHz, which the app does asynchronously.
            compose.waitUntil(10_000) { scanner.state.value.fmFrequencyHz == 97_500_000L }
        }
    }

    @Test
    fun waterfallAndSatelliteStatus() {
        val rate = 1_024_000
        // The tone sits 300 kHz above the 100 MHz centre, which is why "100.300" is awaited.
        TleStandIn(mapOf("orbcomm" to TleStandIn.ORBCOMM)).use { tles -> StandInServer(StandInServer.tone(300_000.0, rate), rate, 100_000_000L).use { server ->
            sdrAt(server.port)
            // The TLE source as Settings saves it.
            app.getSharedPreferences("talsato_config", 0).edit().putLong("waterfall_freq_hz", 100_000_000L).putInt("waterfall_rate_hz", rate)
                .putString("celestrak_group_template", tles.template).apply()
            val scanner = launch().scannerViewModel.value
            openTab("SDR")
            compose.onNodeWithText("Waterfall").performScrollTo().performClick()
            compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Expand waterfall").fetchSemanticsNodes().isNotEmpty() }
            waitForText("100.300")
            // The FM band chip tunes to the band's first window.
            val list = compose.onNode(hasScrollToIndexAction() and hasAnyChild(hasText("Bands")))
            compose.onNodeWithText("window", substring = true).performScrollTo()
            compose.onAllNodesWithText("FM broadcast")[0].performClick()
            // Tapping the chip has to retune away from 100 MHz.
            compose.waitUntil(10_000) { scanner.state.value.waterfall.tunedHz != 100_000_000L }
            // The list returns to the top before the Orbcomm entry is sought.
            list.performScrollToIndex(0)

            compose.onNodeWithText("Orbcomm").performScrollTo().performClick()
            // Before a refresh, no TLEs are loaded.
            compose.onNodeWithText("TLEs not loaded", substring = true).assertExists()
            compose.onNodeWithText("Refresh TLEs").performClick()
            waitForText("1 satellites · TLEs")
            // Stopped, the page tells how to start it.
            compose.onNodeWithContentDescription("Stop SDR").performClick()
            compose.onNodeWithText("Tap the play button to begin LEO Doppler positioning.").assertExists()
        } }
    }

    @Test
    fun droneSwitchListensForRemoteId() {
        launch()
        openTab("Mesh")
        compose.onNodeWithTag("Listen for drone Remote ID").performClick()
        compose.waitForIdle()
        // RemoteIdCache.enabled is a global flag; turning it off again at the end leaves it false
        // for later tests.
        assertTrue(RemoteIdCache.enabled)
        // Scrolls inside the vertical list that holds the switch down to the empty-state text.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasAnyDescendant(hasTestTag("Listen for drone Remote ID"))).performScrollToNode(hasText("No drones heard yet"))
        compose.onNodeWithTag("Listen for drone Remote ID").performClick()
        compose.waitForIdle()
        assertFalse(RemoteIdCache.enabled)
    }

    @Test
    fun lifeListRecapAndDrives() {
        // A drive recorded an hour ago, kept by the app's drive store.
        val start = System.currentTimeMillis() - 3_600_000L
        DriveStore(app).apply {
            beginDrive("d1")
            appendPoint(TrackPoint(43.45, -80.49, null, start, 20.0, 2, "wifi"))
            appendPoint(TrackPoint(43.46, -80.47, null, start + 600_000L, 20.0, 2, "wifi"))
            // Finishing the drive closes it, so it counts as a recorded outing.
            finishDrive("d1", emptyList())
        }
        val map = launch().mapViewModel.value
        map.uiState.update { it.copy(estimatedLocation = EstimatedLocation(43.45, -80.49, 30.0, emptyList(), "wifi")) }
        wifiHears("HomeNet" to -50)
        compose.onNodeWithText("NEW SPECIES").performClick()
        compose.onNodeWithText("Life list").performClick()
        // The single Wi-Fi species counts as 1 of the 27 listed.
        compose.onNodeWithText("1 of 27 species").assertExists()
        compose.onNodeWithText("Wi-Fi 2.4 GHz", substring = true).assertExists()
        // The last scrollable container is taken as the life list page.
        val list = compose.onAllNodes(hasScrollToIndexAction()).onLast()
        list.performScrollToNode(hasText("positioned without GNSS, over 1 outing in the last 12 months"))
        list.performScrollToNode(hasText("1 outing", substring = true))
        list.performScrollToNode(hasText("DRIVES"))
    }

    @Test
    fun recapNamesTheMonthMostOnACoarseFix() {
        // Two outings two months ago on a coarse fix, two last month on a usable one.
        val store = DriveStore(app)
        // The index i runs 0–3 over months back 2, 2, 1, 1, giving days 10 and 11 two months ago
        // and days 12 and 13 last month.
        for ((i, back) in listOf(2L, 2L, 1L, 1L).withIndex()) {
            val start = java.time.YearMonth.now().minusMonths(back).atDay(10 + i).atTime(12, 0)
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
            // 500 m accuracy marks the older month's drives as coarse; 20 m marks last month's as
            // usable.
            val accuracy = if (back == 2L) 500.0 else 20.0
            store.beginDrive("d$i")
            store.appendPoint(TrackPoint(43.45, -80.49, null, start, accuracy, 2, "wifi"))
            store.appendPoint(TrackPoint(43.46, -80.47, null, start + 600_000L, accuracy, 2, "wifi"))
            store.finishDrive("d$i", emptyList())
        }
        launch()
        compose.onNodeWithText("Life list").performClick()
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasText("Most starved: ", substring = true))
        // All of the older month's time is coarse, so it is named at 100%.
        compose.onNodeWithText("100% of that month's recorded time ran on a coarse fix", substring = true).assertExists()
    }

    @Test
    fun driverAppThatDidNotStartIsReported() {
        // The socket is closed at once, so the port is free and nothing listens on it, which leads
        // to "No feed at".
        sdrAt(java.net.ServerSocket(0).use { it.localPort })
        val activity = launch()
        openTab("SDR")
        compose.onNodeWithContentDescription("Start SDR").performClick()
        waitForText("No feed at")
        // The driver app answers the launch with its failure.
        val launched = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(launched.intent, android.app.Activity.RESULT_CANCELED, Intent()
            .putExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", 3).putExtra("detailed_exception_code", 5).putExtra("detailed_exception_message", "x"))
        // The message carries the detailed code 5 and the detailed message "x".
        waitForText("RTL-SDR driver did not start (no_devices_found, code=5): x")
    }

    @Test
    fun bluetoothDevicesAreListedOncePerNameWithTheirAddresses() {
        val adapter = app.getSystemService(android.bluetooth.BluetoothManager::class.java)!!.adapter
        // The adapter is turned on before launch so the BLE scan is registered at start.
        shadowOf(adapter).setState(android.bluetooth.BluetoothAdapter.STATE_ON)
        launch()
        // Exactly one scan callback has to be registered.
        val callback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
        // One pair of earbuds heard under two rotating addresses; the list goes out at most once a second.
        for ((address, rssi) in listOf("5A:00:00:00:00:01" to -70, "5A:00:00:00:00:02" to -60, "5A:00:00:00:00:02" to -60)) {
            // Both -60 results wait 600 ms first, so the third arrives at least 1.2 s after the
            // first.
            if (rssi == -60) Thread.sleep(600)
            val device = adapter.getRemoteDevice(address)
            shadowOf(device).setName("Buds")
            // parseFromBytes is hidden, so it is called by reflection. The bytes form one
            // advertising structure: length 5, type 0x09 (complete local name), then the 4 bytes
            // of "Buds".
            val record = android.bluetooth.le.ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
                .invoke(null, byteArrayOf(5, 0x09) + "Buds".toByteArray()) as android.bluetooth.le.ScanRecord
            callback.onScanResult(1, android.bluetooth.le.ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos()))
        }
        openTab("BLE")
        // The two rotating addresses merge into one row marked "2 ADDR".
        waitForText("2 ADDR")
        compose.onNodeWithText("Buds").assertExists()
        compose.onNodeWithText("2 addresses", substring = true).assertExists()
    }

    @Test
    fun aDriveTheProcessLostMidwayIsListedAtTheNextStart() {
        DriveStore(app).apply {
            beginDrive("20240101-080000")
            // The three points are 60 000 ms apart, so the span is 2 minutes, and finishDrive is
            // never called.
            for (i in 0..2) appendPoint(TrackPoint(43.45 + i * 0.001, -80.49, null, 1_704_096_000_000L + i * 60_000L, 20.0, 2, "wifi"))
        }
        // The unfinished drive has to be listed at the next start with all 3 points.
        assertEquals(3, launch().mapViewModel.value.uiState.value.drives.single().pointCount)
        compose.onNodeWithContentDescription("Drives").performClick()
        compose.onNodeWithText(" · 2 min · ", substring = true).assertExists()
    }

    @Test
    fun meshNodesFromTheRadioAreCountedAndListed() {
        // Binds only to loopback, on a free port, with a backlog of 10.
        val server = java.net.ServerSocket(0, 10, java.net.InetAddress.getLoopbackAddress())
        // The host is given a node table with a header line and two nodes; "Ridge relay" is one
        // hop away and was last heard 60 s ago.
        val radio = stubs.GaldevelRadioHost(listOf("# num,id,long name,short name,lat,lon,alt,snr,hops,heard ago",
            "100,!00000064,Base,BS,51.50,-0.12,20,0,0,0", "201,!000000c9,Ridge relay,RR,51.52,-0.10,112,6.25,1,60"))
        // A daemon thread, and runCatching keeps the socket close in finally from failing the
        // thread.
        kotlin.concurrent.thread(isDaemon = true) { runCatching { radio.serve(server) } }
        val scanner = launch().scannerViewModel.value
        try {
            scanner.connectGaldevelTcp("127.0.0.1", server.localPort, false)
            openTab("Mesh")
            waitForText("Ridge relay")
            // Two rows are served, but the count shown is 1.
            compose.onNodeWithText("1 mesh nodes").assertExists()
            // The radio last heard the relay a minute ago, and its card says so.
            compose.onNodeWithText("heard 1 min ago").assertExists()
        } finally {
            // The client stops before the server socket closes, so the serving thread ends on a
            // closed socket.
            scanner.galdevelTcp.stop()
            server.close()
        }
    }
}
