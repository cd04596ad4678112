/*
 * Attempt stage naming the MIME type being tried. Its next step moves to the following entry of
 * MIME_TYPES, or to ChannelSyncState after the last one.
 */
package app.player2;

public final class TryingSource extends MediaSourceAttempt {
    public final String mimeType;

    public TryingSource(String url, String mimeType) {
        super(url);
        this.mimeType = mimeType;
    }
}
