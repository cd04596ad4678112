/*
 * Fills a lazy list scope with keyed rows: a show_hide_all row first, then an activity group built
 * from the activity items, then one group for each content type that has section preferences, and
 * a save row last. Each group header reads the shared set of expanded groups and also receives
 * that set, and a group's item rows are added only while its type is in the set. All rows share
 * the section states value, and every row is added with a fixed string key.
 */
package app.playlist.ui;

import app.di.ProfileHomeComposables;
import app.home3.ComposeContentLambda;
import app.playback2.ListItemContent;
import app.playback2.SectionKeyMapper;
import app.playback2.UpgradeNoticeComposable;
import app.slots.SettableValue;
import app.ui.channels.ProfileContent;
import base.Unit;
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;
import composable.ComposableLambda;
import coroutines.CoroutineScope;
import foundation.ComposeScope;
import foundation.ListState;
import functions.Action;
import functions.Function1;
import brariren.util.enums.EnumEntriesList;
import iterators.EnumEntriesIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import readonlycollections.DispatchingFunction;
import text.StringFormatter;

public final class GroupedSectionsContent implements Function1 {
    public final ArrayList activityItems;
    public final ArrayList preferences;
    public final SettableValue sectionStates;
    /**
     * Holds a Set of group types; a group's item rows are emitted only when its type is in this
     * set.
     */
    public final SettableValue expandedGroups;
    public final SettableValue focusedItem;
    public final CoroutineScope coroutineScope;
    public final ListState listState;
    public final Function1 onSave;
    public final Action onDismiss;

    public GroupedSectionsContent(ArrayList activityItems, ArrayList preferences, SettableValue sectionStates, SettableValue expandedGroups, SettableValue focusedItem, CoroutineScope coroutineScope, ListState listState, Function1 onSave, Action onDismiss) {
        this.activityItems = activityItems;
        this.preferences = preferences;
        this.sectionStates = sectionStates;
        this.expandedGroups = expandedGroups;
        this.focusedItem = focusedItem;
        this.coroutineScope = coroutineScope;
        this.listState = listState;
        this.onSave = onSave;
        this.onDismiss = onDismiss;
    }

    /**
     * Row order is fixed: show/hide-all, activity, the content-type groups in enum declaration
     * order, then save. The expanded set is read once per group while the list is being built.
     */
    @Override
    public final Object invoke(Object obj) {
        ComposeScope scope = (ComposeScope) obj;
        // Throws a NullPointerException at once if no scope was passed.
        scope.getClass();
        SettableValue sectionStates = this.sectionStates;
        ComposeScope.item(scope, "show_hide_all", new ComposableLambda(15313174, new ProfileContent(sectionStates, 7), true), 2);
        ArrayList activityItems = this.activityItems;
        // When there are no activity items, the whole activity group is left out, header included.
        if (!activityItems.isEmpty()) {
            ContentType2 activity = ContentType2.ACTIVITY;
            boolean expanded = ((Set) this.expandedGroups.getValue()).contains(activity);
            ComposeScope.item(scope, "group_header_activity", new ComposableLambda(1392691227, new UpgradeNoticeComposable(activity, activityItems, expanded, this.expandedGroups, sectionStates, 2), true), 2);
            if (expanded) {
                // Item keys come from the activity list through the dispatching key function, and
                // every row shares the focused-item value.
                ComposeScope.items(scope, activityItems.size(), new DispatchingFunction(activityItems, 12), new ComposableLambda(619686711, new ProfileHomeComposables(2, activityItems, sectionStates, this.focusedItem), true), 4);
            }
        }
        // Group the section preferences by content type, keeping their order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = this.preferences.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String sectionId = ((ProfileHomeSectionPreference) next).getSectionId();
            // A missing section id is classified as the empty string, so the classifier is never
            // given null.
            if (sectionId == null) {
                sectionId = "";
            }
            ContentType2 contentType = ProfileScreensKt.classifyContentType(sectionId);
            Object group = linkedHashMap.get(contentType);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(contentType, group);
            }
            ((List) group).add(next);
        }
        // Groups appear in the enum's declaration order, not in the order their types first show
        // up among the preferences. For example, preferences typed B then A still show A's group
        // first if A is declared first.
        EnumEntriesList entries = ContentType2.entries;
        entries.getClass();
        EnumEntriesIterator entriesIterator = new EnumEntriesIterator(entries, 6);
        while (entriesIterator.hasNext()) {
            ContentType2 contentType = (ContentType2) entriesIterator.next();
            List list = (List) linkedHashMap.get(contentType);
            // A type with no preferences gets no header and no rows.
            if (list != null) {
                boolean expanded = ((Set) this.expandedGroups.getValue()).contains(contentType);
                // The header key is "group_header_" plus the constant's name, so each type gets
                // its own key.
                ComposeScope.item(scope, StringFormatter.concat("group_header_", contentType.name()), new ComposableLambda(359708596, new UpgradeNoticeComposable(contentType, list, expanded, this.expandedGroups, sectionStates, 3), true), 2);
                if (expanded) {
                    ComposeScope.items(scope, list.size(), new SectionKeyMapper(list, 1), new ComposableLambda(-413295920, new ListItemContent(list, this.coroutineScope, this.listState, sectionStates, this.focusedItem), true), 4);
                }
            }
        }
        // The save row comes last and receives the save and dismiss callbacks together with the
        // section states.
        ComposeScope.item(scope, "save_button", new ComposableLambda(-2117246529, new ComposeContentLambda(5, this.onSave, this.onDismiss, sectionStates), true), 2);
        return Unit.INSTANCE;
    }
}
