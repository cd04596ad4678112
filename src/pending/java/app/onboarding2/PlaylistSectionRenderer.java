/*
 * Builds the items of a scrolling onboarding list inside the list scope handed to invoke, using
 * the maps and state holders captured by the constructor. When expanded, each playlist gets a
 * header item. A playlist whose id is in selectedKeys also gets its groups bucketed by guessed
 * category, with one group item per non-empty category and per-word rows for categories whose
 * composite id is in pendingState. A spacer item goes between playlists. When not expanded, the
 * same category bucketing runs once over groupsByPlaylist with no playlist headers, and categories
 * are identified by name alone.
 */
package app.onboarding2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.coroutines2.CallbackFunction;
import app.ui.channels.ListItemGetter;
import keys.GroupKeyBuilder;
import app.data.query.PlaylistQueryFunction;
import app.analytics.queue.ListSizeHolder;
import remember.RememberFactory;
import text.StringFormatter;
import viewmodel.ViewModelJob;

public final class PlaylistSectionRenderer implements ag.k {
    public final boolean expanded;
    public final Map playlists;
    public final Map groupsByPlaylist;
    /**
     * Set of playlist ids whose category sections are shown; it is read fresh for each playlist
     * and passed to the header so it can change it.
     */
    public final w0.y0_2 selectedKeys;
    /**
     * Set of group names; a header is flagged when all of its groups' names are in this set, and
     * it is passed on to every child item.
     */
    public final w0.y0_2 filterState;
    public final ViewModelJob actions;
    public final long lastUpdated;
    /**
     * Set of section ids whose word rows are listed: in expanded mode these are playlist id plus
     * category, in collapsed mode the bare category name.
     */
    public final w0.y0_2 pendingState;

