/*
 * A two-argument callback that draws PlaybackErrorUi.showChannelContent for a stored image request
 * and episode source, treating its first argument as the composer.
 */
package app.playback3;

import app.coroutines2.ImageRequest;
import com.evvatra.brariren.data.service.EpisodeSource;

public final class PlayerActionHandler implements ag.n_2 {

    public final int variant;
    public final ImageRequest request;
    public final EpisodeSource episodeSource;

    public PlayerActionHandler(ImageRequest imageRequest, EpisodeSource episodeSource, int changedFlags, int variant) {
        this.variant = variant;
        this.request = imageRequest;
        this.episodeSource = episodeSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both variant branches make the same call, so variant does not change the output; the
        // second argument is not read.
        switch (this.variant) {
            case 0:
                PlaybackErrorUi.showChannelContent(this.request, this.episodeSource, (w0.l_2) obj, w0.b_2.H(1));
                break;
            default:
                PlaybackErrorUi.showChannelContent(this.request, this.episodeSource, (w0.l_2) obj, w0.b_2.H(1));
                break;
        }
        return mf.d0_2.a;
    }
}
