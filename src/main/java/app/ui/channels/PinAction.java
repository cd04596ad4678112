/*
 * Lists the two PIN actions, UNLOCK and CHANGE, with no data attached.
 */
package app.ui.channels;

public enum PinAction {
    UNLOCK,
    CHANGE
}
