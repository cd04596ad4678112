/*
 * One captured bitmap with a key-frame flag and timestamps in nanoseconds and, nullable,
 * milliseconds.
 */
package app.capture;

import android.graphics.Bitmap;

public final class CapturedFrame {
    public boolean isKeyFrame;
    public long timestampNanos;
    public Long timestampMillis;
    public Bitmap bitmap;
}
