/*
 * Keeps a process-wide record of the connected access point's BSSID and of every BSSID that has
 * been current.
 */
package app.radio

import java.util.concurrent.ConcurrentHashMap

/** The Wi-Fi access point this phone is connected to, as the scan loop last saw it. */
object ConnectedApRegistry {
    @Volatile var currentBssid: String? = null

    /** Every BSSID that was ever current in this session. */
    val seenBssids: MutableSet<String> = ConcurrentHashMap.newKeySet()
}
