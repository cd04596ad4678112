/*
 * Flow collector tied to a ChannelListViewModel whose index picks its job. Index 0 resets the view
 * model's page, page size, channel cache, selected category and selection on every emitted number.
 * Other indexes take a map of ids to TmdbMetadata and store a merged map, bounded at 1000 entries,
 * in sortOrderState. They then request poster and backdrop images for every incoming entry through
 * the loader obtained from a_2.a(context).
 */
package app.channels3;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ze.r1_2;

import app.coroutines.c_2;

import sd.b0_2;

import app.async.TmdbMetadata;

import y6.a_2;
import y6.e_2;
import y6.j;

import j7.h_2;
import j7.i_2;

public final class PosterPreloadCollector implements ze.h_2 {
    /**
     * Final branch selector for emit: 0 resets, anything else preloads.
     */
    public final int index;
    public final ChannelListViewModel state;

    public PosterPreloadCollector(ChannelListViewModel channelListViewModel, int i) {
        this.index = i;
        this.state = channelListViewModel;
    }

    @Override
    public final Object emit(Object obj, c_2 continuation) {
        switch (this.index) {
            case 0:
                ((Number) obj).intValue();
                ChannelListViewModel channelListViewModel = this.state;
                channelListViewModel.currentPage = 0;
                channelListViewModel.pageSize = 0;
                channelListViewModel.channelCache.clear();
                channelListViewModel.selectedCategory = null;
                channelListViewModel.selectedIndex = -1;
                return b0_2.a;
            default:
                Map map = (Map) obj;
                ChannelListViewModel channelListViewModel2 = this.state;
                r1_2 mutableStateFlow = channelListViewModel2.sortOrderState;
                Context context = channelListViewModel2.context;
                Map merged = td.y_2.g0((Map) mutableStateFlow.getValue(), map);
                // Only maps over 1000 entries are rebuilt; at exactly 1000 the merged map is
                // stored unchanged.
                if (merged.size() > 1000) {
                    Iterable kept = td.m_2.g1(1000, td.m_2.k1((Iterable) merged.entrySet()));
                    // The capacity comes from c0 applied to m0(kept, 10) and is raised to 16 when
                    // lower.
                    int capacity = td.z_2.c0(td.n_2.m0(kept, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    Iterator it = ((Iterable) kept).iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        // Keys are unboxed, then boxed again as Integer, and values are cast to
                        // TmdbMetadata, so an entry of the wrong type throws ClassCastException.
                        linkedHashMap.put(Integer.valueOf(((Number) entry.getKey()).intValue()), (TmdbMetadata) entry.getValue());
                    }
                    merged = linkedHashMap;
                }
                // getClass() throws NullPointerException on a null sortOrderState before the map
                // is passed to it.
                mutableStateFlow.getClass();
                mutableStateFlow.l(null, merged);
                e_2 imageLoader = a_2.a(context);
                // Walks the emitted map rather than merged, so the cap never stops an incoming
                // entry from being preloaded.
                Iterator it2 = map.values().iterator();
                while (it2.hasNext()) {
                    TmdbMetadata tmdbMetadata = (TmdbMetadata) it2.next();
                    String str = tmdbMetadata.posterUrl;
                    if (str != null) {
                        // Without an "http" match from A0 the string is a path and gets the w342
                        // poster base; "/x.jpg" becomes the base plus "/x.jpg".
                        if (!te.y_2.A0(str, "http", false)) {
                            str = "https://image.tmdb.org/t/p/w342".concat(str);
                        }
                        h_2 builder = new h_2(context);
                        builder.c = str;
                        i_2 request = builder.a();
                        ((j) imageLoader).b(request);
                    }
                    String str2 = tmdbMetadata.backdropUrl;
                    if (str2 != null) {
                        // Backdrops get the w780 base. Each non-null URL yields its own request,
                        // so one entry can issue zero, one or two.
                        if (!te.y_2.A0(str2, "http", false)) {
                            str2 = "https://image.tmdb.org/t/p/w780".concat(str2);
                        }
                        h_2 builder2 = new h_2(context);
                        builder2.c = str2;
                        i_2 request2 = builder2.a();
                        ((j) imageLoader).b(request2);
                    }
                }
                return b0_2.a;
        }
    }
}
