/*
 * Holds the arguments for one ChannelGrid call so a composition can re-run it: the two-argument
 * invoke unboxes the composer and change flags, then forwards every stored field to
 * MovieRepository.ChannelGrid.
 */
package app.epg;

import androidx.compose.runtime.Composer;

import i1.u_2;

import app.livetv.ChannelsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u.n1_2;

import w0.v_2;

public final class ChannelGridLambda implements Function2 {
    public final n1_2 listState;
    public final long startTime;
    public final boolean compact;
    public final int rowHeight;
    public final int columnCount;
    public final boolean showTitle;
    public final int spacing;
    public final u_2 textStyle;

    /**
     * The trailing int argument is not stored, so every call passes the fixed value built by
     * v_2.G(385) rather than anything from the caller.
     */
    public ChannelGridLambda(n1_2 listState, long startTime, boolean compact, int rowHeight, int columnCount, boolean showTitle, int spacing, u_2 textStyle, int i) {
        float dpPerMinute = ChannelsScreenKt.dpPerMinute;
        this.listState = listState;
        this.startTime = startTime;
        this.compact = compact;
        this.rowHeight = rowHeight;
        this.columnCount = columnCount;
        this.showTitle = showTitle;
        this.spacing = spacing;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        float dpPerMinute = ChannelsScreenKt.dpPerMinute;
        // The Object overload expects an Integer as its second argument; anything else fails the
        // cast with ClassCastException.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        MovieRepository.ChannelGrid(this.listState, this.startTime, this.compact, this.rowHeight, this.columnCount, this.showTitle, this.spacing, this.textStyle, composer, v_2.G(385));
    }
}
