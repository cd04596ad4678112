/*
 * Fills a lazy list with one header and then one item per entry of a paged channel source. A
 * single FocusRequester made per call is shared between the header panel and the paged items. The
 * shared lazyState also reaches both, so the header and the first card can work together on focus.
 * The item count comes from the pager's current snapshot at the moment the list is built.
 */
package app.channel;

import he.Function1;
import he.Function2;

import java.util.List;

import n1.FocusRequester;

import n5.s_2;

import sd.Unit;

import t0.p0;

import w0.MutableState;
import w0.State;

public final class ChannelPagingContent implements Function1 {
    public final List items;
    public final Function1 headerContent;
    public final Function1 placeholderContent;
    public final Function2 topBar;
    public final Function1 itemContent;
    public final Function2 bottomBar;
    /**
     * Typed as State but filled from a MutableState in the constructor; this class only passes it
     * on.
     */
    public final State lazyState;
    public final o5.b_2 pager;
    public final String key;
    public final float spacing;

    public ChannelPagingContent(o5.b_2 pager, MutableState lazyState, float spacing, List items, String key, Function1 headerContent, Function1 itemContent, Function1 placeholderContent, Function2 topBar, Function2 bottomBar) {
        this.pager = pager;
        this.lazyState = lazyState;
        this.spacing = spacing;
        this.items = items;
        this.key = key;
        this.headerContent = headerContent;
        this.itemContent = itemContent;
        this.placeholderContent = placeholderContent;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
    }

    // A sticky header followed by one item per paged channel.
    @Override
    public final Object invoke(Object obj) {
        c0.h_2 scope = (c0.h_2) obj;
        // A new requester is made each time the list is rebuilt. The header and every
        // ChannelPagingItem built in the same call hold the same instance.
        FocusRequester focusRequester = new FocusRequester();
        State lazyState = this.lazyState;
        AnimatedChannelPanel panel = new AnimatedChannelPanel(lazyState, focusRequester, this.spacing, this.items, this.key, this.headerContent, this.itemContent);
        c0.h_2.n(scope, null, new e1.g_2(-100315668, panel, true), 3);
        o5.b_2 pager = this.pager;
        // Read once per build from the current value of pager.c, so the count only changes when
        // the list is rebuilt.
        int itemCount = ((s_2) pager.c.getValue()).a();
        p0 p0Var = new p0(10);
        // The constructor's placeholderContent is passed into the item's itemContent slot, so
        // paged cards get this lambda as their content.
        ChannelPagingItem item = new ChannelPagingItem(pager, this.placeholderContent, this.topBar, this.bottomBar, lazyState, focusRequester);
        c0.h_2.p(scope, itemCount, p0Var, new e1.g_2(-1640107787, item, true), 4);
        return Unit.INSTANCE;
    }
}
