/*
 * Draw listener that invokes its callback on every draw, then hands a fresh ThrottledDrawTask to
 * its own Throttler. The per-draw callback is unthrottled, while the task runs at most once per
 * throttle interval or is posted for later.
 */
package app.capture;

import android.view.View;
import android.view.ViewTreeObserver;
import app.analytics.queue.TimeSource;
import app.core.MultiHolder;
import app.home.DispatchLambda2;
import sessionreplay.CaptureSnapshotTask;

public final class DrawListenerThrottle implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final DispatchLambda2 onDrawCallback;
    public final CaptureSnapshotTask snapshotTask;
    public final Throttler throttler;

    public DrawListenerThrottle(View view, MultiHolder host, TimeSource clock, DispatchLambda2 onDrawCallback, CaptureSnapshotTask captureSnapshotTask) {
        this.view = view;
        this.onDrawCallback = onDrawCallback;
        this.snapshotTask = captureSnapshotTask;
        // Each listener builds its own throttler, so throttle timing is not shared between
        // listeners.
        this.throttler = new Throttler(host, clock);
    }

    @Override
    public final void onDraw() {
        this.onDrawCallback.invoke();
        ThrottledDrawTask throttledDrawTask = new ThrottledDrawTask(this, 0);
        this.throttler.throttle(throttledDrawTask);
    }
}
