/*
 * Five save-outcome constants with no fields or methods of their own.
 */
package app.playlist3;

public enum PlaylistSaveResult {
    SAVED,
    DUPLICATE,
    INVALID_LOGIN,
    UNREACHABLE,
    NOT_A_PLAYLIST;

}
