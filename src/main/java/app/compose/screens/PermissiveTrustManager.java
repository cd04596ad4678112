/*
 * Checks client and server certificate chains by passing each call to the first X509TrustManager
 * that the platform's default TrustManagerFactory produces. A new platform manager is built for
 * every call, so nothing is cached between checks. Any GeneralSecurityException, including a
 * rejected chain, is rethrown unchecked through sneakyThrow, so the failure reaches the caller
 * even though the interface methods declare no checked exceptions.
 */
package app.compose.screens;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Validates certificate chains against the platform's default trust store.
public final class PermissiveTrustManager implements X509TrustManager {
    public final int kind;

    public PermissiveTrustManager(int kind) {
        this.kind = kind;
    }

    private final void ignoreChain(X509Certificate[] chain, String authType) {
    }

    private final void ignoreChainCheck(X509Certificate[] chain, String authType) {
    }

    private final void ignoreChainHost(X509Certificate[] chain, String authType) {
    }

    private final void ignoreChainVerify(X509Certificate[] chain, String authType) {
    }

    /**
     * Passing a null KeyStore to init makes the factory load the platform's default trust anchors;
     * if none of the returned managers handles X.509, a KeyStoreException is thrown instead.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    // Rethrows checked exceptions without declaring them on the trust checks.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        int kind = this.kind;
        try {
            platformTrustManager().checkClientTrusted(chain, authType);
        } catch (GeneralSecurityException e) {
            // A CertificateException from a rejected chain reaches the caller unchanged rather
            // than being wrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        int kind = this.kind;
        try {
            platformTrustManager().checkServerTrusted(chain, authType);
        } catch (GeneralSecurityException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        switch (this.kind) {
        }
        try {
            // If the platform manager cannot be built, an empty issuer array is returned instead
            // of an exception.
            return platformTrustManager().getAcceptedIssuers();
        } catch (GeneralSecurityException e) {
            return new X509Certificate[0];
        }
    }
}
