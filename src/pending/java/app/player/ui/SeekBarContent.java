/*
 * Calls ChannelComposables.PlaybackProgress with the stored style, enabled flag, three times and
 * three callbacks, but only when the composer's P check on the incoming flag returns true;
 * otherwise it calls S() instead.
 */
package app.player.ui;

public final class SeekBarContent implements ag.n_2 {
    public final long durationMs;
    public final long positionMs;
    public final long bufferedMs;
    public final n1.r_2 style;
    public final boolean enabled;
    public final ag.a_2 onSeek;
    public final ag.k onScrub;
    public final ag.a_2 onFinish;

    public SeekBarContent(long j, long j2, long j3, n1.r_2 style, boolean z, ag.a_2 action,
            ag.k function1, ag.a_2 action2) {
        this.durationMs = j;
        this.positionMs = j2;
        this.bufferedMs = j3;
        this.style = style;
        this.enabled = z;
        this.onSeek = action;
        this.onScrub = function1;
        this.onFinish = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        int changed = (Integer) obj2;
        // P receives the flag's low bit and whether its two low bits differ from 2. Flag 3 gives
        // P(1, true); flag 2 gives P(0, false).
        if (((w0.o_2) composer).P(changed & 1, (changed & 3) != 2)) {
            int i = ng.a_2.n;

            // Each stored long is wrapped by ng.f_2.m with MILLISECONDS, and durationMs is passed
            // ahead of positionMs. The flag passed is 0.
            ChannelComposables.PlaybackProgress(
                this.style,
                this.enabled,
                ng.f_2.m(this.durationMs, ng.c_2.MILLISECONDS),
                ng.f_2.m(this.positionMs, ng.c_2.MILLISECONDS),
                ng.f_2.m(this.bufferedMs, ng.c_2.MILLISECONDS),
                this.onSeek,
                this.onScrub,
                this.onFinish,
                (w0.o_2) composer,
                0);
        } else {
            ((w0.o_2) composer).S();
        }
        return mf.d0_2.a;
    }
}
