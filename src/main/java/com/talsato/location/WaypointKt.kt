package com.talsato.location

import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/** Soft ceiling on the number of waypoints. */
const val WAYPOINT_LIMIT = 500

/** Written into every file; not checked on read, see [waypointsFromJson]. */
const val WAYPOINT_FORMAT_VERSION = 1

/**
 * Only names of the form "WP " plus one to four digits count as used; custom names never block a
 * number.
 */
private val WAYPOINT_NAME_RE = Regex("""^WP (\d{1,4})$""")

/**
 * Next free `WP 01`-style name. Lowest number not held by any waypoint in the set —
 * gaps are filled, so after deleting markers the next add reuses the lowest free number,
 * not "max existing + 1".
 */
fun nextWaypointName(existing: List<Waypoint>): String {
    val used = HashSet<Int>()
    for (w in existing) {
        WAYPOINT_NAME_RE.find(w.name)?.groupValues?.get(1)?.toIntOrNull()?.let { used += it }
    }
    var i = 1
    // With WP 01 and WP 03 present, this yields 2, giving "WP 02".
    while (i in used) i++
    return String.format(Locale.ROOT, "WP %02d", i)
}

/** Id from the creation millis, with a counter if that exact id is taken. */
fun newWaypointId(existing: List<Waypoint>, createdMs: Long): String {
    val taken = existing.mapTo(HashSet()) { it.id }
    var id = "wp-$createdMs"
    var n = 1
    // Two adds in the same millisecond give "wp-1000", then "wp-1000-1", then "wp-1000-2".
    while (id in taken) id = "wp-$createdMs-${n++}"
    return id
}

/**
 * Parse a persisted file. Tolerant by construction: unknown fields are ignored, entries
 * without an id or a finite position are skipped, and a malformed whole file yields an
 * empty list.
 */
fun waypointsFromJson(text: String): List<Waypoint> = runCatching {
    val root = JSONObject(text)
    // A file without the array reads as empty instead of failing.
    val arr = root.optJSONArray("waypoints") ?: return emptyList()
    val out = ArrayList<Waypoint>(arr.length())
    for (i in 0 until arr.length()) {
        val o = arr.optJSONObject(i) ?: continue
        // Entries with a missing or empty id are skipped, so every loaded waypoint has an id.
        val id = o.optString("id").takeIf { it.isNotEmpty() } ?: continue
        val lat = o.optDouble("lat", Double.NaN)
        val lon = o.optDouble("lon", Double.NaN)
        // Default NaN marks a missing coordinate; both NaN and infinities are rejected so only
        // finite positions load.
        if (lat.isNaN() || lon.isNaN() || lat.isInfinite() || lon.isInfinite()) continue
        out.add(
            Waypoint(
                id = id,
                name = o.optString("n", id),
                lat = lat,
                lon = lon,
                createdMs = o.optLong("t", 0L),
            )
        )
    }
    out
}.getOrDefault(emptyList())

fun waypointsToJson(waypoints: List<Waypoint>): String {
    val arr = JSONArray()
    for (w in waypoints) {
        arr.put(
            JSONObject().apply {
                put("id", w.id)
                put("n", w.name)
                put("lat", w.lat)
                put("lon", w.lon)
                put("t", w.createdMs)
            }
        )
    }
    return JSONObject().apply {
        // The short keys "n" and "t" must match what waypointsFromJson reads.
        put("v", WAYPOINT_FORMAT_VERSION)
        put("waypoints", arr)
    }.toString()
}
