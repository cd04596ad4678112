/*
 * Turns a controller and an index into a Consumer that passes the future it receives, with both,
 * to one of two static MediaSessionStub calls: kind 0 picks handleResultFuture and any other value
 * picks sendResultFuture.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

/** Consumes a future for a controller through one of two calls, chosen by {@code kind}. */
public final class ControllerConsumer implements Consumer {
    public final int kind;
    public final MediaSession.ControllerInfo info;
    public final int index;

    /**
     * Kind is the last constructor argument, after info and index. accept() casts its argument to
     * ListenableFuture, so passing anything else throws ClassCastException.
     */
    public ControllerConsumer(MediaSession.ControllerInfo info, int index, int kind) {
        this.kind = kind;
        this.info = info;
        this.index = index;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object future) {
        switch (this.kind) {
            case 0:
                int index = this.index;
                ListenableFuture future2 = (ListenableFuture) future;
                MediaSessionStub.handleResultFuture(this.info, index, future2);
                return;
            default:
                int index2 = this.index;
                ListenableFuture future3 = (ListenableFuture) future;
                MediaSessionStub.sendResultFuture(this.info, index2, future3);
                return;
        }
    }
}
