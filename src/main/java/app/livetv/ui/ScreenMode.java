/*
 * Enum of screen modes, which currently has only LIVE_TV.
 */
package app.livetv.ui;

public enum ScreenMode {
   LIVE_TV;
}
