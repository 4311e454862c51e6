/*
 * Adapts TLS setup to Android by choosing a certificate chain cleaner, applying TLS extensions and
 * reading the negotiated protocol through socket adapters, and by asking the platform network
 * security policy about cleartext. Socket calls go to the first adapter in supportedMatchers that
 * matches the socket; if none matches, configuration does nothing and the selected protocol is
 * null.
 */
package app.net

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.net.adapter.AlternateSocketAdapter
import app.net.adapter.AndroidCertificateChainCleaner
import app.net.adapter.Api29SocketAdapter
import app.net.adapter.FactorySocketAdapter
import app.net.adapter.FallbackSocketAdapter
import app.net.adapter.PlatformSocketAdapter
import app.net.tls.BasicCertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidTrustPlatform : TlsPlatform() {
    companion object {
        private val isApi29Plus: Boolean = PaintFactory.isAndroid() && Build.VERSION.SDK_INT >= 29
    }

    /**
     * Order sets precedence because lookups take the first match. The API 29 adapter leads only
     * when isApi29Plus holds, and adapters that report no support are dropped once per instance.
     */
    val supportedMatchers = listOfNotNull(
        if (isApi29Plus) Api29SocketAdapter() else null,
        FactorySocketAdapter(PlatformSocketAdapter.factory),
        FactorySocketAdapter(AlternateSocketAdapter.factory),
        FactorySocketAdapter(FallbackSocketAdapter.factory)
    )
        .filter { it.isSupported() }

    /**
     * Tries the Android cleaner first. If building X509TrustManagerExtensions throws
     * IllegalArgumentException, it falls back to a basic cleaner over this trust manager's root
     * index.
     */
    override fun buildCertificateChainCleaner(
        trustManager: X509TrustManager
    ) = try {
        val extensions = X509TrustManagerExtensions(trustManager)
        AndroidCertificateChainCleaner(trustManager, extensions)
    } catch (_: IllegalArgumentException) {
        null
    }
        ?: BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<String?>
    ) {
        supportedMatchers
            .firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        supportedMatchers
            .firstOrNull { it.matchesSocket(sslSocket) }
            ?.getSelectedProtocol(sslSocket)

    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
}
