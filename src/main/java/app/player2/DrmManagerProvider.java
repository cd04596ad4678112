/*
 * Gives the media source layer one shared DefaultDrmSessionManager. get ignores the MediaItem and
 * returns the manager passed to the constructor, so every item uses that same manager.
 */
package app.player2;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

public final class DrmManagerProvider implements DrmSessionManagerProvider {
    public final DefaultDrmSessionManager drmManager;

    public DrmManagerProvider(DefaultDrmSessionManager drmSessionManager) {
        this.drmManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        return drmManager;
    }
}
