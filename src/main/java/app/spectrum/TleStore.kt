/*
 * Keeps one constellation group's TLE list, read from a file in the app's files directory or
 * downloaded from CelesTrak, and predicts satellite passes over a ground point. loadOrFetch is the
 * usual entry: it reads the cached file, then downloads only when the list is empty or older than
 * MAX_CACHE_AGE_MS. fetchTles replaces the file and the in-memory list only after a non-empty
 * parse. createSatellite looks names up in tles, while predictPasses works on whatever TLE list it
 * is handed.
 */
package app.spectrum

import android.app.Application
import android.util.Log
import app.audio.AppState
import com.github.amsacode.predict4java.GroundStationPosition
import com.github.amsacode.predict4java.PassPredictor
import com.github.amsacode.predict4java.SatPassTime
import com.github.amsacode.predict4java.Satellite
import com.github.amsacode.predict4java.SatelliteFactory
import com.github.amsacode.predict4java.TLE
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

// ── TLE source store (one per constellation group) ────────────────────────────

class TleStore(
    private val context: Application,
    private val celestrakGroup: String,
    private val cacheFilename: String,
    val name: String
) {
    // CelesTrak URL for this group, built from the shared group template in force at each fetch.
    val celestrakUrl: String get() = String.format(AppState.celestrakGroupTemplate, celestrakGroup)

    /**
     * Only loadCache and fetchTles in this class assign these; lastUpdateMs stays 0 until one
     * succeeds, which loadOrFetch sees as far older than a day.
     */
    var tles: List<TLE> = emptyList()
    var lastUpdateMs: Long = 0L

    /**
     * A missing file leaves the current list and timestamp as they are. A read or parse failure is
     * logged and also keeps the previous list. A readable file with no valid entries replaces the
     * list with an empty one.
     */
    fun loadCache() {
        val file = File(context.filesDir, cacheFilename)
        if (!file.exists()) return
        try {
            tles = parseTleList(file.readLines())
            // File.lastModified returns 0 when the time cannot be read, which makes the cache look
            // stale to loadOrFetch.
            lastUpdateMs = file.lastModified()
            val ageMin = if (lastUpdateMs != 0L)
                ((System.currentTimeMillis() - lastUpdateMs) / 60_000L).toString() + "m old"
            else "?"
        } catch (e: Exception) {
            Log.w(TAG, "[$name] TLE cache read failed: ${e.message}")
        }
    }

    /**
     * Loads the cache, then fetches when it holds no TLEs or is a day old. A failed fetch is logged
     * and keeps the cached list.
     */
    fun loadOrFetch() {
        loadCache()
        // For example, a non-empty cache written 23 hours ago returns here; one written 25 hours
        // ago, or an empty list of any age, goes on to fetch.
        if (tles.isNotEmpty() && System.currentTimeMillis() - lastUpdateMs < MAX_CACHE_AGE_MS) return
        try {
            // The returned count is not needed here; on failure tles still holds whatever
            // loadCache read.
            fetchTles()
        } catch (e: Exception) {
            Log.w(TAG, "[$name] TLE fetch failed: ${e.message}")
        }
    }

    /** The propagator for the TLE named [satName] (as a predicted pass names it), or null. */
    fun createSatellite(satName: String): Satellite? {
        // Names are compared trimmed on both sides, and when the group repeats a name the first
        // entry is used.
        val tle = tles.firstOrNull { it.name.trim() == satName.trim() } ?: return null
        return try {
            SatelliteFactory.createSatellite(tle)
        } catch (e: Exception) {
            Log.w(TAG, "[$name] createSatellite failed for $satName: ${e.message}")
            null
        }
    }

    /**
     * Predict passes for all TLEs in the supplied list and return the ten
     * earliest ones that reach at least 10° elevation within the window.
     */
    fun predictPasses(
        tles: Iterable<TLE>,
        latDeg: Double, lonDeg: Double, hoursAhead: Int
    ): List<PredictedPass> {
        val groundStation = GroundStationPosition(latDeg, lonDeg, 0.0)
        // One start instant serves both getPasses and the window bounds, so the window begins
        // exactly where prediction starts.
        val start = Date()
        val startMs = start.time
        // The Long literal makes the product Long, so large windows cannot overflow Int. For
        // example, 24 hours gives an end 86,400,000 ms after start.
        val endMs = hoursAhead * 3_600_000L + startMs
        val passes = ArrayList<PredictedPass>()

        // Time PassPredictor construction vs getPasses()
        val constructTimesMs = ArrayList<Pair<String, Long>>()
        val getPassesTimesMs = ArrayList<Pair<String, Long>>()

        // Here tles is the parameter, which shadows the property, so passes come only from the
        // list passed in.
        for (tle in tles) {
            // With the 0.01 threshold, a drag term of 0.02 is skipped and 0.005 is predicted.
            val drag = tle.drag
            // Checked before building a PassPredictor, so objects assumed to be re-entering cost
            // no prediction work.
            if (drag > DRAG_SKIP_THRESHOLD) {
                Log.w(TAG, "[$name] skipping decaying TLE '${tle.name.trim()}' " +
                    "(#${tle.catnum}): ${"NDOT/2=%.4f rev/day² > %.4f — assumed re-entering".format(drag, DRAG_SKIP_THRESHOLD)}")
                continue
            }
            val tConstructMs = System.currentTimeMillis()
            // A TLE that fails to construct or predict skips only that satellite. The rest of the
            // group still contributes passes.
            val predictor = try {
                PassPredictor(tle, groundStation)
            } catch (e: Exception) {
                Log.w(TAG, "[$name] skip TLE ${tle.name}: ${e.message}")
                continue
            }
            val constructMs = System.currentTimeMillis() - tConstructMs
            val tPassesMs = System.currentTimeMillis()
            val tlePasses: List<SatPassTime> = try {
                // A null list fails the !! with an exception that the catch turns into a skip of
                // this TLE.
                predictor.getPasses(start, hoursAhead, true)!!
            } catch (e: Exception) {
                Log.w(TAG, "[$name] getPasses failed for ${tle.name}: ${e.message}")
                continue
            }
            val getPassesMs = System.currentTimeMillis() - tPassesMs
            val name = tle.name.trim()
            constructTimesMs.add(name to constructMs)
            getPassesTimesMs.add(name to getPassesMs)
            for (p in tlePasses) {
                val maxEl = p.maxEl
                // A pass peaking at 9.9° is dropped and one at exactly 10.0° is kept.
                if (maxEl < 10.0) continue
                val passStart = p.startTime.time
                val passEnd = p.endTime.time
                // This is an overlap test. It keeps a pass already in progress at start (it began
                // earlier but ends later) and one starting exactly at the window end.
                if (passEnd > startMs && passStart <= endMs) {
                    // Without a culmination time, the midpoint is used. A pass from 1000 to 1600
                    // ms gets 1300.
                    val maxElTime = p.tca?.time ?: (passStart + passEnd) / 2L
                    passes.add(
                        PredictedPass(
                            satelliteName       = tle.name.trim(),
                            satelliteNumber     = tle.catnum,
                            riseTime            = passStart,
                            setTime             = passEnd,
                            closestApproachTime = maxElTime,
                            maxElevationDeg     = maxEl,
                            riseAzimuthDeg      = p.aosAzimuth.toDouble(),
                            setAzimuthDeg       = p.losAzimuth.toDouble()
                        )
                    )
                }
            }
        }
        if (constructTimesMs.isNotEmpty()) {
            constructTimesMs.sumOf { it.second }
            getPassesTimesMs.sumOf { it.second }
            constructTimesMs.sortedByDescending { it.second }.take(5)
                .joinToString(", ") { "${it.first}=${it.second}ms" }
            getPassesTimesMs.sortedByDescending { it.second }.take(5)
                .joinToString(", ") { "${it.first}=${it.second}ms" }
            constructTimesMs.size
        }

        // Passes from every TLE are merged before sorting, so these are the ten earliest starts
        // across the whole group, not per satellite.
        return passes
            .sortedBy { it.riseTime }
            .take(10)
    }

    /**
     * Hit CelesTrak, parse, persist to cache file.  Returns the new TLE
     * count on success; throws on network/parse failure.
     */
    fun fetchTles(): Int {
        // The body is parsed and checked before the cache file is written. An error status or a
        // response with no valid TLEs never overwrites the existing cache or in-memory list. The
        // finally block disconnects on both success and failure.
        val url = celestrakUrl
        // The request blocks the calling thread; Android refuses network access on the main
        // thread, so this must run on a worker.
        val conn = URL(url).openConnection() as HttpURLConnection
        val body = try {
            // Each timeout is 15 seconds; readTimeout bounds every single read rather than the
            // whole download.
            conn.connectTimeout = 15_000
            conn.readTimeout    = 15_000
            conn.requestMethod  = "GET"
            conn.setRequestProperty("User-Agent", "talsato/0.8.13")
            // Reading responseCode is what sends the request and waits for the status line.
            val code = conn.responseCode
            // Only 200 counts as success. Any other status, redirects included, throws.
            if (code != 200) throw IOException("HTTP $code fetching $url")
            // bufferedReader decodes as UTF-8 by default.
            conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            conn.disconnect()
        }
        // lines() splits on CRLF, LF and CR alike, so the response's line endings do not affect
        // parsing.
        val parsed = parseTleList(body.lines())
        if (parsed.isEmpty()) throw IOException("CelesTrak response contained no valid TLEs")
        // The raw body is stored rather than the parsed list, so loadCache re-parses it with the
        // same rules.
        File(context.filesDir, cacheFilename).writeText(body)
        lastUpdateMs = System.currentTimeMillis()
        tles     = parsed
        return tles.size
    }
}

