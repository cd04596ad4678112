/*
 * Grid content builder for the channel list. It adds one header item built from ChannelItem2,
 * followed by one item per entry in the paged channel list. A focus requester created on each
 * invocation and the captured list content state are given to the header and to the paged items
 * alike, so both sides work on the same objects. The paged items use ChannelPagingItem variant 0,
 * which also triggers page loads as each index is composed.
 */
package app.playback4;

import java.util.List;

import app.core.PagedItems;

import app.paging.SnapshotList;

import app.playback3.ValueMapper;

import app.slots.ReadableState;
import app.slots.SettableValue;

import base.Unit;

import composable.ComposableLambda;

import focus.ViewModelJob;

import functions.Function1;
import functions.Function2;

import lazygrid.GridScope;

public final class ChannelListScreen implements Function1 {
    public final PagedItems $items;
    public final ReadableState $listContent;
    public final float $arrangement;
    public final List $orientation;
    public final String $startIndex;
    public final Function1 $reverseLayout;
    public final Function1 $verticalArrangement;
    public final Function1 $contentPadding;
    public final Function2 $key;
    public final Function2 $contentType;

    public ChannelListScreen(PagedItems pagedItems, SettableValue listContent, float arrangement, List list, String str, Function1 function1, Function1 function12, Function1 function13, Function2 function2, Function2 function22) {
        this.$items = pagedItems;
        this.$listContent = listContent;
        this.$arrangement = arrangement;
        this.$orientation = list;
        this.$startIndex = str;
        this.$reverseLayout = function1;
        this.$verticalArrangement = function12;
        this.$contentPadding = function13;
        this.$key = function2;
        this.$contentType = function22;
    }

    @Override
    public Object invoke(Object obj) {
        GridScope grid = (GridScope) obj;
        // Created anew on each invoke, so the header and the items built in this pass share one
        // instance, while a later pass gets a different one.
        ViewModelJob focusRequester = new ViewModelJob();
        ReadableState listContent = this.$listContent;
        ChannelItem2 channelItem2 = new ChannelItem2(listContent, focusRequester, this.$arrangement, this.$orientation, this.$startIndex, this.$reverseLayout, this.$verticalArrangement);
        GridScope.item(grid, null, new ComposableLambda(-100315668, channelItem2, true), 3);
        PagedItems items = this.$items;
        // The item count is a plain int read from the snapshot's current value at this moment.
        int count = ((SnapshotList) items.items.getValue()).itemCount();
        ValueMapper mapper1 = new ValueMapper(24);
        // The paging item receives $contentPadding, $key and $contentType in the slots it uses as
        // click, focus and long-click callbacks, and listContent as its loading flag. The trailing
        // 0 selects its channel card branch.
        ChannelPagingItem channelPagingItem = new ChannelPagingItem(items, this.$contentPadding, this.$key, this.$contentType, listContent, focusRequester, 0);
        GridScope.items(grid, count, mapper1, new ComposableLambda(-1640107787, channelPagingItem, true), 4);
        return Unit.INSTANCE;
    }
}
