package app.peer.discovery

import android.content.Context
import android.net.nsd.NsdManager
import java.util.concurrent.ConcurrentHashMap

class PeerDiscoveryService(
    context: Context,
) {
    /**
     * Holds the application context so no Activity is kept alive.
     */
    private val context = context.applicationContext

    internal val nsdManager: NsdManager by lazy {
        this.context.getSystemService(Context.NSD_SERVICE) as NsdManager
    }

    @Volatile private var registrationListener: AdvertiseListener? = null
    @Volatile private var discoveryListener: ServiceDiscoveryListener? = null

    /**
     * Names with a resolve in flight; the listeners add and remove entries.
     */
    internal val pendingResolves = ConcurrentHashMap<String, Boolean>()

    companion object {
        const val SERVICE_TYPE = "_snls._tcp"
    }
}
