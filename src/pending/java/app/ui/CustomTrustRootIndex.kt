package app.ui

import hi.d_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * A [d_2] that uses a reflective lookup method of a [X509TrustManager] to determine the
 * trust anchor that issued a certificate.
 */
internal data class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : d_2 {
    override fun a(cert: X509Certificate): X509Certificate? {
        try {
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            return trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            // A failed reflective access is treated as a broken setup rather than as an untrusted
            // certificate.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // Any exception thrown by the lookup itself is reported as no issuer certificate.
            return null
        }
    }
}
