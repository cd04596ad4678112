/*
 * Captured-argument wrapper that, when invoked with a composer, renders one channel card by
 * forwarding its stored width, channel, modifier and three callbacks to
 * ChannelCountUpdate.ChannelCard.
 */
package app.playback4;

import app.slots.ChangedFlags;
import app.slots.Composer;

import base.Unit;

import com.evvatra.brariren.data.database.model.Channel;

import functions.Function1;
import functions.Function2;

import ui.Modifier;

public final class ChannelCardContent implements Function2 {
    public final float width;
    public final Channel channel;
    public final Modifier modifier;
    public final Function1 onClick;
    public final Function2 onFocus;
    public final Function2 onLongClick;

    public ChannelCardContent(float width, Channel channel, Modifier modifier, Function1 onClick, Function2 onFocus, Function2 onLongClick, int changed) {
        this.width = width;
        this.channel = channel;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onFocus = onFocus;
        this.onLongClick = onLongClick;
    }

    /**
     * Only the first argument, the composer, is read. The flags handed to the card come from
     * ChangedFlags.update(7) on every call, not from the caller's second argument.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ChangedFlags.update(7);
        ChannelCountUpdate.ChannelCard(this.width, this.channel, this.modifier, this.onClick, this.onFocus, this.onLongClick, composer, flags);
        return Unit.INSTANCE;
    }
}
