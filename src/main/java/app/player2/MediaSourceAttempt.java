/*
 * Models the stages of finding a MIME type a stream URL can play with. An UnspecifiedSource starts
 * the walk, a TryingSource carries the type being tried, a RememberedSource carries a stored type,
 * and a ChannelSyncState marks the end. Each stage keeps the same url, and toString labels the
 * stage.
 */
package app.player2;


import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;

public abstract class MediaSourceAttempt {
    public static final String[] MIME_TYPES = {
            "application/x-mpegURL", "application/dash+xml", "application/x-rtsp"};

    public final String url;

    public MediaSourceAttempt(String url) {
        this.url = url;
    }

    // Steps through the known MIME types in order; once none are left the source is unsupported.
    public final MediaSourceAttempt next() {
        // Full walk: Unspecified → Trying x-mpegURL → Trying dash+xml → Trying x-rtsp →
        // ChannelSyncState.
        if (this instanceof UnspecifiedSource) {
            return new TryingSource(this.url, ArraysKt.first(MIME_TYPES));
        }
        if (this instanceof TryingSource) {
            String mime = ArraysKt.getOrNull(MIME_TYPES,
                    ArraysKt.indexOf(MIME_TYPES, ((TryingSource) this).mimeType) + 1);
            return mime != null ? new TryingSource(this.url, mime) : new ChannelSyncState(this.url);
        }
        // A stored type is dropped in favour of a fresh walk, and the walk's first step comes on
        // the following call.
        if (this instanceof RememberedSource) {
            return new UnspecifiedSource(this.url);
        }
        // ChannelSyncState, or any other subclass, has no successor and throws here.
        throw new IllegalStateException("No attempt follows " + this);
    }

    @Override
    public final String toString() {
        if (this instanceof UnspecifiedSource) {
            return "Unspecified[" + url + "]";
        } else if (this instanceof TryingSource) {
            return "Trying[" + url + ", " + ((TryingSource) this).mimeType + "]";
        } else if (this instanceof RememberedSource) {
            return "Remembered[" + url + ", " + ((RememberedSource) this).rememberedMime + "]";
        } else if (this instanceof ChannelSyncState) {
            return "Unsupported[" + url + "]";
        }
        throw new NoWhenBranchMatchedException();
    }
}
