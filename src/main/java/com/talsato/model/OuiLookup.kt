package com.talsato.model

import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.util.HashMap

/**
 * Offline OUI (vendor prefix) lookup against a bundled database.
 *
 * Loaded off-thread, so callers must tolerate [displayName] returning null
 * before the load started by [init] finishes.
 */
object OuiLookup {

    /** Shown for locally-administered (randomised) MACs instead of a vendor. */
    const val RANDOMIZED: String = "Randomized"

    private const val ASSET_NAME = "oui.json"
    private const val TAG = "SNoui"

    @Volatile
    private var prefixes: Map<String, String>? = null

    @Volatile
    private var loadStarted: Boolean = false

    /**
     * Kick off the background load. Only the first call does any work.
     */
    fun init(context: Context) {
        // Check-then-set is not atomic; two threads calling at once could both start a load, and
        // the later assignment to prefixes wins.
        if (loadStarted) return
        loadStarted = true
        // Holding only the application context keeps a passed-in Activity from being retained by
        // the loader thread.
        val appContext = context.applicationContext
        Thread(
            {
                try {
                    val text = appContext.assets.open(ASSET_NAME).bufferedReader().use { it.readText() }
                    val entries = JSONObject(text).getJSONObject("entries")
                    val loaded = HashMap<String, String>(entries.length() * 2)
                    for (key in entries.keys()) {
                        loaded[key] = entries.getString(key)
                    }
                    // Published only after the map is fully built, so readers see either null or a
                    // complete map through the volatile field.
                    prefixes = loaded
                } catch (e: Exception) {
                    Log.w(TAG, "OUI db load failed: ${e.message}")
                    // An empty map marks a finished but failed load, so lookups return false or
                    // null instead of staying in the loading state.
                    prefixes = emptyMap()
                }
            },
            "oui-db-load",
        ).apply {
            // Daemon so a slow asset read does not keep the JVM alive.
            isDaemon = true
            start()
        }
    }

    /**
     * True if the MAC's 24-bit prefix is present in the bundled database.
     * Returns null while the database is still loading.
     */
    fun isKnownPrefix(mac: String): Boolean? {
        val key = prefixOf(mac) ?: return false
        return prefixes?.containsKey(key)
    }

    /**
     * Resolve a MAC address to a vendor name, a [RANDOMIZED] marker for
     * locally-administered addresses, or null when unknown / still loading.
     */
    fun displayName(mac: String): String? {
        val key = prefixOf(mac) ?: return null
        // A non-hex first pair such as "ZZ" gives null rather than a vendor.
        val prefix = key.substring(0, 2).toIntOrNull(16) ?: return null
        return when {
            // U/L bit set → randomised (local) address; OUI lookup doesn't apply.
            prefix and 0x02 != 0 -> RANDOMIZED
            else -> prefixes?.get(key)
        }
    }

    /** Extract and uppercase the 6-hex-char prefix, stripping `:` / `-` separators. */
    private fun prefixOf(mac: String): String? {
        val sb = StringBuilder(6)
        for (c in mac) {
            if (c == ':' || c == '-') continue
            sb.append(c.uppercaseChar())
            if (sb.length == 6) break
        }
        // Fewer than six non-separator characters gives null, so short input is never looked up.
        return if (sb.length < 6) null else sb.toString()
    }
}
