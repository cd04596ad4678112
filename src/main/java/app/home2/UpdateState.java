/*
 * Names the states an app update can be in, from idle to error.
 */
package app.home2;

public enum UpdateState {
    IDLE,
    DOWNLOADING,
    READY_TO_INSTALL,
    PERMISSION_NEEDED,
    ERROR;

    UpdateState() {
    }
}
