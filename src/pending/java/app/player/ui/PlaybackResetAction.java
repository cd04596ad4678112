/*
 * Zero-argument callback that clears a PlaybackSeekController in one of two ways, chosen by kind.
 * Kinds 0 and 2 call controller.reset(). Kind 1 clears the state field by field. Any other kind
 * does the same field-by-field clear, but only when the controller is not in THUMBNAIL_BROWSE.
 */
package app.player.ui;

import he.Function0;
import sd.Unit;
import thumbnail.PlaybackSeekController;
import thumbnail.SeekState;
import we.q1_2;

public final class PlaybackResetAction implements Function0 {
    public final PlaybackSeekController controller;
    public final int kind;

    public PlaybackResetAction(PlaybackSeekController playbackSeekController, int i) {
        kind = i;
        controller = playbackSeekController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                controller.reset();
                return unit;
            case 1: {
                // Calls f(null) on a seekJob if one exists, then drops it. After that, state is
                // set to NONE, holdSpeed to 0 and position to 0, in that order.
                q1_2 active = controller.seekJob;
                if (active != null) {
                    active.f(null);
                }
                controller.seekJob = null;
                controller.setState(SeekState.NONE);
                controller.holdSpeed.h(0);
                controller.setPosition(0L);
                return unit;
            }
            case 2:
                controller.reset();
                return unit;
            default: {
                PlaybackSeekController playbackSeekController = controller;
                // In THUMBNAIL_BROWSE this kind does nothing and returns, so the controller's
                // state is left as it is.
                if (playbackSeekController.getState() != SeekState.THUMBNAIL_BROWSE) {
                    q1_2 active = controller.seekJob;
                    if (active != null) {
                        active.f(null);
                    }
                    controller.seekJob = null;
                    controller.setState(SeekState.NONE);
                    controller.holdSpeed.h(0);
                    controller.setPosition(0L);
                    return unit;
                }
                return unit;
            }
        }
    }
}
