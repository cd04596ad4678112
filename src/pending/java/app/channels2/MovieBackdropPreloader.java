/*
 * Collects flow values for HomeViewModel in two modes picked by variant. Mode 0 reads the emitted
 * number as an int and resets the paging counters, pending updates, last query and last timestamp.
 * Other variants merge an incoming number-keyed TmdbMetadata map into the view model's filterState
 * flow, trim it when it exceeds 1000 entries and publish it. They then queue poster and backdrop
 * images for the new entries, writing debug logs under the BackdropPreload tag.
 */
package app.channels2;

import android.content.Context;
import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import g9.IntRangeClamp;
import mf.Unit;
import qf.Continuation;
import sg.FlowCollector;
import sg.t1_2;
import tmdb.TmdbMetadata;

public final class MovieBackdropPreloader implements FlowCollector {
    public final int variant;
    public final HomeViewModel viewModel;

    public MovieBackdropPreloader(HomeViewModel HomeViewModel2, int i) {
        this.variant = i;
        this.viewModel = HomeViewModel2;
    }

    @Override // sg.FlowCollector
    public final Object emit(Object obj, Continuation frame) {
        switch (this.variant) {
            case 0:
                ((Number) obj).intValue();
                HomeViewModel HomeViewModel = this.viewModel;
                HomeViewModel.currentPage = 0;
                HomeViewModel.totalPages = 0;
                HomeViewModel.pendingUpdates.clear();
                HomeViewModel.lastQuery = null;
                HomeViewModel.lastTimestamp = -1;
                return Unit.INSTANCE;
            default:
                Map map = (Map) obj;
                HomeViewModel HomeViewModel2 = this.viewModel;
                t1_2 mutableFlow = HomeViewModel2.filterState;
                Context applicationContext = HomeViewModel2.context;
                // The current filterState map and the incoming one go to nf.z_2.b0, and the
                // LinkedHashMap it returns is what gets stored.
                LinkedHashMap merged = nf.z_2.b0((Map) mutableFlow.getValue(), map);
                // Cap the cached metadata at 1000 entries
                if (merged.size() > 1000) {
                    // Past 1000 entries, the map is rebuilt solely from what nf.n_2.U0 returns for
                    // 1000, with keys re-boxed as Integer and an initial capacity of at least 16.
                    // A non-Number key throws ClassCastException.
                    Iterable kept = nf.n_2.U0(1000, nf.n_2.X0((Iterable) merged.entrySet()));
                    int capacity = nf.a0_2.W(nf.o_2.X(kept, 10));
                    merged = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    for (Map.Entry entry : (Iterable<Map.Entry>) kept) {
                        int key = ((Number) entry.getKey()).intValue();
                        TmdbMetadata value = (TmdbMetadata) entry.getValue();
                        merged.put(new Integer(key), value);
                    }
                }
                // The map is stored before any logging or image work, so a failure while enqueuing
                // still leaves it in the flow.
                mutableFlow.l(null, merged);
                x6.e_2 imageLoader = x6.a_2.a(applicationContext);
                // The logged count is the size of the incoming map, which is also the set being
                // preloaded, not the merged total.
                Log.d("BackdropPreload", "VM preloading " + map.size() + " items, imageLoader=" + imageLoader.hashCode());
                for (TmdbMetadata tmdbMetadata : (Collection<TmdbMetadata>) map.values()) {
                    String str = tmdbMetadata.posterUrl;
                    if (str != null) {
                        // Relative paths are completed with the TMDB image base
                        if (!mg.w_2.u0(str, "http", false)) {
                            // Posters get one size prefix and backdrops another. URLs that already
                            // pass the "http" test are kept unchanged, and null URLs are skipped.
                            str = "https://image.tmdb.org/t/p/w342".concat(str);
                        }
                        IntRangeClamp.enqueue(imageLoader, applicationContext, str);
                    }
                    String str2 = tmdbMetadata.backdropUrl;
                    if (str2 != null) {
                        if (!mg.w_2.u0(str2, "http", false)) {
                            str2 = "https://image.tmdb.org/t/p/w780".concat(str2);
                        }
                        // The message is logged after prefixing, so it shows the exact URL that is
                        // queued.
                        Log.d("BackdropPreload", "VM preload backdrop: ".concat(str2));
                        IntRangeClamp.enqueue(imageLoader, applicationContext, str2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
