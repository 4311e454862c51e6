/*
 * Compose UI tests that drive the Signals and Peers settings in a running MainActivity. Most tests
 * type or click settings and then build a fresh ScannerViewModel, whose initial state must carry
 * what was saved. Others check the live scanner, with Bluetooth, NSD and sockets simulated through
 * Robolectric shadows or local ServerSockets on 127.0.0.1. A paired radio is set up before the
 * activity starts, and announce() plays the network side of service discovery.
 */
package app.map

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.location.tasks.ConnectionState
import app.location.tasks.ScannerViewModel
import app.peer.discovery.ConnectionMode
import app.peer.discovery.SignalsHttpHandler
import app.peer.discovery.SnlsSnapshot
import app.radio.MeshCensus
import app.radio.TncTransport
import app.radio.attachSerialRadio
import com.talsato.MainActivity
import android.net.nsd.NsdServiceInfo
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import app.radio.AprsRegion
import kotlinx.coroutines.flow.update
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNsdManager

/** The connection settings on the Signals page: what they save is what the scanner reads at its next start. */
@RunWith(RobolectricTestRunner::class)
class ConnectionSettingsTest {
    /**
     * A getter, so each use asks the provider for the application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * The address the rule marks as bonded before the activity starts, used by the radio pickers.
     */
    private val radio = "00:11:22:33:44:55"

    /**
     * RuleChain runs the outer rule's setup first, so the bonded device exists before the compose
     * rule launches MainActivity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StartedApp { app ->
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice(radio)))
    }).around(compose)

    private val prefs get() = app.getSharedPreferences("talsato_config", 0)
    /**
     * The activity's live scanner, as opposed to the fresh one nextStart builds.
     */
    private val scanner get() = compose.activity.scannerViewModel.value

    private fun openSignals() {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Signals").performClick()
    }

    /**
     * Scrolls the field into view first, then replaces its whole text.
     */
    private fun type(tag: String, text: String) = compose.onNodeWithTag(tag).performScrollTo().performTextReplacement(text)

    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /** What a scanner view model made at the next start reads from the settings. */
    private fun nextStart() = ScannerViewModel(app).state.value

    /** Plays the network: the app's browser for [type] finds [name], which resolves to [port] on this machine. */
    private fun announce(nsd: ShadowNsdManager, type: String, name: String, port: Int) {
        // NSD service types carry a trailing dot when they are found, hence the appended dot.
        val service = NsdServiceInfo().apply { serviceName = name; serviceType = "$type." }
        // single() fails unless the app is browsing for this type with exactly one listener.
        nsd.getDiscoveryListeners(type)!!.single().onServiceFound(service)
        // The resolved service points at this machine, so the app connects to the test's socket.
        nsd.getResolveListeners(service)!!.single().onServiceResolved(NsdServiceInfo().apply {
            serviceName = name
            hostAddresses = listOf(InetAddress.getByName("127.0.0.1"))
            this.port = port
        })
    }

    @Test
    fun sdrServerRateModeRegionAndAutoStartAreSaved() {
        openSignals()
        type("rtl_tcp Host", "192.168.4.20")
        // 70000 is above the highest TCP port, 65535, so nothing is saved.
        type("rtl_tcp Port", "70000")
        // getInt's default is 14423, so the check holds whether the key is missing or still holds
        // 14423.
        assertEquals(14423, prefs.getInt("rtl_port", 14423))
        type("rtl_tcp Port", "14500")
        click("1.024 MHz")
        click("EU")
        compose.onNodeWithTag("Start the SDR mode with the scan").performScrollTo().performClick()
        // ADS-B is chosen first and Waterfall after it; the last mode chosen is the one saved.
        click("ADS-B")
        click("Waterfall")
        val next = nextStart()
        assertEquals("192.168.4.20" to 14500, next.rtlHost to next.rtlPort)
        assertEquals(AprsRegion.EU, next.aprsSdrRegion)
        assertTrue(next.autoStartScannerEnabled)
        // The 1.024 MHz choice is stored in hertz as 1,024,000.
        assertEquals(1_024_000, prefs.getInt("waterfall_rate_hz", 0))
        // Checked on the live scanner, not on the next start.
        assertEquals(ConnectionState.WATERFALL, scanner.state.value.sdrMode)
    }

