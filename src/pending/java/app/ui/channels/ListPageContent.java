/*
 * Packages every argument of one ChannelScreens.ContentRow call, from the item list and select
 * callback through grid state, layout numbers, duration, paging callbacks, padding function and
 * content, so the call can be replayed as a two-argument callback.
 */
package app.ui.channels;

import java.util.List;

public final class ListPageContent implements ag.n_2 {
    public final List items;
    public final ag.k onSelect;
    public final i1.r_2 modifier;
    public final c0.d0_2 gridState;
    public final a0.t0_2 theme;
    public final a0.f_2 focusState;
    public final int columns;
    public final int rows;
    public final int spacing;
    public final int padding;
    public final long duration;
    public final ag.k onPrevious;
    public final ag.k onNext;
    public final ag.o_2 contentPadding;
    public final e1.h_2 content;
    public final int flags;
    /**
     * Passed raw at invoke time, with no bit ORed in.
     */
    public final int changedBits;

    public ListPageContent(List items, ag.k onSelect, i1.r_2 modifier, c0.d0_2 gridState, a0.t0_2 theme,
            a0.f_2 focusState, int columns, int rows, int spacing, int padding, long duration, ag.k onPrevious,
            ag.k onNext, ag.o_2 contentPadding, e1.h_2 content, int i, int flags,
            int changedBits) {
        this.items = items;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.gridState = gridState;
        this.theme = theme;
        this.focusState = focusState;
        this.columns = columns;
        this.rows = rows;
        this.spacing = spacing;
        this.padding = padding;
        this.duration = duration;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.contentPadding = contentPadding;
        this.content = content;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    /**
     * Here the first value given to w0.b_2.H is the fixed 1572913 rather than a stored field,
     * flags reaches w0.b_2.H with no bit added, and changedBits is passed unchanged as the last
     * argument; the second callback argument is ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelScreens.ContentRow(this.items, this.onSelect, this.modifier, this.gridState, this.theme, this.focusState, this.columns,
                this.rows, this.spacing, this.padding, this.duration, this.onPrevious, this.onNext, this.contentPadding,
                this.content, (w0.l_2) obj, w0.b_2.H(1572913),
                w0.b_2.H(this.flags), this.changedBits);
        return mf.d0_2.a;
    }
}
