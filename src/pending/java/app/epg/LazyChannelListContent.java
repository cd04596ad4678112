/*
 * Fills a lazy column with one entry per element of items: it builds a key lambda, a
 * LambdaDispatcher and a ListItemAccessor over the same list, wraps a ChannelIdMapContinuation
 * holding the grid state in e1.g_2, and registers them through o with the list's size. The
 * selection, focus and time state objects are passed through unchanged, so every row reads and
 * writes the same shared state.
 */
package app.epg;

import app.data.source.LambdaDispatcher;

import app.ui.ListItemAccessor;

import app.livetv.ChannelsScreenKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import p1.e0_2;

import u.n1_2;

import w0.f1_2;
import w0.y0_2;
import w0.z0_2;

public final class LazyChannelListContent implements Function1 {
    public final List items;
    public final Map programmesByChannel;
    public final n1_2 listState;
    public final long minTime;
    public final long maxTime;
    public final Set expandedIds;
    public final e0_2 scrollState;
    public final y0_2 selectedIndexState;
    public final z0_2 focusedState;
    public final f1_2 timeState;

    public LazyChannelListContent(List items, Map programmesByChannel, n1_2 listState, long minTime, long maxTime, Set expandedIds, e0_2 scrollState, y0_2 selectedIndexState, z0_2 focusedState, f1_2 timeState) {
        float dpPerMinute = ChannelsScreenKt.dpPerMinute;
        this.items = items;
        this.programmesByChannel = programmesByChannel;
        this.listState = listState;
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.expandedIds = expandedIds;
        this.scrollState = scrollState;
        this.selectedIndexState = selectedIndexState;
        this.focusedState = focusedState;
        this.timeState = timeState;
    }

    @Override
    public final Object invoke(Object obj) {
        float dpPerMinute = ChannelsScreenKt.dpPerMinute;
        invoke((c0.h_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(c0.h_2 $this$LazyColumn) {
        $this$LazyColumn.getClass();
        androidx.media3.ui.compose.a_2 itemKey = new androidx.media3.ui.compose.a_2(28);
        List items = this.items;
        // The count is read once here, so the column has exactly size entries for this pass; a
        // list that changes later is only seen on the next invocation.
        int size = items.size();
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(itemKey, items, 29);
        ListItemAccessor listItemAccessor = new ListItemAccessor(items, 9);
        // Row content gets every captured value, including minTime, maxTime and expandedIds, so
        // each row is built from the full grid state rather than from its own item alone.
        ChannelIdMapContinuation channelIdMapContinuation = new ChannelIdMapContinuation(this.items, this.programmesByChannel, this.listState, this.minTime, this.maxTime, this.expandedIds, this.scrollState, this.selectedIndexState, this.focusedState, this.timeState);
        $this$LazyColumn.o(size, lambdaDispatcher, listItemAccessor, new e1.g_2(-1091073711, channelIdMapContinuation, true));
    }
}
