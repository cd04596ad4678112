/*
 * Offers five shared PlaylistSource instances, each built from its name and 0; toString returns
 * that name. Nothing overrides equals, so two instances compare only by identity.
 */
package app.model;

public final class SourceType extends PlaylistSource {
    public static final SourceType EPG;
    public static final SourceType M3U;
    public static final SourceType XTREAM;
    public static final SourceType EMBY;
    public static final SourceType DROPBOX;

    static {
        M3U = new SourceType("m3u", 0);
        XTREAM = new SourceType("xtream", 0);
        EPG = new SourceType("epg", 0);
        EMBY = new SourceType("emby", 0);
        DROPBOX = new SourceType("dropbox", 0);
    }

    public SourceType(String name, int i) {
        super(name, i);
    }
}
