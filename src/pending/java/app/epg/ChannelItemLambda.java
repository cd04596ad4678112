/*
 * Captures one channel row's arguments and replays them into EpgScreenKt.ChannelItem whenever the
 * composer invokes it; the generic invoke casts its arguments and returns Unit, while the typed
 * invoke ignores its int and always passes v_2.G(1).
 */
package app.epg;

import androidx.compose.runtime.Composer;

import com.evvatra.brariren.data.database.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w0.v_2;

public final class ChannelItemLambda implements Function2 {
    public final Channel channel;
    public final int index;
    public final boolean focused;
    public final boolean enabled;
    public final boolean highlighted;

    /**
     * Only the five values are kept; the trailing int is dropped.
     */
    public ChannelItemLambda(Channel channel, int index, boolean focused, boolean enabled, boolean highlighted, int i) {
        this.channel = channel;
        this.index = index;
        this.focused = focused;
        this.enabled = enabled;
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        EpgScreenKt.ChannelItem(this.channel, this.index, this.focused, this.enabled, this.highlighted, composer, v_2.G(1));
    }
}
