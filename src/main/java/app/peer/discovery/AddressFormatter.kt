/*
 * Renders an InetAddress as its host address text, or "?" when that is null, so address lists can
 * be logged.
 */
package app.peer.discovery

import java.net.InetAddress

internal object AddressFormatter : (InetAddress) -> String {
    override fun invoke(address: InetAddress): String {
        return address.hostAddress ?: "?"
    }
}
