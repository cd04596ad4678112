/*
 * A SearchState case wrapping a list of hits. Equality, hash and text all follow the list, so two
 * results whose lists hold equal hits in the same order are equal.
 */
package app.playback3;

import java.util.List;

public final class SearchResults implements SearchState {

    public final List hits;

    /**
     * The list is stored as given, so later changes to it show through equals and hashCode.
     */
    public SearchResults(List list) {
        this.hits = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SearchResults) {
            return this.hits.equals(((SearchResults) obj).hits);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hits.hashCode();
    }

    @Override
    public final String toString() {
        return "Results(hits=" + this.hits + ")";
    }
}
