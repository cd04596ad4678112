/*
 * Click or query handler built on the seek controller and the play/pause controller. The
 * two-argument constructor fixes kind 0, which returns a Boolean instead of Unit: true when no
 * play is pending or the controller is in THUMBNAIL_BROWSE. Kind 1 and every other kind share one
 * behaviour. They reset the controller when in browse mode, and otherwise request play/pause.
 */
package app.player2;

import function.ClickAction;

import lang.Unit;

import thumbnail.PlayPauseController;
import thumbnail.PlaybackSeekController;
import thumbnail.SeekState;

public final class ThumbnailBrowseAction implements ClickAction {
    public final int kind;
    public final PlaybackSeekController controller;
    public final PlayPauseController playerState;

    /**
     * The argument order is swapped relative to the three-argument constructor, and this
     * constructor always yields the Boolean query of kind 0.
     */
    public ThumbnailBrowseAction(PlayPauseController playerState, PlaybackSeekController controller) {
        this.kind = 0;
        this.playerState = playerState;
        this.controller = controller;
    }

    public ThumbnailBrowseAction(PlaybackSeekController controller, PlayPauseController playerState, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.playerState = playerState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                boolean isBrowse = controller.getState() == SeekState.THUMBNAIL_BROWSE;
                if (isBrowse) {
                    controller.reset();
                } else {
                    playerState.requestPlayPause();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                boolean pending = playerState.isPendingPlay();
                // For example, a pending play outside browse mode gives false, while a pending
                // play inside browse mode gives true.
                return Boolean.valueOf(!pending || controller.getState() == SeekState.THUMBNAIL_BROWSE);
            }
            case 1: {
                boolean isBrowse = controller.getState() == SeekState.THUMBNAIL_BROWSE;
                if (isBrowse) {
                    controller.reset();
                } else {
                    playerState.requestPlayPause();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
