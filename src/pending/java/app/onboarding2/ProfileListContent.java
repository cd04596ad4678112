/*
 * Lazy-column content builder: given the list scope, it registers one item per list entry. Each
 * item gets a key function, an item getter and a PlaylistItemContent row that receives the list,
 * the selected id and a shared selection state. The two cases build the same structure and differ
 * only in the index arguments passed to the helper objects.
 */
package app.onboarding2;

import app.coroutines2.CallbackFunction;
import app.slots.MutableState;
import app.ui.channels.ListItemGetter;
import functions.Function1;
import lambdas.ComposableLambda;
import lang.Unit;
import lazylist.ComposeScope;
import lists.KeyedItemFunction;

import java.util.List;

public final class ProfileListContent implements Function1 {
    public final int caseIndex;
    public final List items;
    public final long selectedId;
    /**
     * Passed unchanged to every row, so all rows read and write the same selection.
     */
    public final MutableState selectionState;

    public ProfileListContent(List list, long j, MutableState mutableState, int i) {
        this.caseIndex = i;
        this.items = list;
        this.selectedId = j;
        this.selectionState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        ComposeScope LazyColumn = (ComposeScope) obj;
        switch (i) {
            case 0: {
                LazyColumn.getClass();
                // The key callback uses variant 5 here and 3 in the other case. The key and getter
                // indices also differ, 13/12 here against 14/13 there.
                CallbackFunction callbackFunction = new CallbackFunction(5);
                List items = this.items;
                // The size is read once when the content is registered. An empty list registers
                // zero items.
                int size = items.size();
                KeyedItemFunction keyFunction = new KeyedItemFunction(callbackFunction, items, 13);
                ListItemGetter listItemGetter = new ListItemGetter(items, 12);
                PlaylistItemContent itemContent = new PlaylistItemContent(items, this.selectedId, this.selectionState, 0);
                // Each row's content is wrapped in a ComposableLambda with a fixed key and the
                // flag set to true, and both cases use the same key.
                LazyColumn.items(size, keyFunction, listItemGetter, new ComposableLambda(-632812321, itemContent, true));
                break;
            }
            default: {
                LazyColumn.getClass();
                CallbackFunction callbackFunction2 = new CallbackFunction(3);
                List items2 = this.items;
                int size2 = items2.size();
                KeyedItemFunction keyFunction2 = new KeyedItemFunction(callbackFunction2, items2, 14);
                ListItemGetter listItemGetter2 = new ListItemGetter(items2, 13);
                PlaylistItemContent itemContent2 = new PlaylistItemContent(items2, this.selectedId, this.selectionState, 1);
                LazyColumn.items(size2, keyFunction2, listItemGetter2, new ComposableLambda(-632812321, itemContent2, true));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
