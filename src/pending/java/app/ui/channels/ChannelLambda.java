/*
 * Deferred recomposition call that re-renders one channel card with the channel, click action,
 * modifier and size captured at construction.
 */
package app.ui.channels;

import ag.Action;
import ag.Function2;
import com.evvatra.brariren.data.database.model.Channel;
import i1.Modifier;
import mf.Unit;
import app.slots.ComposeHelpers;
import app.slots.Composer;

public final class ChannelLambda implements Function2 {
    public final Channel channel;
    public final Action onClick;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final int changed;

    public ChannelLambda(Channel channel, Action onClick, Modifier modifier, float width, float height, int changed) {
        this.channel = channel;
        this.onClick = onClick;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The low bit is set on the captured changed mask before conversion. The changedArg passed
        // in is only unboxed and plays no other part.
        int flags = ComposeHelpers.changedFlags(this.changed | 1);
        ChannelCardComponents.channelCard(this.channel, this.onClick, this.modifier, this.width, this.height, composer, flags);
        return Unit.INSTANCE;
    }
}
