/*
 * Finds the trusted root that issued and signed a certificate by calling the given method on the
 * trust manager through reflection.
 */
package app.net

import app.net.tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

data class CustomTrustRootIndex(
  private val trustManager: X509TrustManager,
  private val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {
  override fun findByIssuerAndSignature(
    cert: X509Certificate
  ): X509Certificate? {
    try {
      val trustAnchor =
          findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
      return trustAnchor.trustedCert
    } catch (e: IllegalAccessException) {
      throw AssertionError("unable to get issues and signature", e)
    } catch (_: InvocationTargetException) {
      return null
    }
  }
}
