/*
 * One suspend-lambda class that carries two unrelated tasks, chosen by $r8$classId in the
 * constructor. Kind 0 writes an EntitlementStatus into the receiver object: its JSON, a timestamp,
 * and a high-water value that can only grow. Kind 1 pulls a frame at a millisecond position from a
 * URL with MediaMetadataRetriever and retries with a looser seek if the frame is missing or black.
 * It then scales the frame to the extractor's thumbnail size, and returns null on any failure.
 * create copies the captured values into a new instance, and invoke runs that instance at once.
 */
package app.bear;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import ag.Function2;
import app.api.EntitlementStatus;
import app.thumbnail.ThumbnailExtractor;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Collections;
import java.util.Map;

import mf.Unit;
import pg.CoroutineScope;
import qf.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;

public final class EntitlementThumbnailTask extends SuspendLambda implements Function2 {
    /**
     * 0 selects the entitlement-writing task and 1 the thumbnail task; create, invoke and
     * invokeSuspend all switch on it.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Kind 0 uses this as the timestamp it stores; kind 1 uses it as the frame position in
     * milliseconds.
     */
    public final /* synthetic */ long $positionMs;
    /**
     * Kind 1 keeps the ThumbnailExtractor here; kind 0 receives its receiver here from create.
     */
    public Object L$0;
    /**
     * The EntitlementStatus for kind 0, or the source URL for kind 1.
     */
    public final /* synthetic */ Object L$1;

    public EntitlementThumbnailTask(EntitlementStatus entitlementStatus, long timeMs, Continuation continuation) {
        super(2, continuation);
        this.$r8$classId = 0;
        this.L$1 = entitlementStatus;
        this.$positionMs = timeMs;
    }

    public EntitlementThumbnailTask(ThumbnailExtractor provider, String url, long positionMs, Continuation continuation) {
        super(2, continuation);
        this.$r8$classId = 1;
        this.L$0 = provider;
        this.L$1 = url;
        this.$positionMs = positionMs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                EntitlementThumbnailTask task = new EntitlementThumbnailTask((EntitlementStatus) this.L$1, this.$positionMs, continuation);
                // Only kind 0 keeps obj, because invokeSuspend writes into it; kind 1 builds a new
                // instance and drops obj.
                task.L$0 = obj;
                return task;
            default:
                return new EntitlementThumbnailTask((ThumbnailExtractor) this.L$0, (String) this.L$1, this.$positionMs, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (this.$r8$classId) {
            case 0:
                EntitlementThumbnailTask task = (EntitlementThumbnailTask) create((o4.b_2) obj, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                // Kind 0 always reports Unit; its invokeSuspend returns Unit in every case anyway.
                task.invokeSuspend(unit);
                return unit;
            default:
                // Kind 1 returns invokeSuspend's result directly: the scaled bitmap, or null.
                return ((EntitlementThumbnailTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object argument = this.L$1;
        long positionMs = this.$positionMs;
        switch (this.$r8$classId) {
            case 0:
                o4.b_2 mutablePreferences = (o4.b_2) this.L$0;
                mf.a_2.f(obj);
                mutablePreferences.d(Entitlement.entitlementJsonKey, Entitlement.json.encodeToString((lh.c_2) EntitlementStatus.Companion.serializer(), (EntitlementStatus) argument));
                mutablePreferences.d(Entitlement.entitlementVerifiedAtKey, new Long(positionMs));
                o4.e_2 settingsKey = Entitlement.clockHighWaterKey;
                Long l = (Long) mutablePreferences.c(settingsKey);
                // A missing stored value counts as 0, so the first write stores positionMs. After
                // that the larger value wins: stored 500 and positionMs 300 keeps 500.
                mutablePreferences.e(settingsKey, new Long(Math.max(l != null ? l.longValue() : 0L, positionMs)));
                return unit;
            default:
                mf.a_2.f(obj);
                ThumbnailExtractor thumbnailExtractor = (ThumbnailExtractor) this.L$0;
                String url = (String) argument;
                long timeMs = positionMs;
                thumbnailExtractor.getClass();
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    try {
                        // Sends a fixed User-Agent header along with the request to the remote
                        // source.
                        Map singletonMap = Collections.singletonMap("User-Agent", "VLC/3.0.20 LibVLC/3.0.20");
                        singletonMap.getClass();
                        mediaMetadataRetriever.setDataSource(url, singletonMap);
                        // getFrameAtTime takes microseconds, so 2500 ms becomes 2,500,000 µs.
                        long timeUs = 1000 * timeMs;
                        // Exact frame first, then the previous sync frame
                        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(timeUs, 3);
                        if (bitmap == null || ThumbnailExtractor.isBlackFrame(bitmap)) {
                            // Recycles the rejected frame before the second fetch, so its pixel
                            // memory is freed right away.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            bitmap = mediaMetadataRetriever.getFrameAtTime(timeUs, 0);
                        }
                        if (bitmap == null || ThumbnailExtractor.isBlackFrame(bitmap)) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            // Neither seek gave a usable frame, so the caller gets null.
                            return null;
                        }
                        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, thumbnailExtractor.thumbWidth, thumbnailExtractor.thumbHeight, true);
                        createScaledBitmap.getClass();
                        // createScaledBitmap may return the same object when the size already
                        // matches, and recycling it then would destroy the result.
                        if (createScaledBitmap != bitmap) {
                            bitmap.recycle();
                        }
                        return createScaledBitmap;
                    } catch (Exception e) {
                        // Any retriever failure, such as an unreachable URL, is logged with the
                        // position and becomes null instead of being thrown.
                        SentryLogcatAdapter.w("ThumbnailExtractor", "Retriever failed at " + timeMs + "ms: " + e.getMessage());
                        return null;
                    }
                } finally {
                    try {
                        // This runs on every path, including the early null returns. Errors from
                        // release are swallowed so they cannot replace the returned value.
                        mediaMetadataRetriever.release();
                    } catch (Exception unused) {
                    }
                }
        }
    }
}
