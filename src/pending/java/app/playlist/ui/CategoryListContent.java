/*
 * Builds the rows of a category picker, adding each one to the scope passed to invoke together
 * with a string key and a content lambda. A show/hide-all row always comes first. With showAll
 * set, it walks categoryGroups one provider at a time. Each provider gets a header, and when its
 * key is in expandedState it also gets one section per content type, in ContentType2.all order;
 * category rows are listed only under sections whose key is in selectedGroups. Otherwise it groups
 * the flat providerGroups map by content type in the same way, with no provider headers.
 */
package app.playlist.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every field is captured at construction and read on each invoke. categoryGroups maps a provider
 * key to that provider's category-to-number map, while providerGroups is one flat
 * category-to-number map.
 */
public final class CategoryListContent implements ag.Function1 {
    public final boolean showAll;
    public final Map categoryGroups;
    public final n1.r_2 listState;
    public final Map providerGroups;
    /**
     * Holds a Set of selected category names; every selection check below reads its current value.
     */
    public final w0.y0_2 selectedCategories;
    /**
     * Holds the Set of provider keys whose groups are expanded.
     */
    public final w0.y0_2 expandedState;
    /**
     * Holds a Set of group keys: "provider:Type" in showAll mode and the bare type name otherwise,
     * so the two modes never match each other's entries.
     */
    public final w0.y0_2 selectedGroups;

    public CategoryListContent(boolean z, Map map, Map map2, w0.y0_2 settableValue, w0.y0_2 settableValue2, n1.r_2 listState, w0.y0_2 settableValue3) {
        this.showAll = z;
        this.categoryGroups = map;
        this.providerGroups = map2;
        this.selectedCategories = settableValue;
        this.expandedState = settableValue2;
        this.listState = listState;
        this.selectedGroups = settableValue3;
    }

