/*
 * Enumerates the five states an app update moves through, from idle to error.
 */
package app.home3;

public enum UpdateState {
    IDLE,
    DOWNLOADING,
    READY_TO_INSTALL,
    PERMISSION_NEEDED,
    ERROR
}
