/*
 * Passes a start time, end time, position, player, visibility and callbacks to
 * ChannelComposablesKt.playbackControls, first converting each time with u6.p_2.X and
 * ue.c_2.MILLISECONDS. This happens only when the composer's P call returns true.
 */
package thumbnail;

public final class TimedPlayerContent implements he.p_2 {
    public final long startMs;
    public final long endMs;
    public final long positionMs;
    public final n1.r_2 player;
    public final boolean visible;
    public final he.a_2 onSeek;
    public final he.l_2 onHide;
    public final he.a_2 onShow;


    public TimedPlayerContent(long startMs, long endMs, long positionMs, n1.r_2 player, boolean visible, he.a_2 onSeek, he.l_2 onHide, he.a_2 onShow) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.positionMs = positionMs;
        this.player = player;
        this.visible = visible;
        this.onSeek = onSeek;
        this.onHide = onHide;
        this.onShow = onShow;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        w0.l_2 composer = (w0.l_2) o;
        // P receives the low bit of o1 and whether its low two bits differ from 2: o1 = 3 gives 1
        // and true, o1 = 2 gives 0 and false.
        int i = (Integer) o1;
        int forCache = i & 1;
        w0.o_2 composerImpl = (w0.o_2) composer;
        if (composerImpl.P(forCache, (i & 3) != 2)) {
            long startTime = this.startMs;
            long duration = this.endMs;
            // Despite the names, currentTime holds the converted startMs, duration the converted
            // endMs and startTime the converted positionMs, passed in that order.
            long currentTime = u6.p_2.X(startTime, ue.c_2.MILLISECONDS);
            duration = u6.p_2.X(duration, ue.c_2.MILLISECONDS);
            startTime = u6.p_2.X(this.positionMs, ue.c_2.MILLISECONDS);
            ChannelComposablesKt.playbackControls(player, this.visible, currentTime, duration, startTime, this.onSeek, this.onHide, this.onShow, composer, 0);
        } else {
            // When P returns false, S is called instead and playbackControls is not reached.
            composerImpl.S();
        }
        return sd.b0_2.a;
    }
}
