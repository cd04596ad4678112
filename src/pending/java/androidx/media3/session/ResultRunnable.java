/*
 * Defers passing a future and a browser result to one of three static
 * MediaLibraryServiceLegacyStub calls, as a Runnable that can be posted and run later. Kind 0
 * picks deliverFutureToResult, 1 picks forwardFutureToResult and any other value picks
 * passFutureToResult, and each receives the future first and the result second.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

/** Passes a future to a browser result through one of three calls, chosen by {@code kind}. */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final ListenableFuture future;
    public final MediaBrowserServiceCompat.Result result;

    public ResultRunnable(ListenableFuture future, MediaBrowserServiceCompat.Result result, int kind) {
        this.kind = kind;
        this.future = future;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaLibraryServiceLegacyStub.deliverFutureToResult(this.future, this.result);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.forwardFutureToResult(this.future, this.result);
                return;
            default:
                MediaLibraryServiceLegacyStub.passFutureToResult(this.future, this.result);
                return;
        }
    }
}
