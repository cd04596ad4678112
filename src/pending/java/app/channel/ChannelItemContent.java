/*
 * Composable slot lambda that draws one compact channel card. All of the card's inputs are held in
 * fields and forwarded to ChannelScreenContent.compactChannelCard on each call, along with the
 * composer passed in.
 */
package app.channel;

import com.evvatra.brariren.data.database.model.Channel;

import he.Function1;
import he.Function2;

import i1.Modifier;

import sd.Unit;

import w0.Composer;
import w0.v_2;

public final class ChannelItemContent implements Function2 {
    public final Channel channel;
    public final Function1 content;
    public final Function2 bottomBar;
    /**
     * Forwarded as the card's width, the first argument of compactChannelCard.
     */
    public final float width;
    public final Function2 topBar;
    public final Modifier modifier;

    public ChannelItemContent(float width, Channel channel, Modifier modifier, Function1 content, Function2 topBar, Function2 bottomBar, int changed) {
        this.width = width;
        this.channel = channel;
        this.modifier = modifier;
        this.content = content;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The change flags handed to the card are computed from the constant 7, not taken from the
        // caller's argument.
        int flags = v_2.G(7);
        ChannelScreenContent.compactChannelCard(this.width, this.channel, this.modifier, this.content, this.topBar, this.bottomBar, composer, flags);
        return Unit.INSTANCE;
    }
}
