/*
 * Collects flow values for ChannelListViewModel in two modes picked by variant. Mode 0 reads the
 * emitted number as an int and resets the view model's selection, group cache, search query and
 * pending index. Any other variant treats the value as a number-keyed map of TmdbMetadata. It
 * folds the map into the view model's sortOrder flow, trims that map when it grows past 1000
 * entries, publishes it, and then queues poster and backdrop images for the newly received
 * entries.
 */
package app.channels2;

import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import g9.IntRangeClamp;
import mf.Unit;
import qf.Continuation;
import sg.FlowCollector;
import sg.t1_2;
import tmdb.TmdbMetadata;

public final class ImagePreloadCollector implements FlowCollector {
    public final int variant;
    public final ChannelListViewModel viewModel;

    public ImagePreloadCollector(ChannelListViewModel ChannelListViewModel2, int i) {
        this.variant = i;
        this.viewModel = ChannelListViewModel2;
    }

    @Override // sg.FlowCollector
    public final Object emit(Object obj, Continuation frame) {
        switch (this.variant) {
            case 0:
                ((Number) obj).intValue();
                ChannelListViewModel channelListViewModel = this.viewModel;
                channelListViewModel.lastSelectedIndex = 0;
                channelListViewModel.lastSelectedId = 0;
                channelListViewModel.channelsByGroup.clear();
                channelListViewModel.searchQuery = null;
                channelListViewModel.pendingIndex = -1;
                return Unit.INSTANCE;
            default:
                Map map = (Map) obj;
                ChannelListViewModel channelListViewModel2 = this.viewModel;
                t1_2 mutableFlow = channelListViewModel2.sortOrder;
                Context applicationContext = channelListViewModel2.context;
                // The flow's current map and the incoming one go to nf.z_2.b0, and the
                // LinkedHashMap it returns is what gets stored.
                LinkedHashMap merged = nf.z_2.b0((Map) mutableFlow.getValue(), map);
                // Cap the cached metadata at 1000 entries
                if (merged.size() > 1000) {
                    // Above the limit, the map is rebuilt only from the entries nf.n_2.U0 returns
                    // for 1000, with each key re-boxed as an Integer and an initial capacity of at
                    // least 16. A key that is not a Number throws here.
                    Iterable kept = nf.n_2.U0(1000, nf.n_2.X0((Iterable) merged.entrySet()));
                    int capacity = nf.a0_2.W(nf.o_2.X(kept, 10));
                    merged = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    for (Map.Entry entry : (Iterable<Map.Entry>) kept) {
                        int key = ((Number) entry.getKey()).intValue();
                        TmdbMetadata value = (TmdbMetadata) entry.getValue();
                        merged.put(new Integer(key), value);
                    }
                }
                // The map is published before any image request, so it is already stored even if
                // enqueuing later throws.
                mutableFlow.l(null, merged);
                x6.e_2 imageLoader = x6.a_2.a(applicationContext);
                // Only values of the incoming map are preloaded, not the merged map, so entries
                // from earlier emissions are not requested again by this call.
                for (TmdbMetadata tmdbMetadata : (Collection<TmdbMetadata>) map.values()) {
                    String str = tmdbMetadata.posterUrl;
                    if (str != null) {
                        // Relative paths are completed with the TMDB image base
                        if (!mg.w_2.u0(str, "http", false)) {
                            // Posters and backdrops use different size prefixes. URLs that already
                            // pass the "http" test go through unchanged, and null URLs are
                            // skipped.
                            str = "https://image.tmdb.org/t/p/w342".concat(str);
                        }
                        IntRangeClamp.enqueue(imageLoader, applicationContext, str);
                    }
                    String str2 = tmdbMetadata.backdropUrl;
                    if (str2 != null) {
                        if (!mg.w_2.u0(str2, "http", false)) {
                            str2 = "https://image.tmdb.org/t/p/w780".concat(str2);
                        }
                        IntRangeClamp.enqueue(imageLoader, applicationContext, str2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
