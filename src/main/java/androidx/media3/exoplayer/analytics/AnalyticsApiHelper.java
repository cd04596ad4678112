/*
 * Static wrappers that each make one call to an Android platform API: checking and casting
 * foreground-service start exceptions, building a clamped blur RenderEffect, setting fields on
 * media metrics TrackChangeEvent and ContentInfo builders, and applying a SurfaceControl
 * transaction on the next draw. The methods share no state and need no call order.
 */
package androidx.media3.exoplayer.analytics;

import android.app.ForegroundServiceStartNotAllowedException;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.view.AttachedSurfaceControl;
import android.view.ContentInfo;
import android.view.SurfaceControl;

public abstract class AnalyticsApiHelper {
    /**
     * instanceof yields false for a null exception, so a null argument returns false rather than
     * throwing.
     */
    public static boolean isForegroundServiceStartNotAllowed(IllegalStateException exception) {
        return exception instanceof ForegroundServiceStartNotAllowedException;
    }

    public static RenderEffect createBlurRenderEffect(float radiusX, float radiusY, RenderEffect input) {
        // CLAMP repeats the edge pixels past the bounds, so the blur samples edge colour there
        // instead of transparency.
        return RenderEffect.createBlurEffect(radiusX, radiusY, input, Shader.TileMode.CLAMP);
    }

    public static void setTrackStatePlayed(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    /**
     * Sets the state to TRACK_STATE_OFF, the counterpart of setTrackStatePlayed.
     */
    public static void setTrackState(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int trackChangeReason) {
        builder.setTrackChangeReason(trackChangeReason);
    }

    public static void applyTransactionOnDraw(AttachedSurfaceControl control, SurfaceControl.Transaction transaction) {
        control.applyTransactionOnDraw(transaction);
    }

    /**
     * The cast throws ClassCastException for any other IllegalStateException, so check with
     * isForegroundServiceStartNotAllowed first.
     */
    public static ForegroundServiceStartNotAllowedException toForegroundServiceException(IllegalStateException exception) {
        return (ForegroundServiceStartNotAllowedException) exception;
    }

    public static String getExceptionMessage(ForegroundServiceStartNotAllowedException exception) {
        return exception.getMessage();
    }

    public static void setContentInfoFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentInfoLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setContentInfoExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
