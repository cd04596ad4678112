package app.model;

public final class SourceType extends PlaylistSource {
    public static final SourceType EPG;
    public static final SourceType M3U;
    public static final SourceType XTREAM;
    public static final SourceType EMBY;
    public static final SourceType DROPBOX;

    static {
        // Every constant passes 0 as the int argument, which PlaylistSource does not keep. The
        // name string is what toString returns.
        SourceType m3u = new SourceType("m3u", 0);
        M3U = m3u;
        SourceType xtream = new SourceType("xtream", 0);
        XTREAM = xtream;
        SourceType epg = new SourceType("epg", 0);
        EPG = epg;
        SourceType emby = new SourceType("emby", 0);
        EMBY = emby;
        SourceType dropbox = new SourceType("dropbox", 0);
        DROPBOX = dropbox;
    }

    public SourceType(String name, int i) {
        super(name, i);
    }
}
