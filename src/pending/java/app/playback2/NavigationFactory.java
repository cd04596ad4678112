/*
 * Maps its variant to a new TrackSelectionDisposable over the captured ThumbnailExtractor: variant
 * 0 gives mode 0, and every other value gives mode 1.
 */
package app.playback2;

import app.player.ui.ThumbnailExtractor;

public final class NavigationFactory implements ag.k {
    public final int variant;
    public final ThumbnailExtractor navigator;

    public NavigationFactory(ThumbnailExtractor thumbnailExtractor, int i) {
        this.variant = i;
        this.navigator = thumbnailExtractor;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null w0.f0_2 or the cast or getClass throws; it is not read
        // otherwise.
        switch (this.variant) {
            case 0:
                ((w0.f0_2) obj).getClass();
                return new TrackSelectionDisposable(this.navigator, 0);
            default:
                ((w0.f0_2) obj).getClass();
                return new TrackSelectionDisposable(this.navigator, 1);
        }
    }
}
