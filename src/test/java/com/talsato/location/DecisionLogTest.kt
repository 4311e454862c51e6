/*
 * Checks DecisionLogger's file log and upload buffer. Cycles and events reach the NDJSON file only
 * when a drained file snapshot is written. A new logger rotates the old file into slot 1. An
 * upload that fails leaves the batch for the caller to put back.
 */
package com.talsato.location

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DecisionLogTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Each call is a new session on the same files; port 9 on localhost accepts no upload.
     */
    private fun logger() = DecisionLogger(context, OkHttpClient(), "http://localhost:9", "dev1")

    @Test
    fun cyclesGoToARotatingNdjsonFile() {
        val first = logger()
        val fix = EstimatedLocation(52.1, -1.2, 30.0, emptyList(), "fit", 4, bearing = Float.NaN)
        // The NaN bearing in the fix is what leaves bearing_deg out of the line.
        first.append(fix, null, "pass", 12.0, listOf("aa:bb"), bearingSrc = "rf")
        first.appendEvent("scan_paused")
        first.writeSnapshot(first.drainFileSnapshot())
        first.append(fix, null, "speed_cap", 80.0, emptyList())
        first.writeSnapshot(first.drainFileSnapshot())

        val dir = context.getExternalFilesDir(null)!!
        val lines = File(dir, DecisionLogger.FILE_NAME).readLines()
        // The three lines are the first cycle, the event, and the second cycle.
        assertEquals(3, lines.size)
        val cycle = JSONObject(lines[0])
        // Lat 52.1 becomes rf_lat, the count of 4 becomes sr_count, "pass" becomes damper.action,
        // and the first tag-along address comes through unchanged.
        assertEquals(listOf("dev1", 52.1, 4, "pass", "aa:bb"), listOf(cycle["device_id"], cycle["rf_lat"], cycle["sr_count"],
            cycle.getJSONObject("damper")["action"], cycle.getJSONArray("tag_along")[0]))
        assertFalse(cycle.has("bearing_deg"))
        assertEquals("scan_paused", JSONObject(lines[1])["event"])

        // A new session moves the previous file to slot 1.
        val second = logger()
        second.appendEvent("start")
        second.writeSnapshot(second.drainFileSnapshot())
        // All three lines of the first session moved whole to slot 1.
        assertEquals(3, File(dir, "decision_log.1.ndjson").readLines().size)
        assertEquals(1, File(dir, DecisionLogger.FILE_NAME).readLines().size)

        // Offline, the upload is refused and the lines go back to the buffer.
        val batch = second.drainSnapshot()
        assertFalse(second.postSnapshot(batch))
        second.restoreSnapshot(batch)
        // Only the second session's single event is buffered; the first logger's lines are not.
        assertEquals(1, second.bufferSize())
        // An empty batch reports success.
        assertTrue(second.postSnapshot(emptyList()))
    }
}
