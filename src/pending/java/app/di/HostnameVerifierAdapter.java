/*
 * Implements HostnameVerifier by forwarding each hostname and session to one static check in
 * ImageLoaderModule or ApiModule and returning that check's answer unchanged.
 */
package app.di;

import com.evvatra.brariren.data.api.ApiModule;
import com.evvatra.brariren.tv.ImageLoaderModule;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier that delegates to the module check chosen by the variant number.
 */
public final class HostnameVerifierAdapter implements HostnameVerifier {
    public final int variant;

    public HostnameVerifierAdapter(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (variant) {
            case 0:
                return ImageLoaderModule.verifyHost(hostname, session);
            case 1:
                return ApiModule.verifyHostPrimary(hostname, session);
            case 2:
                return ApiModule.verifyHostSecondary(hostname, session);
            // Variants 0, 1 and 2 pick fixed checks. Variant 3 and any other value, including
            // negatives, reach verifyHostTertiary.
            default:
                return ApiModule.verifyHostTertiary(hostname, session);
        }
    }
}
