/*
 * Lists the three load states that ScreenLambda hands on to statusPanel.
 */
package app.ui.channels;

public enum LoadState {
    Loading,
    Empty,
    Error
}
