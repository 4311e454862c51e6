/*
 * Handles discovery callbacks. Each found service of the expected type starts one resolve, and
 * each lost service is passed by name to the lost callback. pendingResolves on the
 * PeerDiscoveryService blocks duplicate resolves per name until a ServiceResolveListener or a
 * failed resolveService call removes the name.
 */
package app.peer.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log

internal class ServiceDiscoveryListener(
    val registry: PeerDiscoveryService,
    val localDeviceId: String,
    val foundCallback: (String, String, Int) -> Unit,
    val lostCallback: (String) -> Unit,
) : NsdManager.DiscoveryListener {
    override fun onDiscoveryStarted(serviceType: String) {
    }

    override fun onServiceFound(info: NsdServiceInfo) {
        // Trimming dots makes "_snls._tcp." and "_snls._tcp" compare equal.
        if (info.serviceType.trim('.') != PeerDiscoveryService.SERVICE_TYPE.trim('.')) {
            return
        }
        val name = info.serviceName ?: return
        // putIfAbsent returns non-null when a resolve for this name is already pending, so the
        // duplicate sighting is dropped.
        if (registry.pendingResolves.putIfAbsent(name, true) != null) {
            return
        }

        val listener = ServiceResolveListener(registry, name, localDeviceId, foundCallback)
        try {
            registry.nsdManager.resolveService(info, listener)
        } catch (e: Exception) {
            // Releases the name so a later sighting can try the resolve again.
            registry.pendingResolves.remove(name)
            Log.w("SNds", "resolveService threw: ${e.message}")
        }
    }

    override fun onServiceLost(info: NsdServiceInfo) {
        val name = info.serviceName
        // Unlike onServiceFound, no service type check is applied before reporting.
        lostCallback.invoke(name)
    }

    override fun onDiscoveryStopped(serviceType: String) {
    }

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        Log.w("SNds", "startDiscovery failed: code=$errorCode")
    }

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
        Log.w("SNds", "stopDiscovery failed: code=$errorCode")
    }
}
