/*
 * Runs a search callback for a fixed query, choosing the movie or series category by variant.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Starts a search for the query within the movie or series category.
 */
public final class SearchCategoryAction implements Function0 {
    public final int variant;
    public final Function4 onSearch;
    public final String query;

    public SearchCategoryAction(Function4 onSearch, String query, int variant) {
        this.variant = variant;
        this.onSearch = onSearch;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // Variant 0 passes an empty first argument, the query, the "[Film]" tag and MOVIE to
            // onSearch.
            case 0:
                {
                    onSearch.invoke("", query, "[Film]", "MOVIE");
                    break;
                }
            // Any other variant, not just 1, sends the "[Dizi]" tag and SERIES instead.
            default:
                {
                    onSearch.invoke("", query, "[Dizi]", "SERIES");
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
