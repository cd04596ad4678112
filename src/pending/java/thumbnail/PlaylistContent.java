/*
 * Bundles the many values needed by ChannelComposablesKt.ChannelDetails, namely the channel,
 * playlist, time span and position, display flags, text, player state and callbacks. It replays
 * them when invoked, with the first argument as composer.
 */
package thumbnail;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;

public final class PlaylistContent implements he.p_2 {
    /**
     * Taken from the constructor's last parameter, mask2, and only read by invoke to choose a
     * switch branch.
     */
    public final int mask;
    public final Channel channel;
    public final Playlist playlist;
    public final long startMs;
    public final long endMs;
    public final long positionMs;
    public final boolean visible;
    public final boolean enabled;
    public final boolean showControls;
    public final int index;
    public final String title;
    public final String subtitle;
    public final n1.r_2 playerState;
    public final he.a_2 onPlay;
    public final he.l_2 onSeek;
    public final he.a_2 onPause;
    public final he.a_2 onStop;
    public final he.l_2 onNext;
    public final he.a_2 onPrevious;
    public final String label;
    public final he.a_2 onSelect;
    public final String group;
    public final he.a_2 onRetry;
    public final String message;
    public final boolean loading;
    /**
     * Passed through w0.v_2.G on its own, as the second of the two values computed in invoke.
     */
    public final int orientation;
    /**
     * Passed unchanged as ChannelDetails' final argument.
     */
    public final int size;


    /**
     * Callers must keep this exact order: startMs, endMs and positionMs are adjacent longs and the
     * three booleans sit side by side, so swapped arguments of the same type still compile.
     */
    public PlaylistContent(Channel channel, Playlist playlist, long startMs, long endMs, long positionMs, boolean visible, boolean enabled, boolean showControls, int index, String title, String subtitle, n1.r_2 playerState, he.a_2 onPlay, he.l_2 onSeek, he.a_2 onPause, he.a_2 onStop, he.l_2 onNext, he.a_2 onPrevious, String label, he.a_2 onSelect, String group, he.a_2 onRetry, String message, boolean loading, int changed, int orientation, int size, int mask2) {
        this.mask = mask2;
        this.channel = channel;
        this.playlist = playlist;
        this.startMs = startMs;
        this.endMs = endMs;
        this.positionMs = positionMs;
        this.visible = visible;
        this.enabled = enabled;
        this.showControls = showControls;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.playerState = playerState;
        this.onPlay = onPlay;
        this.onSeek = onSeek;
        this.onPause = onPause;
        this.onStop = onStop;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.label = label;
        this.onSelect = onSelect;
        this.group = group;
        this.onRetry = onRetry;
        this.message = message;
        this.loading = loading;
        this.orientation = orientation;
        this.size = size;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        int mask = this.mask;
        w0.l_2 composer = (w0.l_2) o;
        int forCache2;
        // Both branches make the same ChannelDetails call with G(1), G(orientation) and size, so
        // the value of mask does not change what is shown; mask 0 and mask 3 produce identical
        // calls.
        switch (mask) {
            case 0:
                int forCache1 = w0.v_2.G(1);
                // With orientation 2 the second computed value is w0.v_2.G(2), while the first is
                // always G(1).
                forCache2 = w0.v_2.G(this.orientation);
                // Argument order matches the constructor, followed by composer, the two computed
                // values and size.
                ChannelComposablesKt.ChannelDetails(this.channel, this.playlist, this.startMs, this.endMs, this.positionMs, this.visible, this.enabled, this.showControls, this.index, this.title, this.subtitle, this.playerState, this.onPlay, this.onSeek, this.onPause, this.onStop, this.onNext, this.onPrevious, this.label, this.onSelect, this.group, this.onRetry, this.message, this.loading, composer, forCache1, forCache2, this.size);
                break;
            default:
                int forCache = w0.v_2.G(1);
                forCache2 = w0.v_2.G(this.orientation);
                ChannelComposablesKt.ChannelDetails(this.channel, this.playlist, this.startMs, this.endMs, this.positionMs, this.visible, this.enabled, this.showControls, this.index, this.title, this.subtitle, this.playerState, this.onPlay, this.onSeek, this.onPause, this.onStop, this.onNext, this.onPrevious, this.label, this.onSelect, this.group, this.onRetry, this.message, this.loading, composer, forCache, forCache2, this.size);
                break;
        }
        // sd.b0_2.a is returned on every path.
        return sd.b0_2.a;
    }
}
