/*
 * Three player modes; PlaybackSpeedAction sets DETAILS after pausing the player.
 */
package app.playback2;

public enum PlayerMode {
    DETAILS,
    PLAYING,
    PLAYER_UI;

    PlayerMode() {
    }
}