    @Override
    public final Object invoke(Object obj) {
        c0.h_2 composeScope = (c0.h_2) obj;
        composeScope.getClass();
        Map providerGroups = this.providerGroups;
        w0.y0_2 selectedCategories = this.selectedCategories;
        // The show/hide-all row is built from providerGroups even when showAll is set, and its key
        // is always "show_hide_all_categories".
        app.ui.channels.ComposeLambda showHideAll = new app.ui.channels.ComposeLambda(providerGroups, selectedCategories, 12);
        c0.h_2.n(composeScope, "show_hide_all_categories", new e1.h_2(-801159179, showHideAll, true), 2);
        boolean z = this.showAll;
        n1.r_2 itemEntries = this.listState;
        w0.y0_2 selectedGroupsArchive = this.selectedGroups;
        // Used in place of a missing type map; the isEmpty check below then decides whether that
        // type gets a section.
        Map emptyMap = nf.v_2.c;
        if (z) {
            Map groupArchive = this.categoryGroups;
            // index counts providers in the iteration order of categoryGroups and feeds both
            // ChoiceOptionContent and the spacer test.
            int index = 0;
            for (Object body : groupArchive.entrySet()) {
                int iter = index + 1;
                // index can only be negative if it has wrapped past Integer.MAX_VALUE, so this
                // branch runs only on overflow.
                if (index < 0) {
                    e9.a_2.R();
                    throw null;
                }
                Map.Entry entry = (Map.Entry) body;
                String key = (String) entry.getKey();
                Map group2 = (Map) entry.getValue();
                w0.y0_2 expandedCategoriesValue = this.expandedState;
                // expandedState holds provider keys, so expansion is tracked per provider rather
                // than per type.
                boolean expanded = ((Set) expandedCategoriesValue.getValue()).contains(key);
                // True when every category of this provider is selected
                Iterable keysList = (Iterable) group2.keySet();
                boolean allSelected2 = true;
                // For a provider with no categories the loop never runs, so allSelected2 stays
                // true.
                if (!(keysList instanceof Collection) || !((Collection) keysList).isEmpty()) {
                    Iterator iterator = keysList.iterator();
                    while (iterator.hasNext()) {
                        String item = (String) iterator.next();
                        if (!((Set) selectedCategories.getValue()).contains(item)) {
                            allSelected2 = false;
                            break;
                        }
                    }
                }
                // Header keys carry the provider key, so provider "P" gives "playlist_header_P"
                // and headers differ across providers.
                String headerGroup = "playlist_header_" + key;
                app.onboarding2.ChoiceOptionContent choiceOptionContentA = new app.onboarding2.ChoiceOptionContent(index, itemEntries, expanded, key, allSelected2, group2, expandedCategoriesValue, selectedCategories);
                c0.h_2.n(composeScope, headerGroup, new e1.h_2(-150235161, choiceOptionContentA, true), 2);
                // A collapsed provider emits only its header, plus the spacer below.
                if (expanded) {
                    // Group the provider's categories by content type
                    Iterable providerEntriesLocal = (Iterable) group2.entrySet();
                    // Entries are grouped by the type that classifyContentType returns for the
                    // category name, and each list keeps the provider map's iteration order.
                    LinkedHashMap byType = new LinkedHashMap();
                    for (Object categoryEntry : providerEntriesLocal) {
                        ContentType2 contentType2 = ProfileScreensKt.classifyContentType((String) ((Map.Entry) categoryEntry).getKey());
                        Object categories2 = byType.get(contentType2);
                        if (categories2 == null) {
                            categories2 = new ArrayList();
                            byType.put(contentType2, categories2);
                        }
                        ((List) categories2).add(categoryEntry);
                    }

                    // Each type's entry list becomes a category-to-value map again, filled in list
                    // order.
                    LinkedHashMap typeMaps = new LinkedHashMap(nf.a0_2.W(byType.size()));
                    for (Map.Entry categoriesFor : (Set<Map.Entry>) byType.entrySet()) {
                        Object contentTypeKey = categoriesFor.getKey();
                        Iterable categoryList = (Iterable) categoriesFor.getValue();
                        int capacity = nf.a0_2.W(nf.o_2.X(categoryList, 10));
                        // The map's initial capacity is raised to at least 16.
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        Map categoryMap = new LinkedHashMap(capacity);
                        for (Map.Entry entryForType : (Iterable<Map.Entry>) categoryList) {
                            categoryMap.put(entryForType.getKey(), entryForType.getValue());
                        }
                        typeMaps.put(contentTypeKey, categoryMap);
                    }

                    // Sections follow the order of ContentType2.all, not the order in which types
                    // were first seen; a type missing from ContentType2.all gets no section.
                    for (ContentType2 name7 : (Iterable<ContentType2>) ContentType2.all) {
                        Map categoryMap2 = (Map) typeMaps.get(name7);
                        if (categoryMap2 == null) {
                            categoryMap2 = emptyMap;
                        }
                        if (!categoryMap2.isEmpty()) {
                            // groupKey joins the provider and the type name, so provider "P" with
                            // a type named T gives "P:T". The same string is looked up in
                            // selectedGroups and passed to ChoiceOptionContent along with it.
                            String groupKey = key + ":" + name7.name();
                            boolean groupSetContained = ((Set) selectedGroupsArchive.getValue()).contains(groupKey);
                            // True when any category of this group is selected
                            Iterable displayLocal = (Iterable) categoryMap2.keySet();
                            boolean anySelected = false;
                            if (!(displayLocal instanceof Collection) || !((Collection) displayLocal).isEmpty()) {
                                Iterator outerIter = displayLocal.iterator();
                                while (outerIter.hasNext()) {
                                    String nextEntry = (String) outerIter.next();
                                    if (((Set) selectedCategories.getValue()).contains(nextEntry)) {
                                        anySelected = true;
                                        break;
                                    }
                                }
                            }
                            int sum = nf.n_2.S0((Iterable) categoryMap2.values());
                            String sectionTitle = "group_" + key + "_" + name7.name();
                            app.onboarding2.ChoiceOptionContent choiceOptionContent_2 = new app.onboarding2.ChoiceOptionContent(name7, categoryMap2, groupSetContained, anySelected, sum, groupKey, selectedGroupsArchive, selectedCategories, 2);
                            c0.h_2.n(composeScope, sectionTitle, new e1.h_2(1432494476, choiceOptionContent_2, true), 2);
                            // Category rows appear only when this group's key is in
                            // selectedGroups. Their keys include the provider, as in "cat_P_name",
                            // because the same category name can occur under several providers.
                            if (groupSetContained) {
                                for (Map.Entry nestedEntry : (Set<Map.Entry>) categoryMap2.entrySet()) {
                                    String entryKey = (String) nestedEntry.getKey();
                                    // Values must be Numbers; any other value throws
                                    // ClassCastException here.
                                    int mapValue = ((Number) nestedEntry.getValue()).intValue();
                                    String cacheKey = "cat_" + key + "_" + entryKey;
                                    SectionHeaderContent sectionHeaderContent = new SectionHeaderContent(entryKey, mapValue, selectedCategories, 0);
                                    c0.h_2.n(composeScope, cacheKey, new e1.h_2(-579645703, sectionHeaderContent, true), 2);
                                }
                            }
                        }
                    }
                }
                // A spacer follows every provider except the last: with 3 providers, indices 0 and
                // 1 get one and index 2 does not.
                if (index < groupArchive.size() - 1) {
                    c0.h_2.n(composeScope, "spacer_" + key, AboutScreenKt.lambdaSlot10b, 2);
                }
                index = iter;
            }
        } else {
            // Group all categories by content type
            Iterable entriesIterable = (Iterable) providerGroups.entrySet();
            LinkedHashMap mappedEntries = new LinkedHashMap();
            for (Object entry2 : entriesIterable) {
                ContentType2 contentType = ProfileScreensKt.classifyContentType((String) ((Map.Entry) entry2).getKey());
                Object mapped = mappedEntries.get(contentType);
                if (mapped == null) {
                    mapped = new ArrayList();
                    mappedEntries.put(contentType, mapped);
                }
                ((List) mapped).add(entry2);
            }

            // This is the same type grouping as in the showAll branch, applied to the single
            // providerGroups map.
            LinkedHashMap normalizedEntries = new LinkedHashMap(nf.a0_2.W(mappedEntries.size()));
            for (Map.Entry declarationEntry2 : (Set<Map.Entry>) mappedEntries.entrySet()) {
                Object contentType2 = declarationEntry2.getKey();
                Iterable categoryList = (Iterable) declarationEntry2.getValue();
                int capacity = nf.a0_2.W(nf.o_2.X(categoryList, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map categoryMap = new LinkedHashMap(capacity);
                for (Map.Entry indexedComposable2 : (Iterable<Map.Entry>) categoryList) {
                    categoryMap.put(indexedComposable2.getKey(), indexedComposable2.getValue());
                }
                normalizedEntries.put(contentType2, categoryMap);
            }

            Iterator typeIterator = ContentType2.all.iterator();
            // isFirstItem is true only for the first type that has at least one category, because
            // it is cleared only inside the non-empty branch.
            boolean isFirstItem = true;
            while (typeIterator.hasNext()) {
                ContentType2 name6 = (ContentType2) typeIterator.next();
                Map categoryMap4 = (Map) normalizedEntries.get(name6);
                if (categoryMap4 == null) {
                    categoryMap4 = emptyMap;
                }
                if (!categoryMap4.isEmpty()) {
                    String selectedValue = name6.name();
                    // Here the group key is the bare type name, with no provider prefix.
                    boolean isSelected = ((Set) selectedGroupsArchive.getValue()).contains(selectedValue);
                    // True when any category of this group is selected
                    Iterable iterable2 = (Iterable) categoryMap4.keySet();
                    boolean anySelected = false;
                    if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                        Iterator iterator = iterable2.iterator();
                        while (iterator.hasNext()) {
                            String nextItem = (String) iterator.next();
                            if (((Set) selectedCategories.getValue()).contains(nextItem)) {
                                anySelected = true;
                                break;
                            }
                        }
                    }
                    int sum = nf.n_2.S0((Iterable) categoryMap4.values());
                    String sectionKey = "group_" + name6.name();
                    // Unlike the showAll branch, each section here also receives isFirstItem and
                    // the list state.
                    app.onboarding2.FilterSectionContent filterSectionContent = new app.onboarding2.FilterSectionContent(name6, categoryMap4, isSelected, anySelected, sum, isFirstItem, itemEntries, selectedValue, selectedGroupsArchive, selectedCategories, 1);
                    c0.h_2.n(composeScope, sectionKey, new e1.h_2(857530567, filterSectionContent, true), 2);
                    if (isSelected) {
                        for (Map.Entry categoryEntry2 : (Set<Map.Entry>) categoryMap4.entrySet()) {
                            String entryKey = (String) categoryEntry2.getKey();
                            int entryValue = ((Number) categoryEntry2.getValue()).intValue();
                            // Row keys are just "cat_" plus the name, since keys in the single
                            // providerGroups map are already distinct.
                            String sectionKey2 = "cat_" + entryKey;
                            SectionHeaderContent sectionHeaderContent = new SectionHeaderContent(entryKey, entryValue, selectedCategories, 1);
                            c0.h_2.n(composeScope, sectionKey2, new e1.h_2(1744706073, sectionHeaderContent, true), 2);
                        }
                    }
                    isFirstItem = false;
                }
            }
        }
        // All output happens through composeScope as a side effect; the return value is always
        // Unit.
        return mf.Unit.INSTANCE;
    }
}
