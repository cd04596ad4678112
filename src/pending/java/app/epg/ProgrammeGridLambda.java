/*
 * Stores a programme row's inputs, the row items, scroll state, time values, flags and brush, and
 * forwards them to EpgScreenKt.ChannelRow when invoked with a composer.
 */
package app.epg;

import androidx.compose.runtime.Composer;

import java.util.List;

import app.livetv.ChannelsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u.n1_2;

import w0.v_2;

public final class ProgrammeGridLambda implements Function2 {
    public final List items;
    public final n1_2 scrollState;
    public final long startTime;
    public final boolean compact;
    public final boolean animated;
    public final long hourWidth;
    public final long timeOffset;
    public final boolean selected;
    public final p1.n_2 brush;

    /**
     * The trailing int is discarded; every replay passes v_2.G(1) as the final argument.
     */
    public ProgrammeGridLambda(List items, n1_2 scrollState, long startTime, boolean compact, boolean animated, long hourWidth, long timeOffset, boolean selected, p1.n_2 brush, int i) {
        float dpPerMinute = ChannelsScreenKt.dpPerMinute;
        this.items = items;
        this.scrollState = scrollState;
        this.startTime = startTime;
        this.compact = compact;
        this.animated = animated;
        this.hourWidth = hourWidth;
        this.timeOffset = timeOffset;
        this.selected = selected;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        float dpPerMinute = ChannelsScreenKt.dpPerMinute;
        // The generic Function2 entry casts its arguments, delegates to the typed invoke and
        // returns Unit; the change int it unboxes is not used in the ChannelRow call.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        EpgScreenKt.ChannelRow(this.items, this.scrollState, this.startTime, this.compact, this.animated, this.hourWidth, this.timeOffset, this.selected, this.brush, composer, v_2.G(1));
    }
}
