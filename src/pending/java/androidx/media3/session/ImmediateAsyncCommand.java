/*
 * A command whose run() does nothing but return the future held in a static field at the time of
 * the call.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateAsyncCommand implements ConnectedControllersManager.AsyncCommand {
    public ImmediateAsyncCommand() {
    }

    @Override // androidx.media3.session.ConnectedControllersManager.AsyncCommand
    public final ListenableFuture run() {
        return com.google.common.util.concurrent.g0_2.f;
    }
}
