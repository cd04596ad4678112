package app.player2;

import app.errors.CoroutineErrors;

import readonlycollections.ArrayHelpers;

public abstract class MediaSourceAttempt {
    /**
     * Order matters: HLS is tried first, then DASH, then RTSP.
     */
    public static final String[] MIME_TYPES = {
            "application/x-mpegURL", "application/dash+xml", "application/x-rtsp"};

    public final String url;

    public MediaSourceAttempt(String url) {
        this.url = url;
    }

    // Steps through the known MIME types in order; once none are left the source is unsupported.
    public final MediaSourceAttempt next() {
        if (this instanceof UnspecifiedSource) {
            // Full chain: Unspecified, Trying HLS, Trying DASH, Trying RTSP, then
            // ChannelSyncState, which prints as Unsupported.
            return new TryingSource(this.url, (String) ArrayHelpers.first(MIME_TYPES));
        }
        if (this instanceof TryingSource) {
            String mime = (String) ArrayHelpers.getOrNull(MIME_TYPES,
                    ArrayHelpers.indexOf(MIME_TYPES, ((TryingSource) this).mimeType) + 1);
            // Past the last MIME type getOrNull yields null, which ends the chain.
            return mime != null ? new TryingSource(this.url, mime) : new ChannelSyncState(this.url);
        }
        if (this instanceof RememberedSource) {
            return new UnspecifiedSource(this.url);
        }
        // Any other subclass lands here, ChannelSyncState included, so next() must not be called
        // on it.
        CoroutineErrors.unreachable();
        return null;
    }

    @Override
    public final String toString() {
        if (this instanceof UnspecifiedSource) {
            return androidx.media3.transformer.q_2.n("Unspecified[", url, "]");
        } else if (this instanceof TryingSource) {
            return androidx.media3.transformer.q_2.o("Trying[", url, ", ", ((TryingSource) this).mimeType, "]");
        } else if (this instanceof RememberedSource) {
            return androidx.media3.transformer.q_2.o("Remembered[", url, ", ", ((RememberedSource) this).rememberedMime, "]");
        } else if (this instanceof ChannelSyncState) {
            return androidx.media3.transformer.q_2.n("Unsupported[", url, "]");
        }
        kotlin.reflect.jvm.internal.a_2.b();
        return null;
    }
}
