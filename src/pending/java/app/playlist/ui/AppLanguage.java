/*
 * Pairs a language tag with its display name as a value type whose equality and hash depend on
 * both strings.
 */
package app.playlist.ui;

public final class AppLanguage {
    public final String tag;
    public final String displayName;

    public AppLanguage(String tag, String displayName) {
        this.tag = tag;
        this.displayName = displayName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppLanguage) {
                AppLanguage language = (AppLanguage) other;
                // Both tag and displayName must match. Neither may be null, because equals and
                // hashCode call methods on them.
                if (tag.equals(language.tag) && displayName.equals(language.displayName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = tag.hashCode() * 31;
        return displayName.hashCode() + result;
    }

    @Override
    public final String toString() {
        return androidx.media3.transformer.q_2.o("AppLanguage(tag=", tag, ", displayName=", displayName, ")");
    }
}
