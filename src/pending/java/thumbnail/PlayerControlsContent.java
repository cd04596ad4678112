/*
 * Stores the player, visibility, position, duration, buffered time and three callbacks so invoke
 * can pass them unchanged to ChannelComposablesKt.playbackControls, with the first argument as
 * composer.
 */
package thumbnail;

public final class PlayerControlsContent implements he.p_2 {
    public final n1.r_2 player;
    public final boolean visible;
    public final long positionMs;
    public final long durationMs;
    public final long bufferedMs;
    public final he.a_2 onSeek;
    public final he.l_2 onPlayPause;
    public final he.a_2 onHide;
    public final int flags;


    public PlayerControlsContent(n1.r_2 player, boolean visible, long positionMs, long durationMs, long bufferedMs, he.a_2 onSeek, he.l_2 onPlayPause, he.a_2 onHide, int flags) {
        this.player = player;
        this.visible = visible;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.bufferedMs = bufferedMs;
        this.onSeek = onSeek;
        this.onPlayPause = onPlayPause;
        this.onHide = onHide;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The second argument is never read.
        w0.l_2 composer = (w0.l_2) o;
        int flags = this.flags;
        // The stored flags get their lowest bit set before going to w0.v_2.G, so flags 6 passes 7
        // and flags 7 passes 7 unchanged.
        int forCache = w0.v_2.G(flags | 1);
        ChannelComposablesKt.playbackControls(player, visible, this.positionMs, this.durationMs, this.bufferedMs, this.onSeek, this.onPlayPause, onHide, composer, forCache);
        return sd.b0_2.a;
    }
}
