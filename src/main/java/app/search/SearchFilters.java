/*
 * Holds one content-type search filter as an immutable value, with equality and hashing based only
 * on contentType; a null type is allowed.
 */
package app.search;

import java.util.Objects;

/**
 * Filters applied to a search. Only the content type is carried; category and
 * playlist URL always print as null.
 */
public final class SearchFilters {

    public final ContentType contentType;

    public SearchFilters(ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * Builds a new instance instead of changing one, and $this is only null-checked, so its
     * current type is not carried over.
     */
    public static SearchFilters withContentType(SearchFilters $this, ContentType contentType) {
        Objects.requireNonNull($this);
        return new SearchFilters(contentType);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchFilters)) {
            return false;
        }
        SearchFilters obj = (SearchFilters) other;
        return this.contentType == obj.contentType;
    }

    @Override
    public final int hashCode() {
        // A null type hashes to 0, otherwise the enum hash times 31, so filters that are equal
        // always hash equally.
        return (this.contentType == null ? 0 : this.contentType.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "SearchFilters(category=null, contentType=" + this.contentType + ", playlistUrl=null)";
    }
}
