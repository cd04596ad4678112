/*
 * Binds one media item into a session task that the stub runs later with the session, controller
 * and sequence number it supplies. Kind 0 picks runWithMediaItem, 1 picks applyMediaItem and any
 * other value picks handleMediaItem, and run() returns whatever that call returns.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

/** Session task over one media item; {@code kind} selects the call. */
public final class ItemSessionTask implements MediaSessionStub.SessionTask {
    public final int kind;
    public final MediaItem item;

    public ItemSessionTask(MediaItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controller, int sequenceNumber) {
        switch (this.kind) {
            case 0:
                return MediaSessionStub.runWithMediaItem(this.item, sessionImpl, controller, sequenceNumber);
            case 1:
                return MediaSessionStub.applyMediaItem(this.item, sessionImpl, controller, sequenceNumber);
            default:
                return MediaSessionStub.handleMediaItem(this.item, sessionImpl, controller, sequenceNumber);
        }
    }
}
