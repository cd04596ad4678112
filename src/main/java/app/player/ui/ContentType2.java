package app.player.ui;

/**
 * High-level classification of what's currently being played.
 */
public enum ContentType2 {

    /**
     * Advertisement playback.
     */
    AD,

    /**
     * Live stream.
     */
    LIVE,

    /**
     * Any other content.
     */
    DEFAULT
}
