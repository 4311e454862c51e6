/*
 * A shared, thread-safe set of peer hotspot BSSIDs, plus the currently active one.
 */
package app.radio

import java.util.concurrent.ConcurrentHashMap

/** BSSIDs (lower case) of hotspots run by peers; their beacons move with them and are not used for positioning. */
object PeerHotspots {
    @Volatile var activeBssid: String? = null
    val bssids: MutableSet<String> = ConcurrentHashMap.newKeySet()
}