private const val TAG = "SNtc"

// TLE drag term (NDOT/2, rev/day²) above which a satellite is treated as re-entering.
private const val DRAG_SKIP_THRESHOLD = 0.01

// Age after which a cached TLE list is fetched again when a tracker starts.
private const val MAX_CACHE_AGE_MS = 24 * 3_600_000L

/**
 * Parse a 3-line-set TLE list (CelesTrak format) into [TLE] instances.
 * Malformed entries are skipped silently.
 */
private fun parseTleList(lines: List<String>): MutableList<TLE> {
    val tles = mutableListOf<TLE>()
    var i = 0
    // Scans in a sliding window. A valid triple advances by three, anything else by one, so stray
    // or malformed lines only shift the scan. Fewer than three lines yields an empty list.
    while (i + 2 < lines.size) {
        val a = lines[i].trim(); val b = lines[i + 1]; val c = lines[i + 2]
        if (a.isNotEmpty() && b.startsWith("1 ") && c.startsWith("2 ")) {
            // A triple the TLE constructor rejects advances by one like any other line. With lines
            // junk, name, 1…, 2…, the scan moves from index 0 to 1, then jumps to 4.
            try { tles += TLE(arrayOf(a, b, c)); i += 3; continue } catch (_: Exception) {}
        }
        i++
    }
    return tles
}
