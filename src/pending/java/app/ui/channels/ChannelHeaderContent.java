/*
 * Captures a ContinueWatchingSummary, play and select callbacks, a modifier, a channel and title
 * and subtitle strings for one ChannelScreens.ContinueWatchingCard call, and replays that call
 * when invoked with a w0.l_2 as the first argument.
 */
package app.ui.channels;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

public final class ChannelHeaderContent implements ag.n_2 {
    public final ContinueWatchingSummary summary;
    public final ag.a_2 onPlay;
    public final ag.a_2 onSelect;
    public final i1.r_2 modifier;
    public final Channel channel;
    public final String title;
    public final String subtitle;
    public final int changedBits;

    public ChannelHeaderContent(ContinueWatchingSummary summary, ag.a_2 onPlay, ag.a_2 onSelect, i1.r_2 modifier,
            Channel channel, String title, String subtitle, int changedBits) {
        this.summary = summary;
        this.onPlay = onPlay;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.channel = channel;
        this.title = title;
        this.subtitle = subtitle;
        this.changedBits = changedBits;
    }

    /**
     * changedBits is ORed with 1 before w0.b_2.H, so bit 0 is always set: a stored 6 is passed in
     * as 7, and a stored 7 stays 7. The second argument is ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelScreens.ContinueWatchingCard(this.summary, this.onPlay, this.onSelect, this.modifier, this.channel, this.title, this.subtitle,
                (w0.l_2) obj, w0.b_2.H(1 | this.changedBits));
        return mf.d0_2.a;
    }
}
