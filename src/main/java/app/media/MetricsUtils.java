package app.media;

import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

/**
 * One-line pass-throughs to the platform metrics builders. Each sets one field and returns
 * nothing, so the caller keeps and builds the builder.
 */
public abstract class MetricsUtils {

    public static void setDrmType(PlaybackMetrics.Builder b, int drmType) { b.setDrmType(drmType); }
    public static void setHeight(TrackChangeEvent.Builder b, int h) { b.setHeight(h); }

    public static void setCodecName(TrackChangeEvent.Builder b, String c) { b.setCodecName(c); }
    public static void setChannelCount(TrackChangeEvent.Builder b, int c) { b.setChannelCount(c); }
    public static void setStreamType(PlaybackMetrics.Builder b, int st) { b.setStreamType(st); }
    public static void setMediaDurationMillis(PlaybackMetrics.Builder b, long d) { b.setMediaDurationMillis(d); }
    public static void setBitrate(TrackChangeEvent.Builder b, int br) { b.setBitrate(br); }
    public static void setContainerMimeType(TrackChangeEvent.Builder b, String m) { b.setContainerMimeType(m); }
    /**
     * Compares with equals against LOG_SESSION_ID_NONE rather than by identity. A null sid throws
     * NullPointerException.
     */
    public static boolean isLogSessionIdNone(LogSessionId sid) { return sid.equals(android.media.metrics.LogSessionId.LOG_SESSION_ID_NONE); }
    public static void setPlaybackType(PlaybackMetrics.Builder b, int pt) { b.setPlaybackType(pt); }
    public static void setWidth(TrackChangeEvent.Builder b, int w) { b.setWidth(w); }
    public static void setSampleMimeType(TrackChangeEvent.Builder b, String mt) { b.setSampleMimeType(mt); }

}
