/*
 * Value object that pairs a provider's display name with its guide address; equality, hashing and
 * the text form are all built from both strings, so two instances holding the same name and
 * address count as one key in sets and maps.
 */
package app.playlist.ui;

public final class ProviderEpgSource {
    public final String providerName;
    public final String epgUrl;

    public ProviderEpgSource(String providerName, String epgUrl) {
        this.providerName = providerName;
        this.epgUrl = epgUrl;
    }

    /** The name the settings section lists the guide under. */
    public final String getName() {
        return providerName;
    }

    /** The guide's xmltv.php address. */
    public final String getUrl() {
        return epgUrl;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Otherwise both strings must match, and an
        // object of any other type gives false.
        if (this != other) {
            if (other instanceof ProviderEpgSource) {
                ProviderEpgSource source = (ProviderEpgSource) other;
                if (providerName.equals(source.providerName) && epgUrl.equals(source.epgUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as 31 × name hash + address hash, so equal sources hash alike; for
        // example, a name hash of 2 and an address hash of 5 give 67.
        int result = providerName.hashCode() * 31;
        return epgUrl.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ProviderEpgSource(providerName=" + providerName + ", epgUrl=" + epgUrl + ")";
    }
}
