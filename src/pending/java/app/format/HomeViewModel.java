/*
 * Holds a format built from PlaylistHeaderContent.BASE and the shared empty LiveStreamDto that
 * MonthField uses as its descriptor.
 */
package app.format;

public abstract class HomeViewModel {
    public static final mf.r_2 FORMAT;
    public static final LiveStreamDto EMPTY;

    static {
        PlaylistHeaderContent p = PlaylistHeaderContent.BASE;
        FORMAT = new mf.r_2(p);
        EMPTY = new LiveStreamDto();
    }
}
