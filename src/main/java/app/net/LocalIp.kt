package app.net

import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

/**
 * LAN IPv4 lookup for the addresses the peer-sharing and NMEA servers show (moved here from
 * app.navigation.ui.LocalIp, where it was getLocalIpAddress()).
 */
object LocalIp {
    /** Returns the first address of an active, non-loopback, non-virtual interface that contains no ':', or null. */
    @JvmStatic
    fun hostAddress(): String? {
        try {
            // getNetworkInterfaces may return null when no interface exists. That case falls
            // through to return null.
            val enumeration: Enumeration<NetworkInterface>? = NetworkInterface.getNetworkInterfaces()
            if (enumeration != null) {
                while (enumeration.hasMoreElements()) {
                    val networkInterface = enumeration.nextElement()
                    if (networkInterface.isUp && !networkInterface.isLoopback && !networkInterface.isVirtual) {
                        val addresses = networkInterface.inetAddresses
                        while (addresses.hasMoreElements()) {
                            val byteAddress: InetAddress = addresses.nextElement()
                            // Link-local addresses are rejected (169.254.x.x in IPv4), as are
                            // loopback addresses.
                            if (!byteAddress.isLoopbackAddress && !byteAddress.isLinkLocalAddress) {
                                val stringToRead = byteAddress.hostAddress
                                // hostAddress for an IPv6 address always contains ':', so this
                                // skips IPv6 and returns the first IPv4 address found. A null
                                // text form is skipped as well.
                                if (stringToRead == null || stringToRead.contains(':')) {
                                    continue
                                }
                                return stringToRead
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
        }
        // This is reached when no interface qualifies or when any exception was thrown during
        // enumeration, for example a SocketException from the isUp check. The exception is
        // dropped and callers only see null.
        return null
    }
}
