/*
 * Groups one capture's draw observer, wireframe sender and session with three flags that start
 * false and a last-wireframe slot.
 */
package app.capture;

import app.wireframe.WireframeSender;
import com.posthog.internal.replay.RRWireframe;

public final class WireframeCaptureState {
    public final DrawListenerThrottle drawObserver;
    public final WireframeSender sender;
    public boolean isDirty;
    public boolean isCaptured;
    public boolean isPending;
    /**
     * Null until something stores a wireframe.
     */
    public RRWireframe lastWireframe;
    public final CaptureSession state;

    public WireframeCaptureState(DrawListenerThrottle drawObserver, WireframeSender sender, CaptureSession captureSession) {
        this.drawObserver = drawObserver;
        this.sender = sender;
        this.isDirty = false;
        this.isCaptured = false;
        this.isPending = false;
        this.lastWireframe = null;
        this.state = captureSession;
    }
}
