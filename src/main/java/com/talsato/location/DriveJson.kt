/*
 * Converts drive summaries, the drive index, observations and track points to and from JSON
 * objects with short keys. Each writer builds a JSONObject, and the summary and index writers nest
 * objects and arrays inside it. Each reader wraps parsing in runCatching, so a missing required
 * key or a wrong type gives null or an empty list instead of an exception. indexFromJson depends
 * on summaryFromJson returning null, so that one bad entry is dropped and the rest of the index
 * still loads.
 */
package com.talsato.location

import org.json.JSONArray
import org.json.JSONObject

const val DRIVE_FORMAT_VERSION = 1
private const val KEY_VERSION = "v"

fun summaryToJson(s: DriveSummary): JSONObject = JSONObject().apply {
    put(KEY_VERSION, DRIVE_FORMAT_VERSION)
    put("id", s.id)
    put("s", s.startMs)
    put("e", s.endMs)
    put("d", s.distanceM)
    put("p", s.pointCount)
    put("n", s.signalCount)
    // A missing tally is left out rather than written as invented category counts.
    s.networkTally?.let { put("nt", tallyToJson(it)) }
    // The outline is flattened into lat, lon, quality-ordinal triples, so two points become six
    // numbers; summaryFromJson reads them back three at a time.
    val outline = JSONArray()
    for (point in s.outline) {
        outline.put(point.lat)
        outline.put(point.lon)
        outline.put(point.quality.ordinal)
    }
    put("o", outline)
}

/**
 * Tolerates extra or missing optional keys; a summary that cannot be read is skipped by
 * [indexFromJson] rather than taking the whole index down. Returns null when reading fails.
 */
fun summaryFromJson(o: JSONObject): DriveSummary? = runCatching {
    val raw = o.optJSONArray("o")
    val outline = buildList {
        if (raw != null) {
            var i = 0
            // Only complete triples are read. With length 7, triples start at 0 and 3, and at i =
            // 6 the check 8 < 7 fails, so the trailing value is ignored.
            while (i + 2 < raw.length()) {
                add(
                    ThumbPoint(
                        lat = raw.getDouble(i),
                        lon = raw.getDouble(i + 1),
                        quality = FixQuality.entries.getOrElse(raw.getInt(i + 2)) { FixQuality.Coarse },
                    ),
                )
                i += 3
            }
        }
    }
    // id, s and e are required, and a missing one makes the whole summary null; the counts and
    // distance default to zero.
    DriveSummary(
        id = o.getString("id"),
        startMs = o.getLong("s"),
        endMs = o.getLong("e"),
        distanceM = o.optDouble("d", 0.0),
        pointCount = o.optInt("p", 0),
        signalCount = o.optInt("n", 0),
        outline = outline,
        networkTally = tallyFromJson(o.optJSONObject("nt")),
    )
}.getOrNull()

private fun tallyToJson(t: NetworkTally): JSONObject = JSONObject().apply {
    put("d", t.discovered)
    put("k", t.known)
    put("u", t.updated)
    put("x", t.expired)
    put("r", t.rotating)
    put("c", t.unclassified)
    // The basis is stored by enum name; tallyFromJson maps an unknown or missing name to None.
    put("b", t.basis.name)
}

private fun tallyFromJson(o: JSONObject?): NetworkTally? {
    if (o == null) return null
    // A tally that fails to parse becomes null, so the summary that contains it is still kept.
    return runCatching {
        NetworkTally(
            discovered = o.optInt("d", 0),
            known = o.optInt("k", 0),
            updated = o.optInt("u", 0),
            expired = o.optInt("x", 0),
            rotating = o.optInt("r", 0),
            unclassified = o.optInt("c", 0),
            basis = TallyBasis.entries.firstOrNull { it.name == o.optString("b") } ?: TallyBasis.None,
        )
    }.getOrNull()
}

fun indexToJson(summaries: List<DriveSummary>): String {
    val array = JSONArray()
    for (summary in summaries) array.put(summaryToJson(summary))
    return array.toString()
}

/** A malformed index reads as empty; unreadable summaries inside it are skipped. */
fun indexFromJson(text: String): List<DriveSummary> = runCatching {
    val array = JSONArray(text)
    buildList {
        for (i in 0 until array.length()) {
            // A non-object entry or an unreadable summary is skipped through continue.
            add(summaryFromJson(array.optJSONObject(i) ?: continue) ?: continue)
        }
    }
}.getOrElse { emptyList() }

/** Serializes one observation as a single JSON line. */
fun observationToJson(o: Observation): String = JSONObject().apply {
    put("id", o.id)
    put("l", o.label)
    put("ty", o.type.name)
    put("au", o.authMode)
    put("ch", o.channel)
    put("f", o.frequencyMhz)
    put("r", o.bestRssi)
    put("t", o.firstSeenMs)
    put("lat", o.lat)
    put("lon", o.lon)
    put("alt", o.altitudeM)
    put("acc", o.accuracyM)
}.toString()

fun observationFromJson(line: String): Observation? = runCatching {
    val o = JSONObject(line)
    Observation(
        id = o.getString("id"),
        label = o.optString("l", ""),
        type = ObservationType.valueOf(o.getString("ty")),
        authMode = o.optString("au", ""),
        channel = o.optInt("ch", 0),
        frequencyMhz = o.optInt("f", 0),
        bestRssi = o.optInt("r", 0),
        firstSeenMs = o.getLong("t"),
        lat = o.getDouble("lat"),
        lon = o.getDouble("lon"),
        altitudeM = o.optDouble("alt", 0.0),
        accuracyM = o.optDouble("acc", 0.0),
    )
}.getOrNull()

fun trackPointToJson(p: TrackPoint): String = JSONObject().apply {
    put("lat", p.lat)
    put("lon", p.lon)
    // Altitude is written only when present.
    p.altitudeM?.let { put("alt", it) }
    put("t", p.timestampMs)
    put("acc", p.accuracyM)
    put("sr", p.shortRangeCount)
    put("m", p.method)
}.toString()

fun trackPointFromJson(line: String): TrackPoint? = runCatching {
    val o = JSONObject(line)
    TrackPoint(
        lat = o.getDouble("lat"),
        lon = o.getDouble("lon"),
        altitudeM = if (o.has("alt")) o.getDouble("alt") else null,
        timestampMs = o.getLong("t"),
        accuracyM = o.optDouble("acc", 0.0),
        shortRangeCount = o.optInt("sr", 0),
        method = o.optString("m", ""),
    )
}.getOrNull()
