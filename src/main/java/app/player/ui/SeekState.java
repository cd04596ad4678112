package app.player.ui;

/**
 * Various possible seek states
 */
public enum SeekState {

    /** No seeking in progress */
    NONE,

    /** Skip forward mode */
    SKIP_FORWARD,

    /** Skip backward mode */
    SKIP_BACK,

    /** Hold seek forward */
    HOLD_FORWARD,

    /** Hold seek backward */
    HOLD_BACK,

    /** Thumbnail browsing mode */
    THUMBNAIL_BROWSE
}
