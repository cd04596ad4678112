/*
 * Builds the items of a lazy list from a map of channels. When invoked with the list scope, it
 * turns the map's entries into a list. It then registers that many items, each drawn by an
 * AnimatedChannelItem. Every item shares the horizontal padding, the full channel list and the
 * slot lambdas held in the fields.
 */
package app.channel;

import he.Function1;
import he.Function2;

import java.util.List;
import java.util.Map;

import app.player.PaddingValues;

import sd.Unit;

public final class ChannelGridContent implements Function1 {
    public final Map channelMap;
    public final Function1 headerContent;
    public final PaddingValues contentPadding;
    public final Function2 topBar;
    public final Function1 itemContent;
    public final Function2 bottomBar;
    public final Function1 footerContent;
    public final List channels;

    public ChannelGridContent(PaddingValues contentPadding, Map channelMap, List channels, Function1 headerContent, Function1 itemContent, Function1 footerContent, Function2 topBar, Function2 bottomBar) {
        this.contentPadding = contentPadding;
        this.channelMap = channelMap;
        this.channels = channels;
        this.headerContent = headerContent;
        this.itemContent = itemContent;
        this.footerContent = footerContent;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
    }

    // One item per entry of the channel map.
    @Override
    public final Object invoke(Object obj) {
        c0.h_2 scope = (c0.h_2) obj;
        PaddingValues padding = this.contentPadding;
        // Only the start and end insets of the padding are passed on, so top and bottom padding
        // have no effect here.
        float start = padding.start;
        float end = padding.end;
        Map channelMap = this.channelMap;
        List channels = this.channels;
        Function1 headerContent = this.headerContent;
        Function1 itemContent = this.itemContent;
        Function1 footerContent = this.footerContent;
        Function2 topBar = this.topBar;
        Function2 bottomBar = this.bottomBar;
        // The count registered below is this list's size, and the same list goes to
        // AnimatedChannelItem, so item positions index into it. An empty map registers zero items.
        List list = td.m_2.k1((Iterable) channelMap.entrySet());
        int size = list.size();
        AnimatedChannelItem item = new AnimatedChannelItem(list, start, end, channels, headerContent, itemContent, footerContent, topBar, bottomBar);
        // The item renderer is wrapped together with a fixed numeric key before being handed to
        // the scope's registration call along with the count.
        c0.h_2.p(scope, size, null, new e1.g_2(-697497857, item, true), 6);
        return Unit.INSTANCE;
    }
}
