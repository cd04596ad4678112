/*
 * Defers a call on a library session with a future, a controller and an index, as a Runnable to be
 * posted and run later. Kind 0 picks handleFutureForIndex and any other value picks
 * sendFutureForIndex, and both receive impl, future, info and index in that order.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

/** Handles a future for a controller through one of two calls, chosen by {@code kind}. */
public final class SessionRunnable implements Runnable {
    public final int kind;
    public final MediaLibrarySessionImpl impl;
    public final ListenableFuture future;
    public final MediaSession.ControllerInfo info;
    public final int index;

    /**
     * Kind is the last constructor argument, after index.
     */
    public SessionRunnable(MediaLibrarySessionImpl impl, ListenableFuture future, MediaSession.ControllerInfo info, int index, int kind) {
        this.kind = kind;
        this.impl = impl;
        this.future = future;
        this.info = info;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaSession.ControllerInfo info = this.info;
                int index = this.index;
                MediaLibrarySessionImpl.handleFutureForIndex(this.impl, this.future, info, index);
                return;
            default:
                MediaSession.ControllerInfo info2 = this.info;
                int index2 = this.index;
                MediaLibrarySessionImpl.sendFutureForIndex(this.impl, this.future, info2, index2);
                return;
        }
    }
}
