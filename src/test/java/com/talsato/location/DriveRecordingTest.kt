/*
 * Walks a drive through its life: DriveSessionController decides start and stop from fixes, and
 * TrackRecorder decimates points. DriveStore appends points and finishes the drive with its
 * observations, and DriveNetworkTally counts what was heard per drive id. The other tests cover
 * recovery of a drive whose file was cut mid-line, and the thumbnail outline that fits a preview
 * box.
 */
package com.talsato.location

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DriveRecordingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * driveIdFor formats this time as yyyyMMdd-HHmmss, as the id asserted below shows.
     */
    private val t0 = 1_700_000_000_000L

    /**
     * Point i lies i·0.001° north and i minutes after t0; one step is about 111.2 m, so points 0–3
     * span about 333.6 m.
     */
    private fun point(i: Int) = TrackPoint(52.0 + i * 0.001, -1.0, null, t0 + i * 60_000L, 20.0, 6, "fit")

    @Test
    fun autoRecordedDriveIsTalliedSavedAndListed() {
        val session = DriveSessionController(autoRecord = true)
        // A single moving fix does not start a drive; a second one 15 s later does.
        assertNull(session.onFix(t0, 3.0))
        assertEquals(DriveTransition.Start, session.onFix(t0 + 15_000, 3.0))

        val id = driveIdFor(t0)
        val store = DriveStore(context)
        val tally = DriveNetworkTally()
        val recorder = TrackRecorder()
        store.beginDrive(id)
        tally.begin(id)
        // Points go to both the recorder and the store, so their counts can be compared.
        for (i in 0..3) point(i).let { recorder.record(it); store.appendPoint(it) }
        // A fix 1 m on and 10 s later is decimated away.
        assertEquals(false, recorder.record(point(3).copy(lat = 52.00301, timestampMs = t0 + 190_000)))
        for (net in listOf("aa", "bb", "cc")) tally.heard(id, net)
        tally.heard(id, "rr", rotating = BleAddressClassifier.isRotating("5a:11:22:33:44:55", addressRandomFlag = true))
        tally.heard(id, "pp", rotating = BleAddressClassifier.isRotating("5a:11:22:33:44:66", addressRandomFlag = false))
        // Heard under another drive's id, so this drive's tally does not count it.
        tally.heard("other-drive", "zz")
        tally.classify(id, listOf("aa", "bb", "cc", "pp"), setOf("aa", "bb"), { if (it == "aa") 1L else t0 }, t0, TallyBasis.Backend)
        tally.contributed(id, listOf("cc"))

        // One stationary fix is not enough; a second one 300 s later stops the drive.
        assertNull(session.onFix(t0 + 200_000, 0.0))
        assertEquals(DriveTransition.Stop, session.onFix(t0 + 500_000, 0.0))
        val obs = listOf(Observation("aa", "Cafe", ObservationType.Wifi, "[WPA2]", 6, 2437, -60, t0, 52.0, -1.0, 0.0, 20.0))
        val summary = store.finishDrive(id, obs, tally.snapshot())!!

        assertEquals("20231114-221320", id)
        // The decimated fix was not kept, so four points remain.
        assertEquals(4, recorder.points().size)
        assertEquals(NetworkTally(2, 2, 1, 1, 1, 0, TallyBasis.Backend), summary.networkTally)
        assertEquals(4, summary.pointCount)
        assertEquals(333.6, summary.distanceM, 1.0)
        // A fresh store reads the list back from disk and gets an equal summary.
        assertEquals(listOf(summary), DriveStore(context).list())
        assertEquals(obs, store.observationsOf(id))
        // Points 0 to 3 span 180 s, which shows as "3 min".
        assertEquals("3 min", summary.durationText())
        assertEquals("1", summary.networkCountText(Locale.US))
    }

    @Test
    fun interruptedDriveIsRecoveredDespiteATornLastLine() {
        val store = DriveStore(context)
        store.beginDrive("20240101-080000")
        (0..2).forEach { store.appendPoint(point(it)) }
        // A partial JSON line at the end stands for a write cut off by a crash.
        File(context.filesDir, "drives/20240101-080000.ndjson").appendText("{\"lat\":52.")

        // Recovery finishes the open drive once; a second call finds nothing left.
        assertEquals(1, DriveStore(context).recoverInterrupted())
        val recovered = store.list().single()
        assertEquals(3, recovered.pointCount)
        assertEquals(0, DriveStore(context).recoverInterrupted())
        // A corrupt index entry drops only itself.
        val index = File(context.filesDir, "drives/index.json")
        // Puts a bare number in front of the first index entry.
        index.writeText(index.readText().replaceFirst("[", "[7,"))
        assertEquals(listOf(recovered), store.list())
    }

    @Test
    fun thumbnailOutlineFitsThePreview() {
        val outline = outlineOf((0..300).map { point(it) })
        // 301 points are thinned to the cap.
        assertEquals(OUTLINE_MAX_POINTS, outline.size)
        val projected = projectOutline(outline, 100f, 50f)
        // A line of n points draws as n − 1 segments.
        assertEquals(OUTLINE_MAX_POINTS - 1, projected.segments.size)
        // Every segment starts inside a 6-unit margin of the 100 × 50 box.
        assertTrue(projected.segments.all { it.x0 in 6f..94f && it.y0 in 6f..44f })
        // North draws at the top.
        assertTrue(projected.segments.first().y0 > projected.segments.last().y1)
        val dot = projectOutline(listOf(ThumbPoint(52.0, -1.0, FixQuality.Fine)), 100f, 50f).dot
        // A single point draws as a dot at the box centre, keeping its quality.
        assertEquals(OutlineDot(50f, 25f, FixQuality.Fine), dot)
    }
}
