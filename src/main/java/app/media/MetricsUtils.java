/*
 * Static one-line forwarders that set fields on android.media.metrics PlaybackMetrics and
 * TrackChangeEvent builders, plus a check for the empty log session id. Each setter changes the
 * builder passed in and returns nothing, so the caller keeps its own builder reference and calls
 * build itself. The helpers hold no state and can be called in any order.
 */
package app.media;

import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class MetricsUtils {

    /**
     * drmType, streamType and playbackType are passed through unchanged, so callers must supply
     * the PlaybackMetrics constants the builder accepts.
     */
    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) { builder.setDrmType(drmType); }
    /**
     * Width and height are set by separate calls, so a caller can set either one alone.
     */
    public static void setHeight(TrackChangeEvent.Builder builder, int height) { builder.setHeight(height); }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) { builder.setCodecName(codecName); }
    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) { builder.setChannelCount(channelCount); }
    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) { builder.setStreamType(streamType); }
    /**
     * The duration is a long in milliseconds, matching the builder method it calls.
     */
    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long mediaDurationMillis) { builder.setMediaDurationMillis(mediaDurationMillis); }
    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) { builder.setBitrate(bitrate); }
    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String containerMimeType) { builder.setContainerMimeType(containerMimeType); }
    /**
     * Compares with equals against LOG_SESSION_ID_NONE rather than by identity. A null logSessionId throws
     * NullPointerException.
     */
    public static boolean isLogSessionIdNone(LogSessionId logSessionId) { return logSessionId.equals(android.media.metrics.LogSessionId.LOG_SESSION_ID_NONE); }
    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) { builder.setPlaybackType(playbackType); }
    public static void setWidth(TrackChangeEvent.Builder builder, int width) { builder.setWidth(width); }
    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String sampleMimeType) { builder.setSampleMimeType(sampleMimeType); }

}
