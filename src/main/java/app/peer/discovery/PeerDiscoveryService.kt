/*
 * Advertises this device and browses for peers over Android network service discovery (DNS-SD)
 * under one service type. Registering and discovering each build a fresh listener. That listener
 * is stored only if the NsdManager call did not throw, so the stop methods act only on a listener
 * the manager accepted. pendingResolves is shared with the discovery and resolve listeners, so at
 * most one resolve per service name is in flight.
 */
package app.peer.discovery

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

class PeerDiscoveryService(
    context: Context,
) {
    /**
     * The application context is kept so the service does not hold on to the caller's
     * shorter-lived context.
     */
    private val context = context.applicationContext

    /**
     * Looked up on first use, so constructing the service does not touch the system service.
     */
    internal val nsdManager: NsdManager by lazy {
        this.context.getSystemService(Context.NSD_SERVICE) as NsdManager
    }

    @Volatile private var registrationListener: AdvertiseListener? = null
    @Volatile private var discoveryListener: ServiceDiscoveryListener? = null

    /**
     * Keys are service names with a resolve in flight; only the presence of a key matters.
     */
    internal val pendingResolves = ConcurrentHashMap<String, Boolean>()

    /** Advertises this device's server as [name] on [port], with its id in the device_id TXT record. */
    fun tryRegisterService(port: Int, name: String, deviceId: String) {
        val info = NsdServiceInfo()
        info.serviceName = name
        info.serviceType = SERVICE_TYPE
        info.port = port
        info.setAttribute("device_id", deviceId)
        val listener = AdvertiseListener()
        try {
            nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, listener)
            registrationListener = listener
        } catch (e: Exception) {
            Log.w("SNds", "registerService threw: ${e.message}")
        }
    }

    /** Browses for peers; each resolved peer other than [deviceId] is handed to [onPeerFound]. */
    fun tryStartNsdDiscovery(
        deviceId: String,
        onPeerFound: (String, String, Int) -> Unit,
        onPeerLost: (String) -> Unit,
    ) {
        val listener = ServiceDiscoveryListener(this, deviceId, onPeerFound, onPeerLost)
        try {
            nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, listener)
            discoveryListener = listener
        } catch (e: Exception) {
            Log.w("SNds", "discoverServices threw: ${e.message}")
        }
    }

    fun tryStopNsdAdvertise() {
        val listener = registrationListener ?: return
        // The field is cleared before unregistering, so a second stop call returns early even if
        // unregisterService threw.
        registrationListener = null
        try { nsdManager.unregisterService(listener) } catch (_: Exception) {}
    }

    fun tryStopNsdDiscovery() {
        val listener = discoveryListener ?: return
        discoveryListener = null
        try { nsdManager.stopServiceDiscovery(listener) } catch (_: Exception) {}
    }

    companion object {
        /**
         * Found services are compared against this value with leading and trailing dots trimmed.
         */
        const val SERVICE_TYPE = "_snls._tcp"
    }
}
