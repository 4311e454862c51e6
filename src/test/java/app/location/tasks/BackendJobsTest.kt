/*
 * Robolectric tests that run MapViewModel's backend work against a real HTTP server process,
 * started once per class, seeded with one Wi-Fi anchor and a flat terrain tile. Each test writes
 * the server URL and local-mode flag into the talsato_config preferences before building a view
 * model. It then runs the location engine, submission or bootstrap task, and checks the published
 * anchor records, query status and UI state. Asynchronous results are awaited by pumping the main
 * looper.
 */
package app.location.tasks

import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.talsato.location.EstimatedLocation
import com.talsato.location.LocationEngine
import com.talsato.location.TallyBasis
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import com.talsato.model.WiFiSignal
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.osmdroid.util.BoundingBox
import com.talsato.location.NetworkRecord
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSensor

/** The backend jobs through the app's own tasks, against the README's stand-in (stubs/backend-server). */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val engine = LocationEngine()

    /**
     * Clears the engine's anchor cache before every test, so each lookup starts from an empty
     * cache.
     */
    @Before
    fun setUp() = engine.resetAnchorCache()

    /**
     * The default URL reads port at call time, after startStandIn has set it. commit() writes
     * synchronously before MapViewModel is built, and the ANDROID_ID dev-test later appears as the
     * device id in uploaded logs.
     */
    private fun viewModel(url: String = "http://127.0.0.1:$port", local: Boolean = false): MapViewModel {
        app.getSharedPreferences("talsato_config", 0).edit()
            .putString("server_url", url).putBoolean("local_mode_enabled", local).commit()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev-test")
        return MapViewModel(app)
    }

    /**
     * Only the BSSID differs between tests; name, level and frequency are fixed.
     */
    private fun wifi(bssid: String) = WiFiSignal(bssid, "net", -50, 2412)

    /**
     * Runs the engine on the test thread with an empty list in the second slot and returns its
     * fix, or null; callers use !! where a fix is required.
     */
    private fun locate(vm: MapViewModel, wifi: List<WiFiSignal>, cells: List<CellTowerSignal> = emptyList()) =
        runBlocking { vm.runLocationEngine(engine, wifi, emptyList(), cells) }

    /**
     * Tasks arrive as Any and are cast to a suspend lambda with a CoroutineScope receiver, then
     * run to completion inside runBlocking.
     */
    @Suppress("UNCHECKED_CAST")
    private fun run(task: Any) = runBlocking { (task as suspend CoroutineScope.() -> Any?)(this) }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), running posted main-looper work each round;
     * on timeout it returns quietly and the next assertion fails.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun anchorsAreLookedUpForHeardNetworks() {
        val vm = viewModel()
        // The BSSID is given in upper case and the record comes back in lower case, matching the
        // seeded row, whose bestlat 52.2 and bestlon 0.12 become the fix.
        val fix = locate(vm, listOf(wifi("AA:12:00:00:00:01")))!!
        assertEquals(listOf("aa:12:00:00:00:01"), vm.anchorState.get().records.map { it.bssid })
        assertEquals(BackendQueryStatus.Ok, vm.uiState.value.backendQueryStatus)
        assertEquals(52.2, fix.lat, 1e-6)
        assertEquals(0.12, fix.lon, 1e-6)
        // The map's records layer asks for the nodes inside its box.
        vm.visibleBounds.value = BoundingBox(52.3, 0.2, 52.1, 0.0)
        waitFor { vm.uiState.value.knownSignals.isNotEmpty() }
        assertTrue((vm.uiState.value.knownSignals as List<NetworkRecord>).any { it.bssid == "aa:12:00:00:00:01" })
    }

    @Test
    fun submittedObservationsAreFoundByALaterLookup() {
        val vm = viewModel()
        val heard = wifi("AA:34:00:00:00:02")
        // The cell's record key is built from these values as 234+15_77_4321, with type G.
        val gsm = CellTowerSignal(CellType.GSM, 4321L, 77, "234", "15", rssi = -80)
        vm.networkTally.begin("drive-1")
        vm.networkTally.heard("drive-1", "aa:34:00:00:00:02")
        vm.activeDriveId = "drive-1"
        // Every submitted observation is placed at 52.3, 0.2.
        val at = EstimatedLocation(52.3, 0.2, 20.0, emptyList(), "fit", 1)
        // Positional lists: Wi-Fi (the seeded network beside the new one), BLE, cells, mesh, APRS.
        run(SubmitObservations(at, null, vm, "drive-1", true, listOf(wifi("AA:12:00:00:00:01"), heard), emptyList<Any>(), listOf(gsm),
            emptyList<Any>(), emptyList<Any>(), null))
        // Only aa:34:00:00:00:02 was marked heard in drive-1, so exactly one tallied network is
        // updated.
        assertEquals(1, vm.networkTally.snapshot().updated)

        // A second view model has none of the first one's in-memory state, so it can only find the
        // submitted network through the server.
        val later = viewModel()
        later.networkTally.begin("drive-2")
        later.networkTally.heard("drive-2", "aa:34:00:00:00:02")
        later.activeDriveId = "drive-2"
        val fix = locate(later, listOf(heard), listOf(gsm))!!
        val found = later.anchorState.get().records.associateBy { it.bssid }
        assertEquals(setOf("aa:34:00:00:00:02", "234+15_77_4321"), found.keys)
        assertEquals("G", found.getValue("234+15_77_4321").type)
        // The best latitude is the submission's 52.3, not a value from the seed.
        assertEquals(52.3, found.getValue("aa:34:00:00:00:02").bestLat, 1e-9)
        // The fix combines Wi-Fi and cell anchors, hence the looser 1e-3 tolerance.
        assertEquals(52.3, fix.lat, 1e-3)
        assertEquals(1, later.networkTally.snapshot().known)
        assertEquals(TallyBasis.Backend, later.networkTally.snapshot().basis)
    }

    @Test
    fun localModeBootstrapsOwnAnchorsAndLooksThemUpWithoutTheServer() {
        // No server at all: local mode must not need one.
        val vm = viewModel(url = "http://127.0.0.1:1", local = true)
        val own = wifi("AA:56:00:00:00:03")
        val fix = android.location.Location("gps").apply { latitude = 51.5; longitude = -0.1; accuracy = 8f }
        // Live (local) branch: Wi-Fi, BLE, cells go to the local store.
        run(BootstrapSubmit(vm, null, listOf(own), emptyList<Any>(), emptyList<Any>(), fix, emptyList<Any>(), emptyList<Any>(), null))
        locate(vm, listOf(own))
        assertEquals(listOf("aa:56:00:00:00:03"), vm.anchorState.get().records.map { it.bssid })
        // Idle means the backend was never queried.
        assertEquals(BackendQueryStatus.Idle, vm.uiState.value.backendQueryStatus)
        assertEquals(true, vm.backend.positionTrafficBlocked)
    }

    @Test
    fun terrainTileIsFetchedAndPinsTheBarometer() {
        val sensors = app.getSystemService(SensorManager::class.java)
        // The pressure sensor is added before the view model is built, so the view model can find
        // it.
        val pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)
        shadowOf(sensors).addSensor(pressure)
        val vm = viewModel()
        // The fix sits inside the prepared tile: at zoom 12, x = floor(179/360 × 4096) = 2036 and
        // y = 1352 for latitude 52.0.
        vm.uiState.value = vm.uiState.value.copy(estimatedLocation = EstimatedLocation(52.0, -1.0, 10.0, emptyList(), "fit", 1))
        val reading = SensorEventBuilder.newBuilder().setSensor(pressure).setValues(floatArrayOf(1000f)).build()
        // The event is resent every round, so a listener registered after the first round still
        // receives a reading.
        waitFor { shadowOf(sensors).sendSensorEventToListeners(reading); vm.uiState.value.fusedAltitude != null }
        // The barometer is pinned to the tile's flat 100 m terrain height.
        assertEquals(100.0, vm.uiState.value.fusedAltitude!!.altitudeM, 1e-6)
        // The fetched tile is cached under the zoom_x_y name.
        assertTrue(File(app.cacheDir, "terrain/12_2036_1352.png").exists())
    }

    @Test
    fun decisionLogIsUploaded() {
        val vm = viewModel()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Internet plus validated capabilities on the active network let the upload treat the
        // device as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        vm.decisionLogger.appendEvent("upload_check", "one")
        vm.flushDecisionLog()
        // The server files each device's log by device id, here the dev-test ANDROID_ID.
        val log = File(dataDir, "device-logs/dev-test.ndjson")
        waitFor { log.exists() && log.readText().contains("upload_check") }
        val line = JSONObject(log.readLines().last { it.contains("upload_check") })
        assertEquals(listOf("dev-test", "one"), listOf(line["device_id"], line["detail"]))
        // The logger's buffer is empty once the upload has gone through.
        assertEquals(0, vm.decisionLogger.bufferSize())
    }

    @Test
    fun requestsCarryTheAppsUserAgent() {
        // Port 0 gets a free port from the OS; the socket takes a single connection.
        val server = java.net.ServerSocket(0)
        val head = java.util.concurrent.CompletableFuture<String>()
        thread(isDaemon = true) {
            server.accept().use { s ->
                server.close()
                // Reads the request head up to the blank line that ends the headers.
                head.complete(s.getInputStream().bufferedReader().lineSequence().takeWhile { it.isNotEmpty() }.joinToString("\n"))
                // A two-byte empty JSON array, so the lookup ends normally.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n[]".toByteArray())
            }
        }
        locate(viewModel(url = "http://127.0.0.1:${server.localPort}"), listOf(wifi("AA:12:00:00:00:09")))
        // Waits at most 5 s for the request to arrive.
        assertTrue(head.get(5, java.util.concurrent.TimeUnit.SECONDS).contains("User-Agent: talsato/0.8.13"))
    }

    @Test
    fun serverErrorAnd404TakeTheirPaths() {
        // Nothing listens: the look-up throws, nothing is published, the status says Failed.
        val down = viewModel(url = "http://127.0.0.1:1")
        locate(down, listOf(wifi("AA:12:00:00:00:01")))
        assertEquals(BackendQueryStatus.Failed, down.uiState.value.backendQueryStatus)
        // A failed lookup publishes nothing, so the anchor state stays at EMPTY.
        assertEquals(CachedBackendRecords.EMPTY, down.anchorState.get())

        // A base the stand-in doesn't serve: POST /nodes gets 404, the GET fallback 404 too, so no rows.
        val missing = viewModel(url = "http://127.0.0.1:$port/none")
        locate(missing, listOf(wifi("AA:12:00:00:00:01")))
        assertEquals(BackendQueryStatus.NoRows, missing.uiState.value.backendQueryStatus)
        assertEquals(CachedBackendRecords.EMPTY, missing.anchorState.get())
    }

    companion object {
        /**
         * Created when the class loads and passed to the server as --data, so tests can read the
         * files the server writes.
         */
        private val dataDir = Files.createTempDirectory("backend-data").toFile()
        /**
         * Kept so that stopStandIn can end the server after the last test.
         */
        private var process: Process? = null
        private var port = 0

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            val terrain = Files.createTempDirectory("terrain").toFile()
            // A flat Terrarium tile at 100 m (R*256 + G + B/256 - 32768) over 52.0, -1.0.
            val tile = File(terrain, "12/2036/1352.png").apply { parentFile!!.mkdirs() }
            val image = BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB)
            // Terrarium height is R×256 + G + B/256 − 32768; 0x806400 gives 128×256 + 100 + 0 −
            // 32768 = 100 m.
            for (x in 0 until 256) for (y in 0 until 256) image.setRGB(x, y, 0x806400)
            ImageIO.write(image, "png", tile)
            val seed = File(dataDir, "seed.json").apply {
                writeText("""[{"bssid":"aa:12:00:00:00:01","type":"W","bestlevel":-45,"bestlat":52.2,"bestlon":0.12,"lastlat":52.2,"lastlon":0.12}]""")
            }
            // The JDK's java launcher runs the server's .java source directly; the relative path
            // is resolved from the working directory, so the tests expect to run from the project
            // root.
            val p = ProcessBuilder(
                File(System.getProperty("java.home"), "bin/java").path, "stubs/backend-server/BackendServer.java",
                "--port", "0", "--seed", seed.path, "--terrain", terrain.path, "--data", dataDir.path,
            ).redirectErrorStream(true).start()
            val lines = p.inputStream.bufferedReader()
            // The first output line must end with the port number, for example a line ending in
            // 41234 yields 41234.
            port = lines.readLine().substringAfterLast(' ').toInt()
            // The rest of the output, including errors merged in by redirectErrorStream, is
            // drained on a daemon thread so the server never blocks on a full pipe.
            thread(isDaemon = true) { runCatching { lines.forEachLine { } } }
            process = p
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            process?.destroy()
        }
    }
}
