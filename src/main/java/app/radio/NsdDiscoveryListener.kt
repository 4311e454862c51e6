/*
 * Handles NSD discovery events. A named service of the matching type is marked in the manager's
 * discoveredServices before resolution starts, so repeat reports while it resolves are ignored.
 * The mark is removed if resolveService throws, so a later report can retry. Lost services go
 * straight to onServiceLost, and start and stop failures are only logged.
 */
package app.radio

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log

/**
 * [NsdManager.DiscoveryListener] that resolves each `_galdevel._tcp` service found, passing
 * [onRadioFound] to its [NsdResolveListener], and calls [onServiceLost] when a service disappears.
 */
class NsdDiscoveryListener(
    val manager: NsdDiscoveryManager,
    val onRadioFound: (String, String, Int) -> Any?,
    val onServiceLost: (String) -> Any?,
) : NsdManager.DiscoveryListener {

    override fun onDiscoveryStarted(serviceType: String) {}

    override fun onServiceFound(serviceInfo: NsdServiceInfo) {
        // Trailing dots are trimmed on both sides, so "_galdevel._tcp." and "_galdevel._tcp"
        // match.
        if (serviceInfo.serviceType.trimEnd('.') != "_galdevel._tcp".trimEnd('.')) return
        // Services without a name are skipped.
        val serviceName = serviceInfo.serviceName ?: return
        val discoveredServices = manager.discoveredServices
        // putIfAbsent returns non-null when the name is already marked, which makes the check and
        // the mark one atomic step.
        if (discoveredServices.putIfAbsent(serviceName, true) != null) return
        val resolveListener = NsdResolveListener(manager, serviceName, onRadioFound)
        try { manager.nsdManager.resolveService(serviceInfo, resolveListener) }
        catch (e: Exception) { discoveredServices.remove(serviceName); Log.w("SNmw", "resolveService threw: ${e.message}") }
    }

    override fun onServiceLost(serviceInfo: NsdServiceInfo) {
        val serviceName = serviceInfo.serviceName
        onServiceLost.invoke(serviceName)
    }

    override fun onDiscoveryStopped(serviceType: String) {}
    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) { Log.w("SNmw", "startDiscovery failed: code=$errorCode") }
    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) { Log.w("SNmw", "stopDiscovery failed: code=$errorCode") }
}
