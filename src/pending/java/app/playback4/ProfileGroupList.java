/*
 * Grid content builder that turns a map of profile groups into one grid item per map entry, each
 * drawn by UpdateUrlsAction. The entry set is copied into a list on each invocation, so items
 * follow the map's iteration order and an empty map adds no items. The padding's start and end
 * values, the entries list and the five callbacks go unchanged to the content of every item.
 */
package app.playback4;

import java.util.List;
import java.util.Map;

import app.player.Padding;

import base.Unit;

import composable.ComposableLambda;

import functions.Function1;
import functions.Function2;

import lazygrid.GridScope;

import readonlycollections.CollectionsKt;

public final class ProfileGroupList implements Function1 {
    public final Padding contentPadding;
    public final Map groups;
    public final List entries;
    public final Function1 headerContent;
    public final Function1 itemContent;
    public final Function1 footerContent;
    public final Function2 onSelect;
    public final Function2 onDismiss;

    public ProfileGroupList(Padding padding, Map map, List list, Function1 function1, Function1 function12, Function1 function13, Function2 function2, Function2 function22) {
        this.contentPadding = padding;
        this.groups = map;
        this.entries = list;
        this.headerContent = function1;
        this.itemContent = function12;
        this.footerContent = function13;
        this.onSelect = function2;
        this.onDismiss = function22;
    }

    @Override
    public Object invoke(Object obj) {
        GridScope grid = (GridScope) obj;
        // count and reverseLayout hold the padding's start and end values. The other locals are
        // the stored fields under new names.
        float count = this.contentPadding.start;
        float reverseLayout = this.contentPadding.end;
        Map groups = this.groups;
        List verticalArrangement = this.entries;
        Function1 mutableList = this.headerContent;
        Function1 function1mutableList4 = this.itemContent;
        Function1 itemContent = this.footerContent;
        Function2 function2 = this.onSelect;
        Function2 mutableList2 = this.onDismiss;
        // Copying the entries fixes their order and number for this pass, so the grid's count
        // equals the list size that the content receives.
        List groupEntries = CollectionsKt.toList((Iterable) groups.entrySet());
        int space = groupEntries.size();
        UpdateUrlsAction content = new UpdateUrlsAction(groupEntries, count, reverseLayout, verticalArrangement, mutableList, function1mutableList4, itemContent, function2, mutableList2);
        GridScope.items(grid, space, null, new ComposableLambda(-697497857, content, true), 6);
        return Unit.INSTANCE;
    }
}
