/*
 * Content builder for a lazy row: given a LazyListScope, it registers items built from the
 * captured list and state, and kind chooses the branch. Branches 1, 2, 3 and the default share one
 * shape. Each pairs an ItemMapper selector (13, 16, 15 and 12 respectively) with ItemTypeLambda,
 * ListItemAccessor and ItemContentLambda variants, then calls items with the list size and a
 * ComposableLambda. Branch 0 instead takes its count from CategoryTabs.TABS and draws items
 * through a ScreenLambda.
 */
package app.home3;

import categories.CategoryTabs;
import app.compose.screens.ScreenLambda;
import functions.Function1;
import itemtypes.ItemTypeLambda;
import lambdas.ComposableLambda;
import lang.Unit;
import app.ui.lambdas.LazyListScope;
import app.ui.ListItemAccessor;
import app.onboarding2.ItemContentLambda;
import runtime.MutableState;

import java.util.List;

public final class ListSectionBuilder implements Function1 {
    public final int kind;

    public final List items;

    /**
     * The same MutableState is handed to every content lambda built here, so all items read one
     * shared state.
     */
    public final MutableState state;

    public ListSectionBuilder(List items, MutableState state, int kind) {
        this.kind = kind;
        this.items = items;
        this.state = state;
    }

    public final Object invoke(Object object) {
        int kind = this.kind;
        LazyListScope lazyRow = (LazyListScope) object;
        switch (kind) {
            case 0: {
                // getClass() throws NullPointerException on a null scope before anything is
                // registered.
                lazyRow.getClass();
                // The item count comes from the size of CategoryTabs.TABS, not from the captured
                // list.
                int count = CategoryTabs.TABS.size();
                ScreenLambda appender = new ScreenLambda(items, state, 3);
                LazyListScope.itemsDefault(lazyRow, count, null, new ComposableLambda(-593786345, appender, true), 6);
                return Unit.INSTANCE;
            }
            case 1: {
                lazyRow.getClass();
                // ItemMapper 13 returns a pair's first element, or "off" when that element is
                // null, and is passed to ItemTypeLambda together with the list.
                ItemMapper key = new ItemMapper(13);
                ItemTypeLambda content = new ItemTypeLambda(key, items, 21);
                // The count is taken from items.size(), so an empty list gives a count of 0.
                int count = items.size();
                ListItemAccessor genericId = new ListItemAccessor(items, 24);
                ItemContentLambda contentGeneric = new ItemContentLambda(items, state, 5);
                lazyRow.items(count, content, genericId, new ComposableLambda(-632812321, contentGeneric, true));
                return Unit.INSTANCE;
            }
            case 2: {
                lazyRow.getClass();
                // Same shape as branch 1, with selector 16, which also falls back to "off".
                ItemMapper key3 = new ItemMapper(16);
                ItemTypeLambda content3 = new ItemTypeLambda(key3, items, 19);
                int count = items.size();
                ListItemAccessor genericId3 = new ListItemAccessor(items, 22);
                ItemContentLambda contentGeneric3 = new ItemContentLambda(items, state, 3);
                lazyRow.items(count, content3, genericId3, new ComposableLambda(-632812321, contentGeneric3, true));
                return Unit.INSTANCE;
            }
            case 3: {
                lazyRow.getClass();
                // Selector 15 returns the first element unchanged, so a null first element stays
                // null.
                ItemMapper key2 = new ItemMapper(15);
                ItemTypeLambda content2 = new ItemTypeLambda(key2, items, 20);
                int count = items.size();
                ListItemAccessor genericId2 = new ListItemAccessor(items, 23);
                ItemContentLambda contentGeneric2 = new ItemContentLambda(items, state, 4);
                lazyRow.items(count, content2, genericId2, new ComposableLambda(-632812321, contentGeneric2, true));
                return Unit.INSTANCE;
            }
            default: {
                lazyRow.getClass();
                // The default branch uses selector 12, which also returns the first element
                // unchanged.
                ItemMapper key4 = new ItemMapper(12);
                ItemTypeLambda content4 = new ItemTypeLambda(key4, items, 18);
                int count = items.size();
                ListItemAccessor genericId4 = new ListItemAccessor(items, 21);
                ItemContentLambda contentGeneric4 = new ItemContentLambda(items, state, 2);
                lazyRow.items(count, content4, genericId4, new ComposableLambda(-632812321, contentGeneric4, true));
                return Unit.INSTANCE;
            }
        }
    }
}
