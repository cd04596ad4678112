/*
 * Wraps one integer id as a value key whose equality, hash and text form depend only on that id,
 * so two keys built from the same id match.
 */
package tmdb;


public final class TmdbIdKey implements TmdbRequestKey {
    public final int tmdbId;

    public TmdbIdKey(int tmdbId) {
        this.tmdbId = tmdbId;
    }

    @Override
    public final String toString() {
        return "ById(tmdbId=" + this.tmdbId + ")";
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, so id 42 hashes to 42.
        return Integer.hashCode(this.tmdbId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TmdbIdKey)) {
            return false;
        }
        TmdbIdKey tmdbIdKey = (TmdbIdKey) other;
        return this.tmdbId == tmdbIdKey.tmdbId;
    }
}
