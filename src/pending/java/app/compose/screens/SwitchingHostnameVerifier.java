/*
 * Passes each hostname check to a static verifier chosen by kind and returns its result unchanged:
 * 0 goes to the image loader module, 1 and 2 to the API module's primary and secondary checks, and
 * any other value to its fallback check.
 */
package app.compose.screens;

import com.evvatra.brariren.data.api.ApiModule;
import com.evvatra.brariren.tv.ImageLoaderModule;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SwitchingHostnameVerifier implements HostnameVerifier {
    // Selects which module's verifier handles the check.
    public final int kind;

    public SwitchingHostnameVerifier(int kind) {
        this.kind = kind;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return ImageLoaderModule.verifyHostname(hostname, session);
            case 1:
                return ApiModule.verifyPrimaryHostname(hostname, session);
            case 2:
                return ApiModule.verifySecondaryHostname(hostname, session);
            // Negative and larger kinds alike end up at the fallback verifier.
            default:
                return ApiModule.verifyFallbackHostname(hostname, session);
        }
    }
}
