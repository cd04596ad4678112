/*
 * Click handler that steps playback in one of two directions: kind 0 passes false and any other
 * kind passes true. The seek controller's state is read on each click. In THUMBNAIL_BROWSE it
 * scrubs through thumbnailState; otherwise it calls skip on the player directly.
 */
package app.player2;

import androidx.media3.common.Player;

import function.ClickAction;

import lang.Unit;

import thumbnail.PlaybackSeekController;
import thumbnail.SeekState;
import thumbnail.ThumbnailExtractor2;

public final class PlayPauseAction implements ClickAction {
    public final int kind;
    public final PlaybackSeekController controller;
    public final Player player;
    public final ThumbnailExtractor2 thumbnailState;

    public PlayPauseAction(PlaybackSeekController controller, Player player, ThumbnailExtractor2 thumbnailState, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.player = player;
        this.thumbnailState = thumbnailState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                // State is checked at click time, so entering or leaving browse mode between
                // clicks changes which controller call runs.
                boolean isBrowse = controller.getState() == SeekState.THUMBNAIL_BROWSE;
                if (isBrowse) {
                    controller.scrub(player, true, thumbnailState);
                } else {
                    controller.skip(player, true);
                }
                return Unit.INSTANCE;
            }
            // Mirrors the default branch with false, so the two kinds differ only in that boolean.
            case 0: {
                boolean isBrowse = controller.getState() == SeekState.THUMBNAIL_BROWSE;
                if (isBrowse) {
                    controller.scrub(player, false, thumbnailState);
                } else {
                    controller.skip(player, false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
