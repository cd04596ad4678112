/*
 * Actions that return a SeekController to idle. Kinds 0 and 2 delegate to reset. Kind 1 clears the
 * state field by field. Any other kind does the same clearing, but only when the controller is not
 * browsing thumbnails.
 */
package app.playback2;

import app.coroutines.CancellableJob;
import app.functions.Action;
import app.lang.Unit;
import app.player.ui.SeekController;
import app.player.ui.SeekState;

public final class PlaybackResetAction implements Action {
    public final SeekController controller;
    public final int kind;

    public PlaybackResetAction(SeekController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override  // app.functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.controller.reset();
                return Unit.INSTANCE;

            case 1: {
                // Kind 1 cancels any running seek job with a null cause and drops the reference.
                // It then sets the seek state to NONE, the hold speed to 0 and the position to 0.
                SeekController playbackViewModel = this.controller; CancellableJob job = playbackViewModel.seekJob;
                if (job != null) {
                    job.cancel(null);
                }
                playbackViewModel.seekJob = null;
                playbackViewModel.setSeekState(SeekState.NONE);
                playbackViewModel.holdSpeed.set(0);
                playbackViewModel.setPosition(0L);
                return Unit.INSTANCE;
            }

            case 2:
                this.controller.reset();
                return Unit.INSTANCE;

            default: {
                SeekController playbackViewModel = this.controller;
                // The guard leaves a THUMBNAIL_BROWSE session untouched, so its job and position
                // remain. From any other state, the same four steps as kind 1 run.
                if (playbackViewModel.getSeekState() != SeekState.THUMBNAIL_BROWSE) {
                    CancellableJob job = playbackViewModel.seekJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    playbackViewModel.seekJob = null;
                    playbackViewModel.setSeekState(SeekState.NONE);
                    playbackViewModel.holdSpeed.set(0);
                    playbackViewModel.setPosition(0L);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
