/*
 * Fills a lazy list with the category picker. The first item is a show/hide-all item. After it
 * comes either one section per playlist, when grouped is true, or one flat run of groups.
 * Categories are bucketed with ProfileComposablesKt.groupOf and emitted in
 * ChannelRowAction.ENTRIES order. Each non-empty group gets a header, and when the group's key is
 * in pinnedKeys it also gets one CategoryTileContent item per category. The hiddenItems,
 * selectedKeys and pinnedKeys states are read while the list is built and are handed to the item
 * content.
 */
package app.home3;

import app.ui.ComposeContentLambda2;
import app.ui.lambdas.LazyListScope;
import e1.ComposableLambdaImpl;
import he.Function1;
import app.sync.Checks;
import n1.FocusRequester;
import app.onboarding2.CompositeLambda;
import app.onboarding2.OnboardingItemContent;
import sd.Unit;
import td.CollectionsKt;
import td.EmptyMap;
import td.IterablesKt;
import td.MapsKt;
import w0.MutableState;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlaylistSectionsBuilder implements Function1 {
    public final boolean grouped;
    /**
     * Maps each playlist key to its own map of category name to count. The counts are read as
     * Number and summed per group.
     */
    public final Map playlists;
    /**
     * Maps category names to counts. It feeds the show/hide-all item in both modes and the group
     * list in flat mode.
     */
    public final Map categories;
    public final MutableState hiddenItems;
    /**
     * Holds the keys of expanded playlists. A playlist's groups are listed only while its key is
     * in this set.
     */
    public final MutableState selectedKeys;
    public final FocusRequester expandedState;
    /**
     * Holds the keys of expanded groups. In grouped mode a key has the form "playlist:GROUP"; in
     * flat mode it is just the group name.
     */
    public final MutableState pinnedKeys;

    public PlaylistSectionsBuilder(boolean grouped, Map playlists, Map categories, MutableState hiddenItems, MutableState selectedKeys, FocusRequester expandedState, MutableState pinnedKeys) {
        this.grouped = grouped;
        this.playlists = playlists;
        this.categories = categories;
        this.hiddenItems = hiddenItems;
        this.selectedKeys = selectedKeys;
        this.expandedState = expandedState;
        this.pinnedKeys = pinnedKeys;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        lazyListScope.getClass();
        final Map categories = this.categories;
        final MutableState hiddenItems = this.hiddenItems;
        // The show/hide-all item always comes first and receives the full categories map,
        // whichever mode is used.
        LazyListScope.item(lazyListScope, "show_hide_all_categories", new ComposableLambdaImpl(-801159179, new ComposeContentLambda2(categories, hiddenItems, 9), true), 2);
        final FocusRequester focusRequester = this.expandedState;
        final MutableState pinnedKeys = this.pinnedKeys;
        Map emptyMap = EmptyMap.INSTANCE;
        if (this.grouped) {
            Map playlists = this.playlists;
            int index = 0;
            for (Object next : playlists.entrySet()) {
                int nextIndex = index + 1;
                // The index can only go negative if the counter wrapped past Integer.MAX_VALUE. In
                // that case Checks.throwIndexOverflow is called instead of passing a negative
                // index to the header.
                if (index < 0) {
                    Checks.throwIndexOverflow();
                    throw null;
                }
                Map.Entry playlistEntry = (Map.Entry) next;
                String playlistKey = (String) playlistEntry.getKey();
                Map playlistCategories = (Map) playlistEntry.getValue();
                final MutableState selectedKeys = this.selectedKeys;
                boolean expanded = ((Set) selectedKeys.getValue()).contains(playlistKey);
                // true when every category of this playlist is hidden
                boolean allHidden;
                Set keySet = playlistCategories.keySet();
                // An empty category set counts as all hidden. Otherwise the loop stops at the
                // first visible name. For example, categories {A, B} with hidden {A} give false
                // when B is reached.
                if (!(keySet instanceof Collection) || !keySet.isEmpty()) {
                    Iterator it = keySet.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            allHidden = true;
                            break;
                        } else if (!((Set) hiddenItems.getValue()).contains((String) it.next())) {
                            allHidden = false;
                            break;
                        }
                    }
                } else {
                    allHidden = true;
                }
                // The header's key includes the playlist key, so every playlist gets a separate
                // header item. The header also receives the list index and the shared focus
                // requester.
                LazyListScope.item(lazyListScope, "playlist_header_" + playlistKey, new ComposableLambdaImpl(-150235161, new OnboardingItemContent(index, focusRequester, expanded, playlistKey, allHidden, playlistCategories, selectedKeys, hiddenItems), true), 2);
                if (expanded) {
                    // Group the playlist's categories by their group, keeping insertion order
                    LinkedHashMap entriesByGroup = new LinkedHashMap<>();
                    for (Object categoryEntry : playlistCategories.entrySet()) {
                        // Categories that map to the same group share one list, and the lists keep
                        // the order in which the categories were first seen.
                        ChannelRowAction group = ProfileComposablesKt.groupOf((String) ((Map.Entry) categoryEntry).getKey());
                        Object groupEntries = entriesByGroup.get(group);
                        if (groupEntries == null) {
                            groupEntries = new ArrayList<>();
                            entriesByGroup.put(group, groupEntries);
                        }
                        ((List) groupEntries).add(categoryEntry);
                    }
                    // Turns each bucket back into a map of name to count in the same order. The
                    // floor of 16 only sets the starting table size.
                    LinkedHashMap categoriesByGroup = new LinkedHashMap<>(MapsKt.mapCapacity(entriesByGroup.size()));
                    for (Map.Entry groupEntry : (Set<Map.Entry>) entriesByGroup.entrySet()) {
                        Object group = groupEntry.getKey();
                        Iterable groupEntries = (Iterable) groupEntry.getValue();
                        int capacity = MapsKt.mapCapacity(IterablesKt.collectionSizeOrDefault(groupEntries, 10));
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        Map groupMap = new LinkedHashMap<>(capacity);
                        for (Map.Entry categoryEntry : (Iterable<Map.Entry>) groupEntries) {
                            groupMap.put(categoryEntry.getKey(), categoryEntry.getValue());
                        }
                        categoriesByGroup.put(group, groupMap);
                    }
                    // Groups appear in ChannelRowAction.ENTRIES order, not in the order they were
                    // first seen. A group missing from the buckets falls back to the empty map and
                    // is skipped.
                    for (ChannelRowAction group : (Iterable<ChannelRowAction>) ChannelRowAction.ENTRIES) {
                        Map groupCategories = (Map) categoriesByGroup.get(group);
                        if (groupCategories == null) {
                            groupCategories = emptyMap;
                        }
                        if (!groupCategories.isEmpty()) {
                            // Group keys are scoped to the playlist, so expanding a group in one
                            // playlist does not expand the same group in another. For example,
                            // playlist "p1" and group NEWS give "p1:NEWS".
                            String groupKey = playlistKey + ":" + group.name();
                            boolean groupExpanded = ((Set) pinnedKeys.getValue()).contains(groupKey);
                            // true when at least one category of the group is hidden
                            boolean anyHidden;
                            Set groupKeySet = groupCategories.keySet();
                            // The opposite test to allHidden: this stops at the first hidden name,
                            // and an empty set gives false. For example, {A, B} with hidden {B}
                            // gives true once B is reached.
                            if (!(groupKeySet instanceof Collection) || !groupKeySet.isEmpty()) {
                                Iterator it = groupKeySet.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        anyHidden = false;
                                        break;
                                    } else if (((Set) hiddenItems.getValue()).contains((String) it.next())) {
                                        anyHidden = true;
                                        break;
                                    }
                                }
                            } else {
                                anyHidden = false;
                            }
                            // The total is the sum of the group's category counts and goes to the
                            // group header. For example, counts 3 and 5 give 8.
                            int total = CollectionsKt.sumOfInt((Iterable) groupCategories.values());
                            LazyListScope.item(lazyListScope, "group_" + playlistKey + "_" + group.name(), new ComposableLambdaImpl(1432494476, new OnboardingItemContent(group, groupCategories, groupExpanded, anyHidden, total, groupKey, pinnedKeys, hiddenItems, 2), true), 2);
                            if (groupExpanded) {
                                for (Map.Entry categoryEntry : (Set<Map.Entry>) groupCategories.entrySet()) {
                                    String categoryName = (String) categoryEntry.getKey();
                                    int count = ((Number) categoryEntry.getValue()).intValue();
                                    // The key includes the playlist key, so the same category
                                    // appearing in two playlists still gets distinct item keys.
                                    // These tiles use CategoryTileContent variant 0.
                                    LazyListScope.item(lazyListScope, "cat_" + playlistKey + "_" + categoryName, new ComposableLambdaImpl(-579645703, new CategoryTileContent(categoryName, count, hiddenItems, 0), true), 2);
                                }
                            }
                        }
                    }
                }
                // A spacer follows every playlist except the last. With three playlists, spacers
                // come after indices 0 and 1.
                if (index < (playlists.size() - 1)) {
                    LazyListScope.item(lazyListScope, "spacer_" + playlistKey, DonateScreen.spacer, 2);
                }
                index = nextIndex;
            }
        } else {
            // Group all categories by their group, keeping insertion order
            LinkedHashMap entriesByGroup = new LinkedHashMap<>();
            // Flat mode buckets all categories the same way that grouped mode buckets one
            // playlist's categories.
            for (Object categoryEntry : categories.entrySet()) {
                ChannelRowAction group = ProfileComposablesKt.groupOf((String) ((Map.Entry) categoryEntry).getKey());
                Object groupEntries = entriesByGroup.get(group);
                if (groupEntries == null) {
                    groupEntries = new ArrayList<>();
                    entriesByGroup.put(group, groupEntries);
                }
                ((List) groupEntries).add(categoryEntry);
            }
            LinkedHashMap categoriesByGroup = new LinkedHashMap<>(MapsKt.mapCapacity(entriesByGroup.size()));
            for (Map.Entry groupEntry : (Set<Map.Entry>) entriesByGroup.entrySet()) {
                Object group = groupEntry.getKey();
                Iterable groupEntries = (Iterable) groupEntry.getValue();
                int capacity = MapsKt.mapCapacity(IterablesKt.collectionSizeOrDefault(groupEntries, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map groupMap = new LinkedHashMap<>(capacity);
                for (Map.Entry categoryEntry : (Iterable<Map.Entry>) groupEntries) {
                    groupMap.put(categoryEntry.getKey(), categoryEntry.getValue());
                }
                categoriesByGroup.put(group, groupMap);
            }
            Iterator groupIterator = ChannelRowAction.ENTRIES.iterator();
            // only the first shown group gets the focus
            boolean isFirst = true;
            while (groupIterator.hasNext()) {
                ChannelRowAction group = (ChannelRowAction) groupIterator.next();
                Map groupCategories = (Map) categoriesByGroup.get(group);
                if (groupCategories == null) {
                    groupCategories = emptyMap;
                }
                if (!groupCategories.isEmpty()) {
                    // Here the group key is just the group name, without the playlist prefix used
                    // in grouped mode.
                    String groupKey = group.name();
                    boolean groupExpanded = ((Set) pinnedKeys.getValue()).contains(groupKey);
                    // true when at least one category of the group is hidden
                    boolean anyHidden;
                    Set groupKeySet = groupCategories.keySet();
                    if (!(groupKeySet instanceof Collection) || !groupKeySet.isEmpty()) {
                        Iterator it = groupKeySet.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                anyHidden = false;
                                break;
                            } else if (((Set) hiddenItems.getValue()).contains((String) it.next())) {
                                anyHidden = true;
                                break;
                            }
                        }
                    } else {
                        anyHidden = false;
                    }
                    int total = CollectionsKt.sumOfInt((Iterable) groupCategories.values());
                    // The header receives the focus requester together with isFirst, which tells
                    // it whether it is the first group shown.
                    LazyListScope.item(lazyListScope, "group_" + group.name(), new ComposableLambdaImpl(857530567, new CompositeLambda(group, groupCategories, groupExpanded, anyHidden, total, isFirst, focusRequester, groupKey, pinnedKeys, hiddenItems, 1), true), 2);
                    if (groupExpanded) {
                        for (Map.Entry categoryEntry : (Set<Map.Entry>) groupCategories.entrySet()) {
                            String categoryName = (String) categoryEntry.getKey();
                            int intValue = ((Number) categoryEntry.getValue()).intValue();
                            // Flat category keys have the form "cat_<name>", and these tiles use
                            // CategoryTileContent variant 1.
                            LazyListScope.item(lazyListScope, "cat_" + categoryName, new ComposableLambdaImpl(1744706073, new CategoryTileContent(categoryName, intValue, hiddenItems, 1), true), 2);
                        }
                    }
                    // This is cleared only inside the non-empty branch. Skipped empty groups
                    // therefore leave it set for the next group that is shown.
                    isFirst = false;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
