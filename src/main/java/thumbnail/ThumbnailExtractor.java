/*
 * Grabs one video frame from a URL at a given millisecond position and returns it scaled to the
 * owner's thumbWidth and thumbHeight, or null when no frame passes
 * ThumbnailExtractor2.isBlackFrame or the retriever throws. As a coroutine body, create copies the
 * owner, URL and position into a new instance for each completion. invoke builds that instance and
 * runs invokeSuspend at once, and invokeSuspend does the whole retrieval without ever suspending.
 */
package thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Collections;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ThumbnailExtractor extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ThumbnailExtractor2 owner;
    public final String url;
    public final long positionMs;

    public ThumbnailExtractor(ThumbnailExtractor2 owner, String url, long positionMs, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.url = url;
        this.positionMs = positionMs;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ThumbnailExtractor(this.owner, this.url, this.positionMs, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ThumbnailExtractor) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        String url = this.url;
        long positionMs = this.positionMs;
        ThumbnailExtractor2 owner = this.owner;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            // The retriever sends this fixed User-Agent header with its request for the URL.
            Map headers = Collections.singletonMap("User-Agent", "VLC/3.0.20 LibVLC/3.0.20");
            retriever.setDataSource(url, headers);
            // getFrameAtTime takes microseconds, so 2500 ms becomes 2,500,000 us.
            long timeUs = positionMs * 1000L;

            // Try the closest frame first, then fall back to the previous sync frame
            Bitmap frame = retriever.getFrameAtTime(timeUs, 3);
            if (frame == null || ThumbnailExtractor2.isBlackFrame(frame)) {
                if (frame != null) {
                    // The rejected frame is recycled before the second attempt so its pixel memory
                    // is let go.
                    frame.recycle();
                }
                frame = retriever.getFrameAtTime(timeUs, 0);
            }

            if (frame != null && !ThumbnailExtractor2.isBlackFrame(frame)) {
                Bitmap scaled = Bitmap.createScaledBitmap(frame, owner.thumbWidth, owner.thumbHeight, true);
                // createScaledBitmap can hand back the source itself when it already has the
                // target size, and recycling it then would recycle the returned thumbnail.
                if (scaled != frame) {
                    frame.recycle();
                }
                return scaled;
            }
            if (frame != null) {
                frame.recycle();
            }
            return null;
        } catch (Exception e) {
            SentryLogcatAdapter.w(
                    "ThumbnailExtractor",
                    "Retriever failed at " + positionMs + "ms: " + e.getMessage()
            );
            return null;
        } finally {
            try {
                // Release errors are swallowed so they cannot replace the returned bitmap, the
                // null or the logged failure.
                retriever.release();
            } catch (Exception e) {
            }
        }
    }
}
