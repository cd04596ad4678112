/*
 * Carries a channel, its current and next programme, a progress flag, a time, a title, a live flag
 * and callbacks so they can all be handed to ChannelComposablesKt.showZapPreview when invoke runs.
 */
package thumbnail;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

public final class ChannelContent implements he.p_2 {
    public final Channel channel;
    public final Programme currentProgramme;
    public final Programme nextProgramme;
    public final boolean showProgress;
    public final long timeMs;
    public final String title;
    public final boolean isLive;
    public final i1.u_2 callbacks;


    public ChannelContent(Channel channel, Programme currentProgramme, Programme nextProgramme, boolean showProgress, long timeMs, String title, boolean isLive, i1.u_2 callbacks, int changed) {
        this.channel = channel;
        this.currentProgramme = currentProgramme;
        this.nextProgramme = nextProgramme;
        this.showProgress = showProgress;
        this.timeMs = timeMs;
        this.title = title;
        this.isLive = isLive;
        this.callbacks = callbacks;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The first argument becomes the composer and w0.v_2.G(1) the final value; the second
        // argument is not read, and sd.b0_2.a is returned once the preview call returns.
        w0.l_2 composer = (w0.l_2) o;
        int forCache = w0.v_2.G(1);
        ChannelComposablesKt.showZapPreview(channel, this.currentProgramme, this.nextProgramme, this.showProgress, this.timeMs, this.title, this.isLive, callbacks, composer, forCache);
        return sd.b0_2.a;
    }
}
