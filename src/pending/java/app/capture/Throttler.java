/*
 * Limits how often a draw task runs to once per second of the supplied clock. A call after the
 * interval runs at once, and a call inside it is posted on the host's handler for the remaining
 * time. Calls arriving while a run or post is outstanding are dropped; hasPending is set only when
 * the call falls inside the interval.
 */
package app.capture;

import android.os.Handler;
import app.analytics.queue.TimeSource;
import app.core.MultiHolder;
import java.util.concurrent.atomic.AtomicBoolean;
import sessionreplay.ThrottleRunnable;

public final class Throttler {
    public long lastRunNanos;
    public final MultiHolder host;
    public final TimeSource clock;
    public final long minIntervalNanos;
    public final AtomicBoolean isScheduled;
    public final AtomicBoolean hasPending;

    public Throttler(MultiHolder host, TimeSource clock) {
        this.host = host;
        this.clock = clock;
        // 1,000,000,000 ns, i.e. one second.
        this.minIntervalNanos = 1000000000L;
        this.isScheduled = new AtomicBoolean(false);
        this.hasPending = new AtomicBoolean(false);
    }

    public final void runNow(ThrottledDrawTask task) {
        AtomicBoolean atomicBoolean = this.isScheduled;
        try {
            // Stamped before the task runs, so the next interval counts from the start of this
            // run.
            this.lastRunNanos = this.clock.nanoTime();
            task.run();
        } finally {
            // Cleared in finally so a throwing task does not block later runs.
            atomicBoolean.set(false);
        }
    }

    // Runs the task at most once per interval; a call inside the interval is posted for the remaining time
    public final void throttle(ThrottledDrawTask task) {
        TimeSource clock = this.clock;
        long jNanoTime = clock.nanoTime() - this.lastRunNanos;
        long j = this.minIntervalNanos;
        AtomicBoolean atomicBoolean = this.isScheduled;
        if (jNanoTime >= j) {
            // Past the interval, but a run or post is already outstanding: the call is dropped
            // without setting hasPending.
            if (atomicBoolean.getAndSet(true)) {
                return;
            }
            runNow(task);
            return;
        }
        if (!atomicBoolean.getAndSet(true)) {
            ((Handler) this.host.secondary).postDelayed(new ThrottleRunnable(this, task, 2), (j - jNanoTime) / 1000000);
        } else {
            this.hasPending.set(true);
        }
    }
}
