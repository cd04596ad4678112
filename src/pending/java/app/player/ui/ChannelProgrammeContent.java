/*
 * Holds the arguments for one ChannelComposables.zapPreview call and makes that call when invoked.
 * The first invoke argument is cast to w0.l_2 and passed as the composer; the second must be an
 * Integer, but its value is not read.
 */
package app.player.ui;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

public final class ChannelProgrammeContent implements ag.n_2 {
    public final Channel channel;
    public final Programme current;
    public final Programme next;
    public final boolean showEpg;
    public final long nowMs;
    public final String title;
    public final boolean isLive;
    public final i1.r_2 modifier;

    /**
     * The trailing changed argument is accepted but not stored, so its value has no effect on the
     * later call.
     */
    public ChannelProgrammeContent(
        Channel channel,
        Programme current,
        Programme next,
        boolean showEpg,
        long nowMs,
        String title,
        boolean isLive,
        i1.r_2 modifier,
        int changed) {
        this.channel = channel;
        this.current = current;
        this.next = next;
        this.showEpg = showEpg;
        this.nowMs = nowMs;
        this.title = title;
        this.isLive = isLive;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        // The final flag is always w0.b_2.H(1), whatever was given to the constructor or as
        // invoke's second argument.
        ChannelComposables.zapPreview(
            this.channel,
            this.current,
            this.next,
            this.showEpg,
            this.nowMs,
            this.title,
            this.isLive,
            this.modifier,
            composer,
            w0.b_2.H(1));
        return mf.d0_2.a;
    }
}
