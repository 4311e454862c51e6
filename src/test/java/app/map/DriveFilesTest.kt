/*
 * Drives the started app through its Drives list and the anchor settings under Robolectric, and
 * answers each system file picker with a content Uri backed by a cache file. Before the activity
 * starts, the outer StartedApp rule records one finished drive and one own anchor network, and the
 * compose rule then launches MainActivity over that data. Each test clicks a control and then
 * checks one result: the written file, the share chooser intent, the window's pixels or the view
 * model state. The pick helper has to come right after the click that opens the picker, because it
 * answers the next pending activity-for-result request.
 */
package app.map

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.audio.WigleNetworkRow
import app.net.qualityColor
import com.talsato.MainActivity
import com.talsato.location.DriveStore
import com.talsato.location.LocalAnchorStore
import com.talsato.location.Observation
import com.talsato.location.ObservationType
import com.talsato.location.TrackPoint
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A recorded drive's and the anchors' files, through the system file picker, from the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DriveFilesTest {
    /**
     * A getter, so each use resolves to the Application that Robolectric created for the running
     * test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * The drive id; the share file name and the map's viewed drive are checked against it.
     */
    private val id = "20240501-080000"
    /**
     * Base time in epoch milliseconds; the track points follow it at one-minute steps.
     */
    private val t0 = 1_714_550_400_000L

    /**
     * The seeding rule is outer, so the stores are written before the compose rule starts
     * MainActivity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StartedApp { app ->
        val store = DriveStore(app)
        store.beginDrive(id)
        // Three points 0.001° of latitude apart; the GPX test expects exactly three trkpt
        // elements, the second at 52.0010000.
        for (i in 0..2) store.appendPoint(TrackPoint(52.0 + i * 0.001, -1.0, 80.0, t0 + i * 60_000L, 12.0, 3, "wifi"))
        // The first SSID contains a comma, so the WiGLE row must quote it, as the CSV test
        // asserts.
        val obs = listOf(
            Observation("aa:bb:cc:00:00:01", "Cafe, upstairs", ObservationType.Wifi, "[WPA2]", 6, 2437, -60, t0, 52.0, -1.0, 80.0, 12.0),
            Observation("aa:bb:cc:00:00:02", "Home", ObservationType.Wifi, "[ESS]", 1, 2412, -70, t0, 52.001, -1.0, 80.0, 12.0),
        )
        // Closes the drive begun above with the two observations, which the CSV export later
        // reports as 2 networks.
        store.finishDrive(id, obs)
        // One own network in the anchor database at the app's database path; the settings export
        // reports it as 1 network.
        LocalAnchorStore(app.getDatabasePath(LocalAnchorStore.FILE_NAME)).recordOwn(
            listOf(WigleNetworkRow("aa:bb:cc:00:00:03", "Shop", 2462, "[WPA2]", t0, 52.0, -1.0, "W", -55, 52.0, -1.0)), 10.0,
        )
    }).around(compose)

    /** Answers the file picker the last click opened with a document Uri that reads and writes [file]. */
    private fun pick(file: File) {
        // Lets the click's effects settle, so the picker request has been started before it is
        // read.
        compose.waitForIdle()
        val uri = Uri.parse("content://documents.test/" + file.name)
        // The shadow content resolver serves this Uri from the file, so the app's writes land in
        // the file and its reads come from it.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
        val shadow = shadowOf(compose.activity)
        // The request the last click started with startActivityForResult.
        val request = shadow.nextStartedActivityForResult
        // Delivers RESULT_OK with the Uri as data, as a picker would, to the activity's result
        // callback.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        compose.waitForIdle()
    }

    private fun openDrives() = compose.onNodeWithContentDescription("Drives").performClick()

    /**
     * Polls for up to 10 s for a node whose text contains the given text. On timeout it prints the
     * unmerged semantics tree before rethrowing, so the failure shows what was on screen.
     */
    private fun waitForText(text: String) = try { compose.waitUntil(10_000) {
        compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    } } catch (e: Throwable) { println(compose.onRoot(useUnmergedTree = true).printToString()); throw e }

    @Test
    fun exportsADriveAsGpx() {
        openDrives()
        compose.onNodeWithText("GPX").performClick()
        val file = File(app.cacheDir, "out.gpx")
        pick(file)
        waitForText("Exported 3 points")
        val gpx = file.readText()
        // The message argument prints the whole file when the version header or the count of three
        // trkpt elements is off.
        assertTrue(gpx, gpx.contains("<gpx version=\"1.1\"") && Regex("<trkpt ").findAll(gpx).count() == 3)
        // Coordinates are written with seven decimals; this is the second point, 52.0 + 1 × 0.001.
        assertTrue(gpx.contains("<trkpt lat=\"52.0010000\" lon=\"-1.0000000\">"))
    }

    @Test
    fun exportsADrivesNetworksAsWigleCsv() {
        openDrives()
        compose.onNodeWithText("WiGLE").performClick()
        val file = File(app.cacheDir, "out.csv")
        pick(file)
        waitForText("Exported 2 networks")
        val lines = file.readLines()
        assertTrue(lines[0].startsWith("WigleWifi-1.6,"))
        assertEquals(14, lines[1].split(',').size)
        // The fields run BSSID, quoted SSID, capabilities, first-seen time, channel, frequency,
        // RSSI.
        assertTrue(lines[2], lines[2].startsWith("aa:bb:cc:00:00:01,\"Cafe, upstairs\",[WPA2],2024-05-01 08:00:00,6,2437,-60,"))
        // Two header lines plus one row for each of the two observations.
        assertEquals(4, lines.size)
    }

    @Test
    fun sharesTheDriveCardAsA1080x1350Png() {
        openDrives()
        compose.onNodeWithText("Share card").performClick()
        // Skips any other started activities until it reaches the chooser intent.
        val chooser = awaitOnMain { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The image is offered through a FileProvider Uri under the share path, named after the
        // drive id.
        assertEquals("content://com.talsato.fileprovider/share/talsato-drive-$id.png", uri.toString())
        // inJustDecodeBounds reads only the PNG's dimensions, without allocating pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        FileInputStream(File(app.cacheDir, "share/talsato-drive-$id.png")).use { BitmapFactory.decodeStream(it, null, options) }
        assertEquals(1080 to 1350, options.outWidth to options.outHeight)
    }

    @Test
    fun drawsTheDriveOutlineInItsFixQualityColour() {
        openDrives()
        waitForText("GPX")
        // The expected colour comes from the stored drive's first outline segment, not from a
        // fixed value.
        val quality = DriveStore(app).list().single().outline.first().quality
        compose.waitForIdle()
        val root = compose.activity.window.decorView
        // NATIVE graphics mode makes this drawing real, so an exact pixel colour can be searched
        // for.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        assertTrue(pixels.any { it == qualityColor(quality) })
    }

    @Test
    fun opensADriveOnTheMap() {
        openDrives()
        compose.onNodeWithText("Map").performClick()
        // The Map button sets the viewed drive in the map view model's state.
        assertEquals(id, compose.activity.mapViewModel.value.uiState.value.viewedDrive?.id)
    }

    @Test
    fun deletesADriveAfterConfirming() {
        openDrives()
        compose.onNodeWithContentDescription("Delete this drive").performClick()
        compose.onNodeWithText("Delete").performClick()
        waitForText("No drives recorded yet.")
        // A fresh DriveStore reading the same files lists nothing.
        assertEquals(emptyList<Any>(), DriveStore(app).list())
    }

    @Test
    fun exportsTheOwnAnchorsAndImportsThemBack() {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Advanced").performClick()
        compose.onNodeWithText("Export").performClick()
        val file = File(app.cacheDir, "anchors.db")
        pick(file)
        waitForText("Exported 1 networks")

        // Imported under another address, the network stands beside the own one.
        android.database.sqlite.SQLiteDatabase.openDatabase(file.path, null, 0).use { db ->
            for (table in listOf("network", "location")) db.execSQL("UPDATE $table SET bssid = ?", arrayOf("aa:bb:cc:00:00:04"))
        }
        // The edited file is picked again, this time as the import source.
        compose.onNodeWithText("Import").performClick()
        pick(file)
        waitForText("Imported 1 networks")
        val vm = compose.activity.mapViewModel.value
        // Import finishes asynchronously; the count reaches two, the own network plus the imported
        // one.
        compose.waitUntil(5_000) { vm.uiState.value.localAnchorCount == 2 }

        // Clearing, once confirmed, drops the imported network and keeps the own one.
        compose.onNodeWithText("Clear").performClick()
        compose.onNodeWithText("Clear the imported networks?").assertExists()
        // The second Clear node is taken as the dialog's confirm button.
        compose.onAllNodesWithText("Clear")[1].performClick()
        compose.waitUntil(5_000) { vm.uiState.value.localAnchorCount == 1 }
    }
}
