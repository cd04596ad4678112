/*
 * Replays a ProgrammeBar call with stored colours, shape, enabled and focused flags and elevation;
 * the generic invoke casts its arguments and delegates to the typed invoke, which passes the
 * stored values and the composer on.
 */
package app.epg;

import androidx.compose.runtime.Composer;

import app.livetv.ChannelsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w0.v_2;

public final class ChannelSectionLambda implements Function2 {
    public final long contentColor;
    public final long backgroundColor;
    public final long borderColor;
    public final e3.c_2 shape;
    public final boolean enabled;
    public final boolean focused;
    public final long elevation;
    /**
     * Flag word from the constructor's last argument, kept so every replay can derive the same
     * final argument.
     */
    public final int $composableFilterTrailingLambda;

    public ChannelSectionLambda(long contentColor, long backgroundColor, long borderColor, e3.c_2 shape, boolean enabled, boolean focused, long elevation, int i) {
        float dpPerMinute = ChannelsScreenKt.dpPerMinute;
        this.contentColor = contentColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.shape = shape;
        this.enabled = enabled;
        this.focused = focused;
        this.elevation = elevation;
        this.$composableFilterTrailingLambda = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        float dpPerMinute = ChannelsScreenKt.dpPerMinute;
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The flag word is ORed with 1 before v_2.G, so for example 6 becomes 7; the int received
        // by invoke is not consulted.
        EpgScreenKt.ProgrammeBar(this.contentColor, this.backgroundColor, this.borderColor, this.shape, this.enabled, this.focused, this.elevation, composer, v_2.G(this.$composableFilterTrailingLambda | 1));
    }
}
