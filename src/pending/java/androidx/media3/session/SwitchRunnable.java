/*
 * Defers one static call with a receiver and one argument as a Runnable, so it can be posted to an
 * executor or handler and run later. The constructor stores two untyped values and kind, and run()
 * switches on kind and casts target and arg to the types that call needs. Kinds 0 to 14 pick the
 * numbered cases, and 15 or any other unlisted value reaches MediaBrowser.acceptListener.
 */
package androidx.media3.session;

import android.content.Intent;
import android.os.ResultReceiver;

import androidx.media3.common.util.Consumer;
import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

/** Runs one of several two-argument calls, chosen by {@code kind}. */
public final class SwitchRunnable implements Runnable {
    /**
     * The caller must match kind to the runtime types of target and arg. A mismatch shows up as
     * ClassCastException only when run() executes, not when the object is built.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public SwitchRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaBrowser.Builder.setBrowserOnHolder((MediaControllerHolder) this.target, (MediaBrowser) this.arg);
                return;
            case 1:
                MediaControllerImplLegacy.runWithToken((MediaControllerImplLegacy) this.target, (MediaSessionCompat.Token) this.arg);
                return;
            case 2:
                MediaControllerImplLegacy.runWithControllerInfo((MediaControllerImplLegacy) this.target, (MediaControllerImplLegacy.ControllerInfo) this.arg);
                return;
            case 3:
                MediaControllerStub.runTask((MediaControllerImplBase) this.target, (MediaControllerStub.ControllerTask) this.arg);
                return;
            case 4:
                // Kinds 4 and 5 take the same type in target and differ only in arg, an ArrayList
                // for kind 4 and a ListenableFuture for kind 5.
                MediaLibraryServiceLegacyStub.completeWithList((com.google.common.util.concurrent.r0_2) this.target, (ArrayList) this.arg);
                return;
            case 5:
                MediaLibraryServiceLegacyStub.completeFromFuture((com.google.common.util.concurrent.r0_2) this.target, (ListenableFuture) this.arg);
                return;
            case 6:
                MediaLibraryServiceLegacyStub.BrowserLegacyCb.runWithList((MediaLibraryServiceLegacyStub.BrowserLegacyCb) this.target, (ArrayList) this.arg);
                return;
            case 7:
                // Here the session is target and that same type sits in arg, the reverse of kinds
                // 4 and 5.
                MediaSessionImpl.completeFuture((MediaSessionImpl) this.target, (com.google.common.util.concurrent.r0_2) this.arg);
                return;
            case 8:
                MediaSessionImpl.runWithPlayer((MediaSessionImpl) this.target, (PlayerWrapper) this.arg);
                return;
            case 9:
                MediaSessionLegacyStub.runSessionTask((MediaSessionLegacyStub.SessionTask) this.target, (MediaSession.ControllerInfo) this.arg);
                return;
            case 10:
                // The future sits in target and the receiver in arg, the reverse of kind 9's
                // task-then-controller pattern only in type, not in order.
                MediaSessionLegacyStub.sendToReceiver((ListenableFuture) this.target, (ResultReceiver) this.arg);
                return;
            case 11:
                MediaSessionService.runWithIntent((MediaSessionImpl) this.target, (Intent) this.arg);
                return;
            case 12:
                MediaSessionService.runWithSession((MediaNotificationManager) this.target, (MediaSession) this.arg);
                return;
            case 13:
                MediaSessionStub.runForRemoteController((MediaSessionStub) this.target, (IMediaController) this.arg);
                return;
            case 14:
                MediaSessionStub.runForControllerInfo((MediaSessionStub) this.target, (MediaSession.ControllerInfo) this.arg);
                return;
            default:
                // Target is the Consumer and arg the browser listener here.
                MediaBrowser.acceptListener((Consumer) this.target, (MediaBrowser.Listener) this.arg);
                return;
        }
    }
}
