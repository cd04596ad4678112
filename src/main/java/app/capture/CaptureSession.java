/*
 * Shared mutable state for one capture session. Most flags and timestamps are volatile, the frame
 * counter and started flag are atomic, and a plain lock object is provided for callers to
 * synchronize on.
 */
package app.capture;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CaptureSession {
    public volatile boolean isEnabled;
    public volatile Boolean isRecording;
    public volatile long lastCaptureNanos;
    public boolean isPaused;
    public volatile long lastEventNanos;
    public final AtomicInteger frameCounter = new AtomicInteger(0);
    public final AtomicBoolean isStarted = new AtomicBoolean(false);
    public final Object lock = new Object();
}