    public PlaylistSectionRenderer(boolean expanded, Map playlists, Map groupsByPlaylist, w0.y0_2 selectedKeys, w0.y0_2 filterState, ViewModelJob actions, long lastUpdated, w0.y0_2 pendingState) {
        this.expanded = expanded;
        this.playlists = playlists;
        this.groupsByPlaylist = groupsByPlaylist;
        this.selectedKeys = selectedKeys;
        this.filterState = filterState;
        this.actions = actions;
        this.lastUpdated = lastUpdated;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke(Object obj) {
        c0.h_2 lazyListScope = (c0.h_2) obj;
        // Fails with NullPointerException when no scope is passed, before any item is added.
        lazyListScope.getClass();
        boolean isExpanded = this.expanded;
        w0.y0_2 filterState = this.filterState;
        ViewModelJob actions = this.actions;
        w0.y0_2 pendingState = this.pendingState;
        // Fallback for categories with no bucket, so they read as empty and are skipped instead of
        // causing a null dereference.
        Map emptyMap = nf.v_2.c;
        if (isExpanded) {
            Map playlists = this.playlists;
            int index = 0;
            for (Object playlistEntry : playlists.entrySet()) {
                int nextIndex = index + 1;
                // The index can go negative only through int overflow; that branch ends by
                // throwing, so no header is built with a negative index.
                if (index < 0) {
                    e9.a_2.R();
                    throw null;
                }
                Map.Entry entry = (Map.Entry) playlistEntry;
                String playlistId = (String) entry.getKey();
                Map groups = (Map) entry.getValue();
                w0.y0_2 selectedKeys = this.selectedKeys;
                boolean isPlaylistSelected = ((Set) selectedKeys.getValue()).contains(playlistId);
                Iterable groupNames = (Iterable) groups.keySet();
                // True when every group name of the playlist is in the filter set
                boolean allGroupsFiltered = true;
                // An empty collection skips the loop, so a playlist with no groups counts as fully
                // filtered; other iterables are always walked.
                if (!(groupNames instanceof Collection) || !((Collection) groupNames).isEmpty()) {
                    Iterator it = groupNames.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (!((Set) filterState.getValue()).contains((String) it.next())) {
                            allGroupsFiltered = false;
                            break;
                        }
                    }
                }
                boolean isPlaylistFiltered = allGroupsFiltered;
                String key = StringFormatter.concat("playlist_header_", playlistId);
                // The header receives this playlist's position, its group map and the shared state
                // holders, so it can render and toggle selection and filtering.
                PlaylistHeaderContent playlistHeader = new PlaylistHeaderContent(index, actions, this.lastUpdated, isPlaylistSelected, playlistId, filterState, isPlaylistFiltered, groups, selectedKeys);
                // The key joins a prefix and the playlist id, and map keys are distinct, so header
                // keys are unique within one call.
                c0.h_2.n(lazyListScope, key, new e1.h_2(-316645286, playlistHeader, true), 2);
                if (isPlaylistSelected) {
                    // Group the playlist's entries by category, keeping their order
                    Iterable entries = (Iterable) groups.entrySet();
                    LinkedHashMap outMap = new LinkedHashMap();
                    for (Object element : entries) {
                        Category guessCategory = OnboardingScreens.guessCategory((String) ((Map.Entry) element).getKey());
                        Object bucket = outMap.get(guessCategory);
                        if (bucket == null) {
                            bucket = new ArrayList();
                            outMap.put(guessCategory, bucket);
                        }
                        ((List) bucket).add(element);
                    }
                    // Second pass turns each bucket of entries into a map from group name to
                    // value, keeping order; groups a, b, c where a and c fall in X and b in Y give
                    // {X: {a, c}, Y: {b}}.
                    LinkedHashMap outMap2 = new LinkedHashMap(nf.a0_2.W(outMap.size()));
                    for (Map.Entry categoryEntry : (Set<Map.Entry>) outMap.entrySet()) {
                        Object categoryKey = categoryEntry.getKey();
                        Iterable<Map.Entry> iterable = (Iterable) categoryEntry.getValue();
                        int capacity = nf.a0_2.W(nf.o_2.X(iterable, 10));
                        // The capacity from the nf helpers is floored at 16, so small buckets
                        // still get a table of at least that size.
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                        for (Map.Entry groupEntry : iterable) {
                            linkedHashMap.put(groupEntry.getKey(), groupEntry.getValue());
                        }
                        outMap2.put(categoryKey, linkedHashMap);
                    }
                    // Walking Category.CATEGORIES instead of the bucket map makes the section
                    // order follow that list, whatever order the groups arrived in.
                    for (Category category : Category.CATEGORIES) {
                        Map find = (Map) outMap2.get(category);
                        if (find == null) {
                            find = emptyMap;
                        }
                        if (!find.isEmpty()) {
                            // Combining playlist id and category name lets the same category be
                            // open under one playlist and closed under another.
                            String compositeId = RememberFactory.join(playlistId, ":", category.name());
                            boolean isFullySelected = ((Set) pendingState.getValue()).contains(compositeId);
                            Iterable categoryGroupNames = (Iterable) find.keySet();
                            boolean allInFilter = true;
                            // Same rule as the playlist check: an empty key set leaves the flag
                            // true.
                            if (!(categoryGroupNames instanceof Collection) || !((Collection) categoryGroupNames).isEmpty()) {
                                Iterator it = categoryGroupNames.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    if (!((Set) filterState.getValue()).contains((String) it.next())) {
                                        allInFilter = false;
                                        break;
                                    }
                                }
                            }
                            int totalWords = nf.n_2.S0((Iterable) find.values());
                            c0.h_2.n(lazyListScope, GroupKeyBuilder.build("group_", playlistId, "_", category.name()), new e1.h_2(761060095, new ForyouRepository(category, find, isFullySelected, allInFilter, totalWords, compositeId, filterState, pendingState, 0), true), 2);
                            // Only open categories add rows: one lazy item per element of the list
                            // built from the category map, with the count taken from its size.
                            if (isFullySelected) {
                                List words = nf.z_2.d0(find);
                                lazyListScope.o(words.size(), new CallbackFunction(new PlaylistQueryFunction(playlistId, 28), words, 11), new ListItemGetter(words, 10), new e1.h_2(-632812321, new DeleteSectionBlock(words, filterState, 0), true));
                            }
                        }
                    }
                }
                // A spacer follows every playlist but the last; with three playlists, spacers come
                // after positions 0 and 1 only.
                if (index < playlists.size() - 1) {
                    c0.h_2.n(lazyListScope, StringFormatter.concat("spacer_", playlistId), SpacerContent.content, 2);
                }
                index = nextIndex;
            }
        } else {
            // Group all entries by category, keeping their order
            Iterable allEntries = (Iterable) this.groupsByPlaylist.entrySet();
            LinkedHashMap outMap3 = new LinkedHashMap();
            for (Object element : allEntries) {
                Category guessCategory = OnboardingScreens.guessCategory((String) ((Map.Entry) element).getKey());
                Object bucket = outMap3.get(guessCategory);
                if (bucket == null) {
                    bucket = new ArrayList();
                    outMap3.put(guessCategory, bucket);
                }
                ((List) bucket).add(element);
            }
            LinkedHashMap outMap4 = new LinkedHashMap(nf.a0_2.W(outMap3.size()));
            for (Map.Entry categoryEntry : (Set<Map.Entry>) outMap3.entrySet()) {
                Object categoryKey = categoryEntry.getKey();
                Iterable<Map.Entry> iterable2 = (Iterable) categoryEntry.getValue();
                int capacity2 = nf.a0_2.W(nf.o_2.X(iterable2, 10));
                if (capacity2 < 16) {
                    capacity2 = 16;
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity2);
                for (Map.Entry groupEntry : iterable2) {
                    linkedHashMap2.put(groupEntry.getKey(), groupEntry.getValue());
                }
                outMap4.put(categoryKey, linkedHashMap2);
            }
            // Set to false after the first non-empty category, so only the first rendered group
            // header is told it is first.
            boolean firstCategory = true;
            for (Category category2 : Category.CATEGORIES) {
                Map map = (Map) outMap4.get(category2);
                if (map == null) {
                    map = emptyMap;
                }
                if (!map.isEmpty()) {
                    // In this mode a section id is just the category name, so one pending entry
                    // covers that category across all merged groups.
                    String compositeId2 = category2.name();
                    boolean isFullySelected2 = ((Set) pendingState.getValue()).contains(compositeId2);
                    Iterable categoryGroupNames2 = (Iterable) map.keySet();
                    boolean allInFilter2 = true;
                    if (!(categoryGroupNames2 instanceof Collection) || !((Collection) categoryGroupNames2).isEmpty()) {
                        Iterator it = categoryGroupNames2.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            if (!((Set) filterState.getValue()).contains((String) it.next())) {
                                allInFilter2 = false;
                                break;
                            }
                        }
                    }
                    int totalWords2 = nf.n_2.S0((Iterable) map.values());
                    c0.h_2.n(lazyListScope, StringFormatter.concat("group_", category2.name()), new e1.h_2(-1853159110, new GroupHeaderContent(category2, map, isFullySelected2, allInFilter2, totalWords2, firstCategory, actions, compositeId2, filterState, pendingState, 0), true), 2);
                    // Word rows appear only for categories whose name is in the pending set; the
                    // rows reuse the filter state.
                    if (isFullySelected2) {
                        List words2 = nf.z_2.d0(map);
                        lazyListScope.o(words2.size(), new CallbackFunction(new ListSizeHolder(6), words2, 12), new ListItemGetter(words2, 11), new e1.h_2(-632812321, new DeleteSectionBlock(words2, filterState, 1), true));
                    }
                    firstCategory = false;
                }
            }
        }
        return mf.d0_2.a;
    }
}
