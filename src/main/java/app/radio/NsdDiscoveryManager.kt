package app.radio

import android.app.Application
import android.content.Context
import android.net.nsd.NsdManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Tracks mDNS discovery of Galdevel TCP radios (`_galdevel._tcp`).
 *
 * [stop] unregisters the discovery listener and clears all tracked state; calling it while
 * stopped is a no-op.
 *
 * [discoveredServices] holds the names of services currently being resolved, so that a service
 * reported more than once is resolved only once.
 */
class NsdDiscoveryManager(application: Application) {
    val context: Context = application.applicationContext
    /**
     * The system service is looked up on first use. The !! throws if NsdManager is unavailable.
     */
    val nsdManager by lazy {
        context.applicationContext.getSystemService(NsdManager::class.java)!!
    }
    @Volatile
    var listener: NsdDiscoveryListener? = null
    /**
     * Written by listener callbacks and cleared by stop, so it needs a concurrent map.
     */
    val discoveredServices = ConcurrentHashMap<String, Boolean>()

    fun stop() {
        val listener = listener ?: return
        // The field is cleared before stopping, so a repeated stop returns at once. Errors from
        // stopServiceDiscovery are ignored.
        this.listener = null
        discoveredServices.clear()
        try { nsdManager.stopServiceDiscovery(listener) } catch (e: Exception) {}
    }
}
