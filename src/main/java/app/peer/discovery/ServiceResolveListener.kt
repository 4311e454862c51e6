/*
 * Completes one resolve started by ServiceDiscoveryListener. It clears the name from
 * pendingResolves and drops the service if its device_id TXT value equals the local id. Otherwise
 * it picks a host address and reports name, address and port through the callback. On API 34 and
 * above it chooses among all resolved addresses; below that it uses the single resolved host.
 */
package app.peer.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log
import java.net.Inet4Address
import java.net.InetAddress

internal class ServiceResolveListener(
    val registry: PeerDiscoveryService,
    val serviceName: String,
    val localDeviceId: String,
    val callback: (String, String, Int) -> Unit,
) : NsdManager.ResolveListener {
    override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) {
        // Clearing the name lets a later sighting of the same service retry the resolve.
        registry.pendingResolves.remove(serviceName)
        if (errorCode != 3) {
            Log.w("SNds", "resolve failed for $serviceName: code=$errorCode")
        }
    }

    override fun onServiceResolved(info: NsdServiceInfo) {
        // Cleared before any early return, so a resolved name is never left pending.
        registry.pendingResolves.remove(serviceName)

        val deviceIdBytes = info.attributes?.get("device_id")
        // A missing TXT entry gives null, which does not match the non-null local id, so such
        // peers are still reported.
        val sourceId = deviceIdBytes?.toString(Charsets.UTF_8)
        if (sourceId == localDeviceId) {
            return
        }

        var host: InetAddress? = null
        if (Build.VERSION.SDK_INT >= 34) {
            // Prefer an IPv4 address, then any non-link-local one
            val addrs = info.hostAddresses
            val v4 = addrs.firstOrNull { it is Inet4Address }
            if (v4 != null) {
                host = v4
            } else {
                val nonLinkLocal = addrs.firstOrNull { !it.isLinkLocalAddress }
                if (nonLinkLocal != null) {
                    host = nonLinkLocal
                } else if (addrs.isNotEmpty()) {
                    // No host is chosen here, so the fallback below still uses info.host.
                    Log.w("SNds", "peer ${info.serviceName} advertises only link-local addresses (${addrs.joinToString(transform = AddressFormatter)}) — it will not be reachable")
                } else {
                    Log.w("SNds", "peer ${info.serviceName}: no hostAddresses from the legacy resolver — cannot prefer a routable address, falling back to ${info.host?.hostAddress}")
                }
            }
        }

        // Used below API 34, or when the address list gave no choice.
        host = host ?: info.host

        val address = host?.hostAddress
        // A peer with no host address is not reported at all.
        if (address != null) {
            callback.invoke(info.serviceName, address, info.port)
        }
    }
}
