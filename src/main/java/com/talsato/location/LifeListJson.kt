package com.talsato.location

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Format version written into every saved life list. */
const val LIFE_LIST_FORMAT_VERSION = 1

private const val KEY_VERSION = "v"
private const val KEY_ENTRIES = "entries"

// Entries use short keys: "k" is the species key, "t" the first-seen time.

/** Parse one entry. Null on anything malformed. */
fun lifeListEntryFromJson(o: JSONObject): LifeListEntry? = runCatching {
    // Any absent or wrongly typed field throws inside runCatching and turns into null.
    LifeListEntry(
        speciesKey = o.getString("k"),
        firstSeenMs = o.getLong("t"),
        lat = o.getDouble("lat"),
        lon = o.getDouble("lon"),
    )
}.getOrNull()

/**
 * JSONObject.put throws JSONException for NaN or infinite doubles, so a non-finite lat or lon
 * fails the save.
 */
@Throws(JSONException::class)
fun lifeListEntryToJson(e: LifeListEntry): JSONObject = JSONObject()
    .put("k", e.speciesKey)
    .put("t", e.firstSeenMs)
    .put("lat", e.lat)
    .put("lon", e.lon)

/**
 * Throws nothing. Malformed entries are skipped, and text that can't be parsed at
 * all yields an empty list.
 */
fun lifeListFromJson(text: String): List<LifeListEntry> = runCatching {
    // A missing or non-array "entries" field gives an empty list instead of an error.
    val array = JSONObject(text).optJSONArray(KEY_ENTRIES) ?: JSONArray()
    val entries = ArrayList<LifeListEntry>()
    for (i in 0 until array.length()) {
        // A non-object element or an entry missing any field is skipped, and the rest of the list
        // still loads.
        array.optJSONObject(i)?.let { lifeListEntryFromJson(it) }?.let(entries::add)
    }
    entries
}.getOrDefault(emptyList())

@Throws(JSONException::class)
fun lifeListToJson(entries: List<LifeListEntry>): String {
    val array = JSONArray()
    entries.forEach { array.put(lifeListEntryToJson(it)) }
    // The version is written but never read back by lifeListFromJson.
    return JSONObject().put(KEY_VERSION, LIFE_LIST_FORMAT_VERSION).put(KEY_ENTRIES, array).toString()
}
