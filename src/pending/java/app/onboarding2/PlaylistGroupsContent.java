/*
 * Fills a lazy list with playlist sections. In grouped mode, each entry of groups yields a header.
 * When the playlist id is in favoriteKeys, that playlist's configs are bucketed by MovieCategory
 * into category headers, with one row per config for each category whose key is in groupState, and
 * a spacer separates playlists. Otherwise, otherGroups is bucketed the same way into a single run
 * of category sections. hiddenKeys marks sections whose keys are all hidden, and the headers and
 * rows are passed the same MutableState objects.
 */
package app.onboarding2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.compose.runtime.MutableState;

import app.db.queries.PlaylistQuery;
import app.db.queries.QueryDispatcher;
import app.lazy.ItemKeyProvider;
import app.strings.PluralFormatter;
import app.text.KeyStrings;
import app.ui.ListItemAccessor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistGroupsContent implements Function1 {
    /**
     * Chooses between per-playlist sections built from groups and one flat run of category
     * sections built from otherGroups.
     */
    public final boolean grouped;
    /**
     * Maps a playlist id to a map keyed by config strings; its iteration order sets the order of
     * playlist sections.
     */
    public final Map groups;
    public final Map otherGroups;
    /**
     * Set of playlist ids whose category sections are shown in grouped mode.
     */
    public final MutableState favoriteKeys;
    public final MutableState hiddenKeys;
    public final n1.r_2 listState;
    public final long itemHeight;
    /**
     * Set of expansion keys; a category's rows are emitted only when its key is present here.
     */
    public final MutableState groupState;

    public PlaylistGroupsContent(boolean grouped, Map groups, Map otherGroups, MutableState favoriteKeys, MutableState hiddenKeys, n1.r_2 listState, long itemHeight, MutableState groupState) {
        this.grouped = grouped;
        this.groups = groups;
        this.otherGroups = otherGroups;
        this.favoriteKeys = favoriteKeys;
        this.hiddenKeys = hiddenKeys;
        this.listState = listState;
        this.itemHeight = itemHeight;
        this.groupState = groupState;
    }

    @Override
    public final Object invoke(Object obj) {
        c0.h_2 LazyColumn = (c0.h_2) obj;
        LazyColumn.getClass();
        boolean groupedMode = this.grouped;
        MutableState hiddenState = this.hiddenKeys;
        n1.r_2 listState = this.listState;
        MutableState groupKeysState = this.groupState;
        // Fallback for a category that has no bucket; a category gets a header only when its map
        // is non-empty.
        Map emptyMap = td.u_2.c;
        if (groupedMode) {
            // Position of the playlist within groups; it is passed to ChannelMapper and used to
            // skip the spacer after the last playlist.
            int index = 0;
            for (Object entryObj : this.groups.entrySet()) {
                if (index < 0) {
                    k5.q_2.g0();
                    throw null;
                }
                Map.Entry entry = (Map.Entry) entryObj;
                String playlistId = (String) entry.getKey();
                Map configs = (Map) entry.getValue();
                MutableState favoriteState = this.favoriteKeys;
                boolean isFav = ((Set) favoriteState.getValue()).contains(playlistId);

                // true when every key of this playlist is in the hidden set
                Iterable iter = (Iterable) configs.keySet();
                // An empty config map counts as all hidden. For keys {a, b} and hidden set {a},
                // the loop stops at b and gives false.
                boolean allHidden;
                if (!(iter instanceof Collection) || !((Collection) iter).isEmpty()) {
                    Iterator it = iter.iterator();
                    allHidden = true;
                    while (it.hasNext()) {
                        if (!((Set) hiddenState.getValue()).contains((String) it.next())) {
                            allHidden = false;
                            break;
                        }
                    }
                } else {
                    allHidden = true;
                }

                // Header keys include the playlist id, so they stay distinct across playlists.
                String headerKey = android.support.v4.media.d_2.j("playlist_header_", playlistId);
                ChannelMapper channelMapperPlaylist = new ChannelMapper(index, listState, this.itemHeight, isFav, playlistId, hiddenState, allHidden, configs, favoriteState);
                c0.h_2.n(LazyColumn, headerKey, new e1.g_2(-316645286, channelMapperPlaylist, true), 2);

                // Only a playlist in favoriteKeys shows its category sections; any other playlist
                // contributes just its header and spacer.
                if (isFav) {
                    Iterable outerEntries = (Iterable) configs.entrySet();
                    // Buckets config entries by the category that PlaylistGroupsUi.categoryOf
                    // derives from each key, keeping entries in their original order within each
                    // bucket.
                    LinkedHashMap categorized = new LinkedHashMap();
                    for (Object e2 : outerEntries) {
                        Object e2clone = e2;
                        MovieCategory category = PlaylistGroupsUi.categoryOf((String) ((Map.Entry)e2clone).getKey());
                        Object list = categorized.get(category);
                        if (list == null) {
                            list = new ArrayList();
                            categorized.put(category, list);
                        }
                        ((List)list).add(e2clone);
                    }
                    // Turns each bucket of entries back into an insertion-ordered map from key to
                    // value.
                    LinkedHashMap grouped = new LinkedHashMap(td.z_2.c0(categorized.size()));
                    for (Map.Entry entry2 : (Set<Map.Entry>) categorized.entrySet()) {
                        Object key = entry2.getKey();
                        Iterable data = (Iterable) entry2.getValue();
                        int mapCap = td.z_2.c0(td.n_2.m0(data, 10));
                        // The capacity never goes below 16.
                        if (mapCap < 16) mapCap = 16;
                        LinkedHashMap dest = new LinkedHashMap(mapCap);
                        for (Object item : data) {
                            dest.put(((Map.Entry)item).getKey(), ((Map.Entry)item).getValue());
                        }
                        grouped.put(key, dest);
                    }

                    // Sections follow the order of MovieCategory.ALL_CATEGORIES, not the order in
                    // which categories were first seen, and a category missing from that list is
                    // never shown.
                    for (MovieCategory cat : (Iterable<MovieCategory>) MovieCategory.ALL_CATEGORIES) {
                        Map catItems = (Map) grouped.get(cat);
                        if (catItems == null) catItems = emptyMap;
                        if (!catItems.isEmpty()) {
                            // The expansion key is scoped by playlist id, so the same category can
                            // be expanded in one playlist and collapsed in another.
                            String groupKey = KeyStrings.joinKeys(playlistId, ":", cat.name());
                            boolean isExpanded = ((Set) groupKeysState.getValue()).contains(groupKey);

                            Iterable catIter = (Iterable) catItems.keySet();
                            // Same all-hidden rule as for the whole playlist, applied to this
                            // category's keys only.
                            boolean allCatHidden;
                            if (!(catIter instanceof Collection) || !((Collection) catIter).isEmpty()) {
                                Iterator catIt = catIter.iterator();
                                allCatHidden = true;
                                while (catIt.hasNext()) {
                                    if (!((Set) hiddenState.getValue()).contains((String) catIt.next())) {
                                        allCatHidden = false;
                                        break;
                                    }
                                }
                            } else {
                                allCatHidden = true;
                            }

                            int count = td.m_2.e1((Iterable) catItems.values());
                            // The category header key combines the playlist id and the category
                            // name, which keeps it distinct per playlist.
                            String catHeaderKey = PluralFormatter.concatKey("group_", playlistId, "_", cat.name());
                            OnboardingItemContent onboardingItemContent = new OnboardingItemContent(cat, catItems, isExpanded, allCatHidden, count, groupKey, hiddenState, groupKeysState, 0);
                            c0.h_2.n(LazyColumn, catHeaderKey, new e1.g_2(761060095, onboardingItemContent, true), 2);

                            // A collapsed category contributes only its header.
                            if (isExpanded) {
                                // This one list drives the item count and is shared by the key
                                // provider, the item accessor and the row lambda, so all three
                                // index the same sequence.
                                List catEntries = td.y_2.i0(catItems);
                                PlaylistQuery query = new PlaylistQuery(playlistId, 17);
                                ItemKeyProvider lambdaAdapter = new ItemKeyProvider(query, catEntries, 1);
                                ListItemAccessor lambdaAdapter2 = new ListItemAccessor(catEntries, 11);
                                ItemContentLambda itemLambda = new ItemContentLambda(catEntries, hiddenState, 0);
                                LazyColumn.o(catEntries.size(), lambdaAdapter, lambdaAdapter2, new e1.g_2(-632812321, itemLambda, true));
                            }
                        }
                    }
                }

                // No spacer follows the last playlist; with three playlists, spacers follow
                // indices 0 and 1 only.
                if (index < this.groups.size() - 1) {
                    c0.h_2.n(LazyColumn, android.support.v4.media.d_2.j("spacer_", playlistId), ComposableSingletons.lambda6, 2);
                }
                index++;
            }
        } else {
            // Flat mode buckets otherGroups exactly as grouped mode buckets a playlist found in
            // favoriteKeys.
            Iterable outerEntries = (Iterable) this.otherGroups.entrySet();
            LinkedHashMap categorized = new LinkedHashMap();
            for (Object e : outerEntries) {
                Object eClone = e;
                MovieCategory category = PlaylistGroupsUi.categoryOf((String) ((Map.Entry)eClone).getKey());
                Object list = categorized.get(category);
                if (list == null) {
                    list = new ArrayList();
                    categorized.put(category, list);
                }
                ((List)list).add(eClone);
            }
            LinkedHashMap grouped = new LinkedHashMap(td.z_2.c0(categorized.size()));
            for (Map.Entry entry3 : (Set<Map.Entry>) categorized.entrySet()) {
                Object key = entry3.getKey();
                Iterable data = (Iterable) entry3.getValue();
                int mapCap = td.z_2.c0(td.n_2.m0(data, 10));
                if (mapCap < 16) mapCap = 16;
                LinkedHashMap dest = new LinkedHashMap(mapCap);
                for (Object item : data) {
                    dest.put(((Map.Entry)item).getKey(), ((Map.Entry)item).getValue());
                }
                grouped.put(key, dest);
            }

            // True only for the first category that actually gets a header, because it is cleared
            // after each emitted section.
            boolean isFirst = true;
            for (MovieCategory cat : (Iterable<MovieCategory>) MovieCategory.ALL_CATEGORIES) {
                Map catItems = (Map) grouped.get(cat);
                if (catItems == null) catItems = emptyMap;
                if (!catItems.isEmpty()) {
                    // Without a playlist id, the expansion key is just the category name, so it
                    // differs from the grouped-mode key for the same category.
                    String groupKey = cat.name();
                    boolean isExpanded = ((Set) groupKeysState.getValue()).contains(groupKey);

                    Iterable catIter = (Iterable) catItems.keySet();
                    boolean allCatHidden;
                    if (!(catIter instanceof Collection) || !((Collection) catIter).isEmpty()) {
                        Iterator catIt = catIter.iterator();
                        allCatHidden = true;
                        while (catIt.hasNext()) {
                            if (!((Set) hiddenState.getValue()).contains((String) catIt.next())) {
                                allCatHidden = false;
                                break;
                            }
                        }
                    } else {
                        allCatHidden = true;
                    }

                    int count = td.m_2.e1((Iterable) catItems.values());
                    String catHeaderKey = android.support.v4.media.d_2.j("group_", cat.name());
                    // Unlike the grouped-mode header, this header also receives isFirst and the
                    // list state.
                    CompositeLambda compositeLambda = new CompositeLambda(cat, catItems, isExpanded, allCatHidden, count, isFirst, listState, groupKey, hiddenState, groupKeysState, 0);
                    c0.h_2.n(LazyColumn, catHeaderKey, new e1.g_2(-1853159110, compositeLambda, true), 2);

                    if (isExpanded) {
                        List catEntries = td.y_2.i0(catItems);
                        QueryDispatcher dispatcher = new QueryDispatcher(14);
                        ItemKeyProvider lambdaAdapter = new ItemKeyProvider(dispatcher, catEntries, 2);
                        ListItemAccessor lambdaAdapter2 = new ListItemAccessor(catEntries, 12);
                        ItemContentLambda itemLambda = new ItemContentLambda(catEntries, hiddenState, 1);
                        LazyColumn.o(catEntries.size(), lambdaAdapter, lambdaAdapter2, new e1.g_2(-632812321, itemLambda, true));
                    }
                    isFirst = false;
                }
            }
        }

        return Unit.INSTANCE;
    }
}
