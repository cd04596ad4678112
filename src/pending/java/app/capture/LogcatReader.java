/*
 * Starts a background thread for reading logcat. It builds command arguments for error-level lines
 * from the current time, then hands them, a fresh parser, this reader and the listener to a
 * runnable on the new thread. start only proceeds when the current channel is absent or active,
 * and when the class-wide running flag can be claimed, so at most one reader runs across all
 * instances. A visible-again notification stops the reader if the current channel is inactive, and
 * otherwise restarts it with the last listener.
 */
package app.capture;

import app.analytics.queue.ChannelItem;
import app.replay.Analytics;
import app.replay.Controller;
import app.telemetry.ClientOptions;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogcatReader implements Controller {
    /**
     * Static, so it is claimed by compareAndSet in start and cleared on stop across every
     * instance.
     */
    public static final AtomicBoolean isRunning = new AtomicBoolean(false);
    public volatile boolean stopRequested;
    public Thread logcatThread;
    public Analytics listener;
    public boolean isReading;
    public final ClientOptions clientOptions;

    public LogcatReader(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    // Arguments for logcat: error lines with epoch timestamps, starting at the given time in millis
    public static ArrayList buildLogcatArgs(long j) {
        // For 12345 ms the seconds part is "12", and the remainder "345" is passed with 3 to a
        // helper before being joined after the dot; the "*:E" filter keeps all tags at error
        // priority and above.
        return e9.a_2.G(new String[] {"logcat", "-v", "epoch", "-T", "" + (j / 1000) + "." + mg.p_2.T0(3, String.valueOf(j % 1000)), "*:E"});
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        // A false argument does nothing.
        if (z) {
            ChannelItem channelItem = this.clientOptions.currentChannel;
            // Only a present channel whose active flag is false stops the reader; a null channel
            // falls through to a restart.
            if (channelItem != null ? !channelItem.active : false) {
                synchronized (this) {
                    if (this.isReading) {
                        // Runs under this object's monitor, so it cannot interleave with start.
                        // The volatile stop flag is set, the thread is interrupted with any
                        // failure ignored, and both running flags are cleared so a later start can
                        // claim them.
                        this.stopRequested = true;
                        Thread thread = this.logcatThread;
                        if (thread != null) {
                            try {
                                thread.interrupt();
                            } catch (Throwable unused) {
                            }
                        }
                        this.isReading = false;
                        isRunning.set(false);
                    }
                }
                return;
            }
            Analytics analytics = this.listener;
            if (analytics != null) {
                // Restarts only if start has supplied a listener before.
                start(analytics);
            }
        }
    }

    @Override
    public final synchronized void start(Analytics listener) {
        boolean z;
        this.listener = listener;
        ChannelItem channelItem = this.clientOptions.currentChannel;
        if (channelItem != null) {
            z = channelItem.active;
        } else {
            // A null channel counts as active.
            z = true;
        }
        this.clientOptions.scheduler.getClass();
        if (!z) {
            return;
        }
        AtomicBoolean atomicBoolean = isRunning;
        // Returns if a reader is already running, even one in another instance; the listener
        // stored above has still been replaced.
        if (!atomicBoolean.compareAndSet(false, true)) {
            return;
        }
        this.isReading = true;
        ArrayList arrayListBuildLogcatArgs = buildLogcatArgs(this.clientOptions.timeSource.currentTimeMillis());
        LogcatLineParser logcatLineParser = new LogcatLineParser();
        // Cleared before the new thread starts, undoing any earlier stop request.
        this.stopRequested = false;
        Thread thread = this.logcatThread;
        // Any previous thread is interrupted before its reference is replaced.
        if (thread != null) {
            try {
                thread.interrupt();
            } catch (Throwable unused) {
            }
        }
        Thread readerThread = new Thread(new androidx.media3.exoplayer.audio.i_2(arrayListBuildLogcatArgs, this, logcatLineParser, listener, 9));
        this.logcatThread = readerThread;
        readerThread.start();
    }
}
