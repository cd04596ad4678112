/*
 * Holds every argument of ChannelDetailContent.ChannelDetail so the call can run later. invoke
 * passes the stored channel, lists, map, callbacks, strings, player and layout integers to
 * ChannelDetail, together with the composer it receives. Fields keep the caller's references as
 * given, so a List, Map or Player the caller changes after construction is seen by the next
 * invoke.
 */
package app.playback2;

import androidx.media3.common.Player;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;

import java.util.List;
import java.util.Map;

public final class PlayerScreenContent implements ag.n_2 {
    public final Channel channel;
    public final boolean fullscreen;
    public final int index;
    public final List items;
    public final Map options;
    public final ag.a_2 onRetry;
    public final ag.a_2 onBack;
    public final boolean autoplay;
    public final ag.a_2 onSettings;
    public final ag.k onSelectSpeed;
    public final ag.k onSelectTrack;
    public final ag.a_2 onClose;
    public final i1.r_2 modifier;
    public final String title;
    public final String subtitle;
    public final String logo;
    public final String url;
    public final String group;
    public final String epg;
    public final List tracks;
    public final boolean isPlaying;
    public final boolean isBuffering;
    public final String error;
    public final Player player;
    public final Playlist playlist;
    public final String category;
    public final long positionMs;
    public final long durationMs;
    public final List history;
    public final int selectedIndex;
    public final ag.a_2 onPlay;
    public final ag.a_2 onPause;
    public final ag.a_2 onSeek;
    public final ag.o_2 content;
    public final ag.n_2 body;
    public final String playlistName;
    public final List channels;
    public final Channel otherChannel;
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;
    public final int paddingBottom;
    public final int flags;

    /**
     * Parameters are positional and many neighbours share a type: nine Strings, seven ag.a_2
     * callbacks, two ag.k callbacks and two long times. A reordered argument still compiles but
     * lands in the wrong field, so keep this order aligned with ChannelDetail's.
     */
    public PlayerScreenContent(Channel channel, boolean fullscreen, int index, List items, Map options, ag.a_2 onRetry, ag.a_2 onBack, boolean autoplay, ag.a_2 onSettings, ag.k onSelectSpeed, ag.k onSelectTrack, ag.a_2 onClose, i1.r_2 modifier, String title, String subtitle, String logo, String url, String group, String epg, List tracks, boolean isPlaying, boolean isBuffering, String error, Player player, Playlist playlist, String category, long positionMs, long durationMs, List history, int selectedIndex, ag.a_2 onPlay, ag.a_2 onPause, ag.a_2 onSeek, ag.o_2 content, ag.n_2 body, String playlistName, List channels, Channel otherChannel, int ignoredFlags, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom, int flags) {
        this.channel = channel;
        this.fullscreen = fullscreen;
        this.index = index;
        this.items = items;
        this.options = options;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.autoplay = autoplay;
        this.onSettings = onSettings;
        this.onSelectSpeed = onSelectSpeed;
        this.onSelectTrack = onSelectTrack;
        this.onClose = onClose;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.logo = logo;
        this.url = url;
        this.group = group;
        this.epg = epg;
        this.tracks = tracks;
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
        this.error = error;
        this.player = player;
        this.playlist = playlist;
        this.category = category;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.history = history;
        this.selectedIndex = selectedIndex;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSeek = onSeek;
        this.content = content;
        this.body = body;
        this.playlistName = playlistName;
        this.channels = channels;
        this.otherChannel = otherChannel;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).getClass();
        // obj2 must be a non-null Integer or the cast or getClass throws, and its value is not
        // forwarded. The constant 1, paddingStart, paddingTop and paddingEnd each pass through
        // w0.b_2.H, while paddingBottom and flags go out as stored.
        ChannelDetailContent.ChannelDetail(this.channel, fullscreen, this.index, items, options, onRetry, onBack, autoplay, onSettings, onSelectSpeed, onSelectTrack, onClose, modifier, title, subtitle, logo, url, group, epg, tracks, isPlaying, isBuffering, error, player, playlist, category, positionMs, durationMs, history, selectedIndex, onPlay, onPause, onSeek, content, body, playlistName, channels, otherChannel, composer, w0.b_2.H(1), w0.b_2.H(paddingStart), w0.b_2.H(paddingTop), w0.b_2.H(paddingEnd), paddingBottom, flags);
        return mf.d0_2.a;
    }
}
