/*
 * Seek phases: idle, skip or hold per direction, thumbnail browsing.
 */
package thumbnail;

public enum SeekState {
    NONE,
    SKIP_FORWARD,
    SKIP_BACK,
    HOLD_FORWARD,
    HOLD_BACK,
    THUMBNAIL_BROWSE
}
