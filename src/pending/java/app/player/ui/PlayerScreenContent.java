/*
 * Stores every argument of a ChannelComposables.StreamPlayerInfo call and replays them when
 * invoked: channel, playlist, timing values, flags, texts and callbacks. The first invoke argument
 * is cast to w0.l_2 and becomes the composer argument; the second must be an Integer, but its
 * value is not read. The constructor's parameter list follows the call's order up to isFullscreen.
 * Adding or moving a parameter therefore means changing the constructor, the fields and invoke
 * together.
 */
package app.player.ui;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;

public final class PlayerScreenContent implements ag.n_2 {
    public final Channel channel;
    public final Playlist playlist;
    /**
     * positionMs, durationMs and bufferedMs are passed on as raw longs; this class does no unit
     * conversion on them.
     */
    public final long positionMs;
    public final long durationMs;
    public final long bufferedMs;
    public final boolean isLive;
    public final boolean showControls;
    public final boolean isPlaying;
    public final int index;
    public final String title;
    public final String subtitle;
    public final n1.r_2 style;
    public final ag.a_2 onPlay;
    public final ag.k onScrub;
    public final ag.a_2 onSeekBack;
    public final ag.a_2 onSeekForward;
    public final ag.k onSelect;
    public final ag.a_2 onClose;
    public final String label1;
    public final ag.a_2 onMenu;
    public final String label2;
    public final ag.a_2 onInfo;
    public final String text1;
    public final String text2;
    public final ag.a_2 onRetry;
    public final ag.a_2 onDismiss;
    public final boolean isFullscreen;
    public final int changed4;
    public final int changed2;
    public final int changed;

    /**
     * Of the four trailing ints, changed3 is not stored. changed4, changed2 and changed are kept
     * in fields declared in a different order from the parameter list, so positional call sites
     * must match by name rather than by number.
     */
    public PlayerScreenContent(Channel channel, Playlist playlist, long positionMs, long durationMs,
            long bufferedMs, boolean isLive, boolean showControls, boolean isPlaying, int index,
            String title, String subtitle, n1.r_2 style,
            ag.a_2 onPlay, ag.k onScrub, ag.a_2 onSeekBack, ag.a_2 onSeekForward, ag.k onSelect,
            ag.a_2 onClose, String label1, ag.a_2 onMenu, String label2, ag.a_2 onInfo, String text1,
            String text2, ag.a_2 onRetry, ag.a_2 onDismiss, boolean isFullscreen, int changed3,
            int changed4, int changed2, int changed) {
        this.channel = channel;
        this.playlist = playlist;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.bufferedMs = bufferedMs;
        this.isLive = isLive;
        this.showControls = showControls;
        this.isPlaying = isPlaying;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.onPlay = onPlay;
        this.onScrub = onScrub;
        this.onSeekBack = onSeekBack;
        this.onSeekForward = onSeekForward;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.label1 = label1;
        this.onMenu = onMenu;
        this.label2 = label2;
        this.onInfo = onInfo;
        this.text1 = text1;
        this.text2 = text2;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.isFullscreen = isFullscreen;
        this.changed4 = changed4;
        this.changed2 = changed2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        // The three trailing flag arguments are w0.b_2.H(1), w0.b_2.H(changed4) and changed2 as
        // given. For example, changed4 = 6 yields H(6) with no bit forced on, unlike the holders
        // in this package that OR in 1.
        ChannelComposables.StreamPlayerInfo(
            this.channel,
            this.playlist,
            this.positionMs,
            this.durationMs,
            this.bufferedMs,
            this.isLive,
            this.showControls,
            this.isPlaying,
            this.index,
            this.title,
            this.subtitle,
            this.style,
            this.onPlay,
            this.onScrub,
            this.onSeekBack,
            this.onSeekForward,
            this.onSelect,
            this.onClose,
            this.label1,
            this.onMenu,
            this.label2,
            this.onInfo,
            this.text1,
            this.text2,
            this.onRetry,
            this.onDismiss,
            this.isFullscreen,
            composer,
            w0.b_2.H(1),
            w0.b_2.H(this.changed4),
            this.changed2);
        return mf.d0_2.a;
    }
}
