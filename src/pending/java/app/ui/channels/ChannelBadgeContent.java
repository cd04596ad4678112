/*
 * Holds the arguments for one ChannelCards.ChannelCard call and replays them when invoked, so a
 * card's channel, selection flag, select callback, modifier and scale travel together as one
 * two-argument callback object.
 */
package app.ui.channels;

import com.evvatra.brariren.data.database.model.Channel;

public final class ChannelBadgeContent implements ag.n_2 {
    public final Channel channel;
    public final boolean isSelected;
    public final ag.a_2 onSelect;
    public final i1.r_2 modifier;
    public final float scale;

    public ChannelBadgeContent(Channel channel, boolean isSelected, ag.a_2 onSelect, i1.r_2 modifier, float scale, int i) {
        this.channel = channel;
        this.isSelected = isSelected;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.scale = scale;
    }

    /**
     * The first argument is cast to w0.l_2 and forwarded, the second is ignored, and the fixed
     * value 1 goes through w0.b_2.H because no changed bits are stored here.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelCards.ChannelCard(this.channel, this.isSelected, this.onSelect, this.modifier, this.scale, (w0.l_2) obj,
                w0.b_2.H(1));
        return mf.d0_2.a;
    }
}
