/*
 * Value pair of a provider name and an EPG address, compared and hashed by both fields.
 */
package app.home3;

public final class ProviderEpgSource {
    public final String providerName;
    public final String epgUrl;

    public ProviderEpgSource(String providerName, String epgUrl) {
        this.providerName = providerName;
        this.epgUrl = epgUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderEpgSource)) {
            return false;
        }
        ProviderEpgSource providerEpgSource = (ProviderEpgSource) obj;
        // Both fields must be non-null; a null providerName fails here with NullPointerException.
        return this.providerName.equals(providerEpgSource.providerName) && this.epgUrl.equals(providerEpgSource.epgUrl);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the name hash plus the url hash, matching equals on the same two
        // fields.
        return this.epgUrl.hashCode() + (this.providerName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return androidx.media3.transformer.q_2.l("ProviderEpgSource(providerName=", this.providerName, ", epgUrl=", this.epgUrl, ")");
    }
}
