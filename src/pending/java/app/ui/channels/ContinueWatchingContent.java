/*
 * Bundles a ContinueWatchingSummary, play and select callbacks, a modifier, a scale, a channel and
 * four text values for one ChannelScreens.continueWatchingItem call. Invoking it replays that
 * call, with the first callback argument cast to w0.l_2.
 */
package app.ui.channels;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

public final class ContinueWatchingContent implements ag.n_2 {
    public final ContinueWatchingSummary summary;
    public final ag.a_2 onPlay;
    public final ag.a_2 onSelect;
    public final i1.r_2 modifier;
    public final float scale;
    public final Channel channel;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String description;
    /**
     * Stored exactly as given; bit 0 is added only at invoke time.
     */
    public final int changedBits;

    public ContinueWatchingContent(ContinueWatchingSummary summary, ag.a_2 onPlay, ag.a_2 onSelect, i1.r_2 modifier, float scale,
            Channel channel, String title, String subtitle, String imageUrl, String description, int changedBits) {
        this.summary = summary;
        this.onPlay = onPlay;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.scale = scale;
        this.channel = channel;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.description = description;
        this.changedBits = changedBits;
    }

    /**
     * The second argument is ignored, and every stored field goes through in constructor order;
     * changedBits is ORed with 1 first, so a stored 0 becomes 1 and a stored 8 becomes 9 before
     * w0.b_2.H.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelScreens.continueWatchingItem(this.summary, this.onPlay, this.onSelect, this.modifier, this.scale, this.channel, this.title, this.subtitle, this.imageUrl, this.description, (w0.l_2) obj, w0.b_2.H(1 | this.changedBits));
        return mf.d0_2.a;
    }
}
