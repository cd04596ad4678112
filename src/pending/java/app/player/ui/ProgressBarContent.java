/*
 * Holds the arguments of a ChannelComposables.PlaybackProgress call and makes that call on invoke.
 * It passes the w0.l_2 cast of the first argument as the composer and ignores the value of the
 * second, which must be an Integer.
 */
package app.player.ui;

public final class ProgressBarContent implements ag.n_2 {
    public final n1.r_2 modifier;
    public final boolean enabled;
    public final long positionMs;
    public final long durationMs;
    public final long bufferedMs;
    public final ag.a_2 onSeek;
    public final ag.k onScrub;
    public final ag.a_2 onFinish;
    public final int changed;

    public ProgressBarContent(n1.r_2 modifier, boolean z, long positionMs, long durationMs, long bufferedMs, ag.a_2 onSeek, ag.k onScrub, ag.a_2 onFinish, int i) {
        this.modifier = modifier;
        this.enabled = z;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.bufferedMs = bufferedMs;
        this.onSeek = onSeek;
        this.onScrub = onScrub;
        this.onFinish = onFinish;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        // The three longs go in as positionMs, durationMs, bufferedMs without conversion. The flag
        // is w0.b_2.H(changed | 1), so a changed of 0 gives H(1).
        ChannelComposables.PlaybackProgress(
            this.modifier,
            this.enabled,
            this.positionMs,
            this.durationMs,
            this.bufferedMs,
            this.onSeek,
            this.onScrub,
            this.onFinish,
            composer,
            w0.b_2.H(this.changed | 1));
        return mf.d0_2.a;
    }
}
