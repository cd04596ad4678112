/*
 * Holds a summary, a single play callback, a modifier, a scale and a label for one
 * ChannelScreens.videoCard call; unlike the header wrappers, there is no select callback to pass.
 */
package app.ui.channels;

import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

public final class ContinueWatchingRow implements ag.n_2 {
    public final ContinueWatchingSummary summary;
    public final ag.a_2 onPlay;
    public final i1.r_2 modifier;
    public final float scale;
    public final String label;
    public final int changedBits;

    public ContinueWatchingRow(ContinueWatchingSummary summary, ag.a_2 onPlay, i1.r_2 modifier, float scale, String label, int changedBits) {
        this.summary = summary;
        this.onPlay = onPlay;
        this.modifier = modifier;
        this.scale = scale;
        this.label = label;
        this.changedBits = changedBits;
    }

    /**
     * The first argument is cast to w0.l_2 and the second is ignored; changedBits 4 is passed
     * through w0.b_2.H as 5.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelScreens.videoCard(this.summary, this.onPlay, this.modifier, this.scale, this.label, (w0.l_2) obj,
                w0.b_2.H(1 | this.changedBits));
        return mf.d0_2.a;
    }
}
