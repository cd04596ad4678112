/*
 * Marks the MIME chain as used up. tryNextSource stops retrying and lets the error surface once it
 * reaches this class.
 */
package app.player2;

/**
 * The end of the MIME chain: every known type was tried and none played the stream.
 */
public final class ChannelSyncState extends MediaSourceAttempt {
    public ChannelSyncState(String url) {
        super(url);
    }
}
