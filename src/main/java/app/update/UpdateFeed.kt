/*
 * Fetches the server's update index page and turns each APK link on it into a RemoteApk. fetch
 * builds the index URL, downloads the page with the given client, scans it with LINK_PATTERN,
 * resolves each href against the index and sorts the list.
 */
package app.update

import app.map.BleSignalComparator
import app.radio.SignalComparator
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The update feed: the index page under `updates/` on the app's server, whose links name the
 * builds as `<name>-<version>-<buildType>.apk`.
 */
object UpdateFeed {
    /**
     * Group 1 is the href, group 2 the version (a digit followed by digits and dots), group 3 the
     * build type. For example, href="app-1.4.2-release.apk" yields 1.4.2 and release.
     */
    @JvmField
    val LINK_PATTERN = Regex("""href="([^"]*-([0-9][0-9.]*)-([A-Za-z]+)\.apk)"""")

    /** The builds the feed lists, newest version first and release builds first on a tie. */
    fun fetch(client: OkHttpClient, serverUrl: String): List<RemoteApk> {
        // Trimming trailing slashes first means a server URL with or without one gives the same
        // index URL. toHttpUrl throws on a malformed URL.
        val index = serverUrl.trimEnd('/').plus("/updates/").toHttpUrl()
        // execute() blocks until the response arrives, so fetch must be called off the main
        // thread. A non-2xx status surfaces as an IOException carrying the code.
        val html = client.newCall(Request.Builder().url(index).build()).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
            response.body!!.string()
        }
        // An href that cannot be resolved against the index is dropped rather than failing the
        // whole list.
        return LINK_PATTERN.findAll(html).mapNotNull { match ->
            index.resolve(match.groupValues[1])?.let { RemoteApk(match.groupValues[2], match.groupValues[3], it.toString()) }
        }.toList().sortedWith(BleSignalComparator(SignalComparator(23), 3))
    }
}
