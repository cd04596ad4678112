/*
 * Static helpers around Android media and window APIs. Some read MediaFormat integer keys with
 * fallback defaults, some build codec performance points, a media session or an empty WindowInsets
 * builder, and some set capture and offload options on audio builders. Each method makes one call
 * and keeps no state.
 */
package app.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.session.MediaSession;
import android.view.WindowInsets;

public abstract class MediaUtils {

    /**
     * A missing bitrate key yields -1 rather than throwing, so callers can tell an absent value
     * from a real one.
     */
    public static int getBitrate(MediaFormat f) { return f.getInteger("bitrate", -1); }
    /**
     * Missing keys read as 0 here, unlike getBitrate and getChannelCount, which return -1.
     */
    public static int getIntegerValue(MediaFormat f, String name) { return f.getInteger(name, 0); }
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        // The default point is 1280x720 at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(
            int w, int h, int fps
    ) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(w, h, fps);
    }
    public static MediaSession createCastMediaSession(android.content.Context context) {
        // The session tag is always CastMediaSession.
        return new MediaSession(context, "CastMediaSession", null);
    }
    public static android.view.WindowInsets.Builder newWindowInsetsBuilder() {
        return new android.view.WindowInsets.Builder();
    }
    public static void placeholder() {
        // intentionally empty
    }

    public static void setAllowedCapturePolicy(android.media.AudioAttributes.Builder builder, int p) { builder.setAllowedCapturePolicy(p); }
    public static void setOffloadedPlayback(android.media.AudioTrack.Builder builder, boolean offload) { builder.setOffloadedPlayback(offload); }
    /**
     * Drops the codecs-string entry from the format passed in, changing it in place.
     */
    public static void removeCodecsString(MediaFormat f) { f.removeKey("codecs-string"); }
    public static int getChannelCount(MediaFormat f) { return f.getInteger("channel-count", -1); }

}
