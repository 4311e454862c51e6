package app.radio

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log
import java.net.Inet4Address

/**
 * [NsdManager.ResolveListener] for one discovered service. On success it calls [onDiscovered]
 * with the service name, a resolved IP address and the port. Both outcomes drop the service
 * from the manager's set of services being resolved.
 */
class NsdResolveListener(
    val manager: NsdDiscoveryManager,
    val serviceName: String,
    val onDiscovered: (String, String, Int) -> Any?,
) : NsdManager.ResolveListener {

    override fun onServiceResolved(info: NsdServiceInfo) {
        // Removing the name first lets a later report of the same service be resolved again, even
        // when this resolution yields no address.
        manager.discoveredServices.remove(serviceName)
        val ip = if (Build.VERSION.SDK_INT >= 34) {
            // Prefer an IPv4 address, then any address that is not link-local, then the host.
            info.hostAddresses.filterIsInstance<Inet4Address>().firstOrNull()?.hostAddress
                ?: info.hostAddresses.firstOrNull { !it.isLinkLocalAddress }?.hostAddress
                ?: run {
                    // This warns only when addresses exist but all of them are link-local.
                    if (info.hostAddresses.isNotEmpty())
                        Log.w("SNmw", "radio ${info.serviceName} advertises only link-local addresses \u2014 it will not be reachable")
                    @Suppress("DEPRECATION") info.host?.hostAddress
                }
        } else @Suppress("DEPRECATION") info.host?.hostAddress
        // Without any address the radio is not reported.
        if (ip == null) return
        // A port outside 1..65535, such as 0, falls back to 4403.
        val port = if (info.port in 1..65535) info.port else 4403
        onDiscovered.invoke(serviceName, ip, port)
    }

    override fun onResolveFailed(info: NsdServiceInfo, code: Int) {
        manager.discoveredServices.remove(serviceName)
        // FAILURE_ALREADY_ACTIVE is not logged. Other codes are.
        if (code != NsdManager.FAILURE_ALREADY_ACTIVE) Log.w("SNmw", "resolve failed for ${serviceName}: code=$code")
    }
}