    @Test
    fun tncIsPickedFromThePairedDevices() {
        openSignals()
        click("SPP")
        // A TNC paired while the app runs is listed as the menu opens (VoidCallback kind 8).
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        val tnc = "66:77:88:99:AA:BB"
        // The TNC is bonded after the activity has started, so the menu must re-read the paired
        // devices when it opens.
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice(radio), adapter.getRemoteDevice(tnc)))
        click("Choose the TNC")
        compose.onNode(hasText(tnc, substring = true)).performClick()
        compose.onNodeWithTag("Connect the TNC at start").performScrollTo().performClick()
        compose.onNodeWithText("TNC CONSOLE").assertExists()
        compose.onNodeWithText("Connect TNC").assertExists()
        val next = nextStart()
        assertEquals(Triple(tnc, TncTransport.SPP, true), Triple(next.aprsTncAddress, next.aprsTncTransport, next.aprsAutoConnect))

        // Connected, then the TNC hangs up: the section tells why and offers to connect again.
        click("Connect TNC")
        compose.onNodeWithText("Disconnect TNC").assertExists()
        // The standard SPP serial UUID gives the shadow socket; closing its input feeder ends the
        // stream, as a hang-up would.
        shadowOf(adapter.getRemoteDevice(tnc).createRfcommSocketToServiceRecord(java.util.UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")))
            .inputStreamFeeder.close()
        // Waits up to 5 s for the lost-link message to reach the UI.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("TNC link lost", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Connect TNC").assertExists()
    }

    @Test
    fun bleTncIsFoundNearbyAndPicked() {
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        // The adapter must be on before a BLE scan can start.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        openSignals()
        click("BLE")
        click("Find BLE TNCs")
        val tnc = "C0:FF:EE:00:00:01"
        val callback = scanner.aprsTnc.scanner.scanCallback
        // The app's callback must be registered with the shadow LE scanner before results are fed
        // to it.
        assertTrue(callback in shadowOf(adapter.bluetoothLeScanner).scanCallbacks)
        // A result for the TNC address at −60, delivered straight to the app's callback.
        callback.onScanResult(1, ScanResult(adapter.getRemoteDevice(tnc), null, -60, 0L))
        compose.onNode(hasText(tnc, substring = true)).performScrollTo().performClick()
        val next = nextStart()
        assertEquals(tnc to TncTransport.BLE, next.aprsTncAddress to next.aprsTncTransport)

        // A TNC that never answers the setup is given up after 15 s, and the section says so.
        click("Connect TNC")
        // Advances the BLE link's own looper by 15 s, so the setup timeout runs without waiting in
        // real time.
        shadowOf(scanner.aprsTnc.bleLink.handlerThread!!.looper).idleFor(java.time.Duration.ofSeconds(15))
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("BLE TNC setup stalled", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Connect TNC").assertExists()
    }

    @Test
    fun meshRadioIsPickedAndItsDialogShowsTheLink() {
        openSignals()
        click("Choose the mesh radio")
        compose.onNode(hasText(radio, substring = true)).performClick()
        assertEquals(radio, nextStart().meshBleDeviceAddress)
        // The census values 5, 1 and 2 appear in the dialog as 5 seen, 1 via MQTT and 2 with a
        // position.
        scanner.state.update { it.copy(meshCensus = MeshCensus(5, 1, 2)) }
        click("Mesh radio")
        compose.onNodeWithText("Bluetooth: $radio").assertExists()
        compose.onNodeWithText("0 nodes, 2 with a position (5 seen, 1 via MQTT)").assertExists()
        compose.onNodeWithText("Close").performClick()
        // After Close the dialog and its text are gone.
        compose.onNodeWithText("Bluetooth: $radio").assertDoesNotExist()
    }

    @Test
    fun meshCoreRadioIsPickedAndConnectedOverBluetooth() {
        openSignals()
        click("Choose the MeshCore radio")
        compose.onNode(hasText(radio, substring = true)).performClick()
        click("Connect MeshCore BLE")
        val link = scanner.meshCoreBle
        assertEquals(radio to true, link.address to link.active)
        assertEquals(radio, nextStart().meshCoreBleAddress)
        click("Disconnect MeshCore BLE")
        // Disconnecting clears active on the same link object.
        assertFalse(link.active)
    }

    @Test
    fun serialRadioIsConnectedFromItsButton() {
        // The serial radio is attached before the page opens, so the connect button can find it.
        attachSerialRadio(app)
        openSignals()
        click("Connect Galdevel USB")
        try {
            assertTrue(scanner.state.value.isMeshScanning)
            assertNotNull(scanner.usbConnection.port)
        } finally {
            // Runs in finally, so the USB port is stopped even when an assertion fails.
            scanner.usbConnection.stop()
        }
    }

    @Test
    fun meshCoreOverTcpConnectsToTheHostAndPortTyped() {
        // A local ServerSocket acts as the radio; its free port is typed in as the MeshCore port.
        ServerSocket(0).use { radioHost ->
            openSignals()
            type("Galdevel host", "10.0.0.7")
            type("Galdevel port", "4410")
            type("MeshCore host", "127.0.0.1")
            type("MeshCore port", radioHost.localPort.toString())
            click("Connect MeshCore WiFi")
            radioHost.soTimeout = 5_000
            // accept() returns only if the app connected, and throws after the 5 s timeout
            // otherwise.
            radioHost.accept().close()
            val next = nextStart()
            // The Galdevel host and port are only saved here, never connected to.
            assertEquals("10.0.0.7" to 4410, next.meshWifiHost to next.meshWifiPort)
            assertEquals("127.0.0.1" to radioHost.localPort, next.meshCoreWifiHost to next.meshCoreWifiPort)
            scanner.stopMeshCoreTcp()
        }
    }

    @Test
    fun peerSharingServesThisDevicesSignals() {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Peers").performClick()
        compose.onNodeWithText("Server").performClick()
        val map = compose.activity.mapViewModel.value
        val url = map.uiState.value.snlsState.serverUrl!!
        assertEquals(ConnectionMode.Server, map.uiState.value.snlsState.mode)
        compose.onNodeWithText("Serving at $url").assertExists()
        // The server's port is taken from the shown URL and fetched over 127.0.0.1.
        val port = url.substringAfterLast(':')
        assertTrue(URL("http://127.0.0.1:$port/snls/v1/signals").openConnection().getInputStream().use { it.readBytes() }.isNotEmpty())
        compose.onNodeWithText("Off").performClick()
        assertEquals(ConnectionMode.Off, map.uiState.value.snlsState.mode)
    }

    @Test
    fun aRadioFoundOnTheNetworkIsJoinedAndPicked() {
        ServerSocket(0).use { radioHost ->
            openSignals()
            compose.onNodeWithTag("Find radios on this network").performScrollTo().performClick()
            announce(shadowOf(scanner.nsdDiscoveryManager.nsdManager), "_galdevel._tcp", "Ridge relay", radioHost.localPort)
            // Found while nothing is linked, the radio is joined at once.
            radioHost.soTimeout = 5_000
            radioHost.accept().close()
            // The found radio is listed by name and address; clicking it saves it as the selected
            // one.
            click("Ridge relay 127.0.0.1")
            val next = nextStart()
            assertEquals(Triple("Ridge relay", "127.0.0.1", radioHost.localPort), Triple(next.meshWifiSelectedName, next.meshWifiHost, next.meshWifiPort))
            scanner.stopGaldevelTcp()
        }
    }

    @Test
    fun peerSharingClientListsThePeersFoundAndWhatTheyHear() {
        // The port comes from a socket that is opened and closed at once, so it was free a moment
        // before the peer server starts on it.
        val peer = SignalsHttpHandler(ServerSocket(0).use { it.localPort }, "dev-b").apply { start() }
        try {
            // The peer offers one Wi-Fi network and one APRS station, the counts checked below.
            peer.snapshotRef.set(SnlsSnapshot.EMPTY.copy(deviceId = "dev-b", snapshotTs = 1L,
                wifi = listOf(com.talsato.model.WiFiSignal("bb:bb:bb:bb:bb:bb", "net", -60, 2437)),
                aprs = listOf(com.talsato.model.AprsSignal("OH2ABC", 60.1, 24.9))))
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.onNodeWithText("Peers").performClick()
            compose.onNodeWithText("Client").performClick()
            // The announced name and port point the client at the peer server started above.
            announce(shadowOf(app.getSystemService(android.net.nsd.NsdManager::class.java)), "_snls._tcp", "talsato-dev-b", peer.listeningPort)
            compose.onNodeWithText("1 peers").assertExists()
            // The peer is polled, and the positioning loop (every 3 s) hands its signals on.
            repeat(100) {
                if (scanner.state.value.peers.wifiResults.isEmpty()) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                    Thread.sleep(50)
                }
            }
            // Zero cells, one Wi-Fi network and zero Bluetooth devices, matching the peer's
            // snapshot.
            compose.onNodeWithText("0 cells, 1 Wi-Fi, 0 Bluetooth from peers").assertExists()
            assertEquals(listOf("OH2ABC"), scanner.state.value.aprsPeerStations.map { it.callsign })
        } finally {
            // Stops the peer server and switches sharing back to Off even when an assertion fails.
            peer.stop()
            compose.onNodeWithText("Off").performClick()
        }
    }
}
