/*
 * Immutable value that pairs a language tag with a display name. Equality and hashing use both
 * fields, so two entries with the same tag but different names are not equal.
 */
package app.home3;

public final class AppLanguage {

    public final String displayName;

    public final String tag;

    public AppLanguage(String tag, String displayName) {
        this.tag = tag;
        this.displayName = displayName;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppLanguage)) {
            return false;
        }
        AppLanguage language = (AppLanguage) o;
        return tag.equals(language.tag) && displayName.equals(language.displayName);
    }

    public final int hashCode() {
        // Combines the two field hashes with multiplier 31. For example, a tag hash of 1 and a
        // name hash of 2 give 31 + 2 = 33.
        return displayName.hashCode() + (tag.hashCode() * 31) + 0;
    }

    public final String toString() {
        return "AppLanguage(tag=" + tag + ", displayName=" + displayName + ")";
    }
}
