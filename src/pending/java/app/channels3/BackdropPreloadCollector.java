/*
 * Flow collector tied to a ChannelsViewModel, with index choosing between two behaviors. Index 0
 * takes each emitted number as a reset signal and clears the view model's paging, cache, category
 * filter and selection. Any other index takes a map of ids to TmdbMetadata and builds a merged map
 * from it and the map in sortState. It caps that result at 1000 entries, passes it back to
 * sortState, then asks the image loader for poster and backdrop images of each incoming entry.
 */
package app.channels3;

import android.content.Context;
import android.util.Log;

import java.util.Collection;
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

public final class BackdropPreloadCollector implements ze.h_2 {
    /**
     * Picks the emit branch: 0 resets, any other value preloads; final, so it cannot change after
     * construction.
     */
    public final int index;
    public final ChannelsViewModel state;

    public BackdropPreloadCollector(ChannelsViewModel channelsViewModel, int i) {
        this.index = i;
        this.state = channelsViewModel;
    }

    @Override
    public final Object emit(Object obj, c_2 continuation) {
        switch (this.index) {
            case 0:
                ((Number) obj).intValue();
                ChannelsViewModel channelsViewModel = this.state;
                channelsViewModel.pageIndex = 0;
                channelsViewModel.pageSize = 0;
                channelsViewModel.cache.clear();
                channelsViewModel.categoryFilter = null;
                channelsViewModel.selectedIndex = -1;
                return b0_2.a;
            default:
                Map previous = (Map) obj;
                ChannelsViewModel channelsViewModel2 = this.state;
                r1_2 mutableStateFlow = channelsViewModel2.sortState;
                Context context = channelsViewModel2.appContext;
                Map merged = td.y_2.g0((Map) mutableStateFlow.getValue(), previous);
                // Caps the stored map so repeated emissions cannot grow it past 1000. A merged map
                // of 1200 entries is rebuilt from kept, the result of g1 called with 1000.
                if (merged.size() > 1000) {
                    Iterable kept = td.m_2.g1(1000, td.m_2.k1((Iterable) merged.entrySet()));
                    // Capacity is floored at 16, so even a tiny kept list gets at least that
                    // initial table size.
                    int capacity = td.z_2.c0(td.n_2.m0(kept, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    // A LinkedHashMap keeps kept's iteration order; a key that is not a Number
                    // throws ClassCastException.
                    LinkedHashMap destination = new LinkedHashMap(capacity);
                    for (Map.Entry entry : (Iterable<Map.Entry>) kept) {
                        int id = ((Number) entry.getKey()).intValue();
                        TmdbMetadata metadata = (TmdbMetadata) entry.getValue();
                        destination.put(Integer.valueOf(id), metadata);
                    }
                    merged = destination;
                }
                mutableStateFlow.getClass();
                mutableStateFlow.l(null, (Object) merged);
                e_2 imageLoader = a_2.a(context);
                Log.d("BackdropPreload", "VM preloading " + previous.size() + " items, imageLoader=" + imageLoader.hashCode());
                // Loops over previous, not merged, so entries trimmed by the cap are still
                // preloaded.
                for (TmdbMetadata metadata2 : (Collection<TmdbMetadata>) previous.values()) {
                    String posterUrl = metadata2.posterUrl;
                    if (posterUrl != null) {
                        String imageUrl = posterUrl;
                        // Values A0 rejects for "http" are taken as paths and get the w342 base
                        // prepended, so "/p.jpg" becomes that base plus "/p.jpg".
                        if (!te.y_2.A0(imageUrl, "http", false)) {
                            imageUrl = "https://image.tmdb.org/t/p/w342".concat(imageUrl);
                        }
                        h_2 builder = new h_2(context);
                        builder.c = imageUrl;
                        ((j) imageLoader).b(builder.a());
                    }
                    String backdropUrl = metadata2.backdropUrl;
                    // Backdrops use the wider w780 base and are requested independently of
                    // posters; an entry with both URLs null requests nothing.
                    if (backdropUrl != null) {
                        String imageUrl2 = backdropUrl;
                        if (!te.y_2.A0(imageUrl2, "http", false)) {
                            imageUrl2 = "https://image.tmdb.org/t/p/w780".concat(imageUrl2);
                        }
                        Log.d("BackdropPreload", "VM preload backdrop: ".concat(imageUrl2));
                        h_2 builder2 = new h_2(context);
                        builder2.c = imageUrl2;
                        ((j) imageLoader).b(builder2.a());
                    }
                }
                return b0_2.a;
        }
    }
}
