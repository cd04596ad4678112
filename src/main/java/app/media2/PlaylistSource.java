/*
 * Five shared source constants, each with a lowercase label that toString returns. Every constant
 * passes 0 as the second argument. No equals override exists, so a new PlaylistSource("m3u", 0) is
 * not equal to M3U.
 */
package app.media2;

public final class PlaylistSource extends PlaylistSourceBase {
    public static final PlaylistSource M3U   = new PlaylistSource("m3u", 0);
    public static final PlaylistSource XTREAM = new PlaylistSource("xtream", 0);
    public static final PlaylistSource EMBY  = new PlaylistSource("emby", 0);
    public static final PlaylistSource EPG   = new PlaylistSource("epg", 0);
    public static final PlaylistSource DROPBOX = new PlaylistSource("dropbox", 0);

    public PlaylistSource(String label, int i) {
        super(label, i);
    }
}
