/*
 * Acts as a four-argument suspend combiner, with the id picking the work. Id 0 packs a query
 * string, SearchFilters and Profile into a SearchContext. Id 1 takes a RawSearchState, a map from
 * channel id to SearchMetadata and a list, patches each result from the metadata and groups the
 * patched results by ContentType into a SearchState. invoke creates a fresh instance per call,
 * puts the first three arguments in L$0 to L$2 and returns invokeSuspend's value directly, since
 * neither branch suspends.
 */
package app.search;

import com.evvatra.brariren.data.database.model.Profile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

/**
 * Combines search inputs. Variant 0 builds a SearchContext; variant 1 applies
 * metadata overrides to the results and groups them by content type.
 */
public final class FilterMapContinuation extends SuspendLambda implements Function4 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public final int id;

    public FilterMapContinuation(int arity, int id, Continuation completion) {
        super(arity, completion);
        this.id = id;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.id) {
            case 0:
                String str = (String) this.L$0;
                SearchFilters searchFilters = (SearchFilters) this.L$1;
                Profile profile = (Profile) this.L$2;
                // Nothing is built unless the resume value is a success; invoke always passes
                // Unit.
                ResultKt.throwOnFailure(result);
                return new SearchContext(str, searchFilters, profile);
            default:
                RawSearchState rawSearchState = (RawSearchState) this.L$0;
                Map map = (Map) this.L$1;
                List list = (List) this.L$2;
                ResultKt.throwOnFailure(result);
                Iterable<SearchResult> list2 = rawSearchState.results;
                // Presizes the list to the result count, or to 10 when results is not a
                // Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (SearchResult searchResult : list2) {
                    // Metadata is looked up by the boxed channel id; a result with no entry is
                    // kept unchanged.
                    SearchMetadata searchMetadata = (SearchMetadata) map.get(new Integer(searchResult.channel.getId()));
                    if (searchMetadata != null) {
                        // Each metadata field overrides only when non-null; for example, a
                        // metadata rating of 7.5 with a null year gives rating 7.5 and the
                        // result's own year.
                        String str2 = searchMetadata.posterUrl;
                        if (str2 == null) {
                            str2 = searchResult.posterUrl;
                        }
                        Float f = searchMetadata.rating;
                        if (f == null) {
                            f = searchResult.tmdbRating;
                        }
                        Integer numValueOf = searchMetadata.year;
                        if (numValueOf == null) {
                            numValueOf = searchResult.year;
                        }
                        searchResult = SearchResult.copy$default(searchResult, null, str2, f, numValueOf, 1);
                    }
                    arrayList.add(searchResult);
                }
                // LinkedHashMap keeps content types in first-seen order and each list keeps result
                // order; for example, MOVIE, SHOW, MOVIE gives MOVIE with two entries, then SHOW.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Object obj2 : arrayList) {
                    ContentType contentType = ((SearchResult) obj2).contentType;
                    Object obj3 = linkedHashMap.get(contentType);
                    if (obj3 == null) {
                        obj3 = new ArrayList();
                        linkedHashMap.put(contentType, obj3);
                    }
                    ((List) obj3).add(obj2);
                }
                // The flat list and the grouped map hold the same patched SearchResult objects;
                // the other fields come straight from the raw state, and the third invoke argument
                // is passed as is.
                return new SearchState(rawSearchState.query, rawSearchState.filters, arrayList, linkedHashMap, rawSearchState.categories, list, rawSearchState.isSearching, rawSearchState.searchDurationMs);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.id) {
            case 0:
                FilterMapContinuation filterMapContinuation = new FilterMapContinuation(4, 0, (Continuation) obj4);
                filterMapContinuation.L$0 = (String) obj;
                filterMapContinuation.L$1 = (SearchFilters) obj2;
                filterMapContinuation.L$2 = (Profile) obj3;
                return filterMapContinuation.invokeSuspend(Unit.INSTANCE);
            default:
                FilterMapContinuation filterMapContinuation2 = new FilterMapContinuation(4, 1, (Continuation) obj4);
                filterMapContinuation2.L$0 = (RawSearchState) obj;
                filterMapContinuation2.L$1 = (Map) obj2;
                filterMapContinuation2.L$2 = (List) obj3;
                return filterMapContinuation2.invokeSuspend(Unit.INSTANCE);
        }
    }
}
