/*
 * Holds three mf.r_2 values built from PlaylistHeaderContent PRIMARY, SECONDARY and TERTIARY. It
 * also holds one shared SuspendUpdater built with four null arguments, which DayOfMonthField
 * returns as its descriptor.
 */
package app.format;

public abstract class ContentTypeConverter {
    public static final mf.r_2 PRIMARY_FORMAT;
    public static final mf.r_2 SECONDARY_FORMAT;
    public static final mf.r_2 TERTIARY_FORMAT;
    public static final SuspendUpdater EMPTY;

    static {
        PlaylistHeaderContent p = PlaylistHeaderContent.PRIMARY;
        PRIMARY_FORMAT = new mf.r_2(p);
        PlaylistHeaderContent itsBackupFileVersion = PlaylistHeaderContent.SECONDARY;

        SECONDARY_FORMAT = new mf.r_2(itsBackupFileVersion);
        PlaylistHeaderContent itsBreakChar = PlaylistHeaderContent.TERTIARY;
        TERTIARY_FORMAT = new mf.r_2(itsBreakChar);
        EMPTY = new SuspendUpdater(null, null, null, null);
    }
}
