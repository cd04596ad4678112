/*
 * Enumerates the player's tabs, with LIVE_TV as the only constant.
 */
package app.pip;

public enum PlayerTab {
    LIVE_TV
}
