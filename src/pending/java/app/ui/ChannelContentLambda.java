/*
 * A composable body that renders a channel card from the captured channel, selection flag, click
 * action, modifier and size each time it is invoked.
 */
package app.ui;

import com.evvatra.brariren.data.database.model.Channel;

public final class ChannelContentLambda implements he.p_2 {
    public final Channel channel;
    public final boolean selected;
    public final he.a_2 onClick;
    public final i1.u_2 modifier;
    public final float size;

    public ChannelContentLambda(Channel channel, boolean selected, he.a_2 onClick, i1.u_2 modifier, float size, int changed) {
        this.channel = channel;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.l_2 composer = (w0.l_2) composerArg;
        ((Number) changedArg).intValue();
        // The constructor's changed argument and the incoming one are both ignored; a fixed G(1)
        // is passed instead.
        ComposeUiKt.ChannelCard(this.channel, this.selected, this.onClick, this.modifier, this.size, composer, w0.v_2.G(1));
        return sd.b0_2.a;
    }
}
