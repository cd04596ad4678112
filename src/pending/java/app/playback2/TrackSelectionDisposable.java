/*
 * Disposal hook that resets a ThumbnailExtractor when its owner is disposed. Every kind calls
 * reset the same way, so the kind does not change the outcome.
 */
package app.playback2;

import app.player.ui.ThumbnailExtractor;
import app.slots.DisposableHandle;

public final class TrackSelectionDisposable implements DisposableHandle {
    public final ThumbnailExtractor tracker;
    public final int kind;

    public TrackSelectionDisposable(ThumbnailExtractor tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                this.tracker.reset();
                return;
            default: this.tracker.reset();
                return;
        }
    }
}
