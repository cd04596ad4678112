/*
 * Wraps one of six no-argument seek actions on a PlaybackSeekController, chosen by variant, each
 * returning b0_2.a. Variants 0 to 3 act only when the player is non-null: 0 and 1 start a hold,
 * while 2 and 3 skip, and each pair differs only in the boolean passed. Variants 4 and 5 also
 * start a hold, but are gated on the controller's state rather than on the player.
 */
package app.player.ui;

import androidx.media3.common.Player;

import he.a_2;

import sd.b0_2;

import thumbnail.PlaybackSeekController;

import thumbnail.SeekState;

public final class PlayerAction implements a_2 {
    // Selects which of the actions below this instance runs.
    public final int variant;
    public final Player player;
    public final PlaybackSeekController seekController;

    /**
     * Both constructors store the same three values and differ only in parameter order.
     */
    public PlayerAction(Player player, PlaybackSeekController playbackSeekController, int i) {
        this.variant = i;
        this.player = player;
        this.seekController = playbackSeekController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Player player = this.player;
                if (player != null) {
                    this.seekController.startHold(player, false);
                }
                return b0_2.a;
            case 1:
                Player player2 = this.player;
                if (player2 != null) {
                    this.seekController.startHold(player2, true);
                }
                return b0_2.a;
            case 2:
                Player player3 = this.player;
                if (player3 != null) {
                    this.seekController.skip(player3, false);
                }
                return b0_2.a;
            case 3:
                Player player4 = this.player;
                if (player4 != null) {
                    this.seekController.skip(player4, true);
                }
                return b0_2.a;
            case 4:
                PlaybackSeekController playbackSeekController = this.seekController;
                // While the controller is in THUMBNAIL_BROWSE this action does nothing, so a hold
                // is not started on top of a thumbnail browse.
                if (playbackSeekController.getState() != SeekState.THUMBNAIL_BROWSE) {
                    playbackSeekController.startHold(this.player, false);
                }
                return b0_2.a;
            default:
                PlaybackSeekController playbackSeekController2 = this.seekController;
                if (playbackSeekController2.getState() != SeekState.THUMBNAIL_BROWSE) {
                    playbackSeekController2.startHold(this.player, true);
                }
                return b0_2.a;
        }
    }

    public PlayerAction(PlaybackSeekController playbackSeekController, Player player, int i) {
        this.variant = i;
        this.seekController = playbackSeekController;
        this.player = player;
    }
}
