/*
 * Effect cleanup that calls reset() on its ThumbnailExtractor2 when dispose runs. Kind 0 and every
 * other kind take the same reset call, so kind has no effect on the result.
 */
package app.player.ui;

import thumbnail.ThumbnailExtractor2;
import w0.DisposableEffectResult;

public final class ControllerDisposable implements DisposableEffectResult {
    public final int kind;
    public final ThumbnailExtractor2 owner;

    public ControllerDisposable(ThumbnailExtractor2 thumbnailExtractor2, int i) {
        this.kind = i;
        owner = thumbnailExtractor2;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                owner.reset();
                return;
            default:
                owner.reset();
                return;
        }
    }
}
