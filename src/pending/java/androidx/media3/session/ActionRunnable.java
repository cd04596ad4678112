/*
 * Defers one static call as a Runnable, so a call with a receiver and two arguments can be posted
 * to an executor or handler and run later. The constructor stores kind and three untyped values,
 * and run() switches on kind and casts each value to the type that call needs. The caller must
 * pair each kind with values of matching types, or run() throws ClassCastException at the cast.
 */
package androidx.media3.session;

import android.view.KeyEvent;

import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.ListenableFuture;

/** Runs one of several three-argument calls, chosen by {@code kind}. */
public final class ActionRunnable implements Runnable {
    /**
     * Kinds 0 to 5 pick the numbered cases, and every other value, including 6 or a negative,
     * reaches the items-with-start-position call in the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ActionRunnable(int kind, Object target, Object arg1, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaLibraryServiceLegacyStub.runWithId((MediaLibraryServiceLegacyStub) this.target, (MediaSession.ControllerInfo) this.arg1, (String) this.arg2);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.completeWithItem((ListenableFuture) this.target, (com.google.common.util.concurrent.r0_2) this.arg1, (MediaItem) this.arg2);
                return;
            case 2:
                MediaLibrarySessionImpl.runWithId((MediaLibrarySessionImpl) this.target, (MediaSession.ControllerInfo) this.arg1, (String) this.arg2);
                return;
            case 3:
                MediaSessionImpl.runForController((MediaSessionImpl) this.target, (MediaSession.ControllerInfo) this.arg1, (Runnable) this.arg2);
                return;
            case 4:
                MediaSessionImpl.MediaPlayPauseKeyHandler.handleKeyEvent((MediaSessionImpl.MediaPlayPauseKeyHandler) this.target, (MediaSession.ControllerInfo) this.arg1, (KeyEvent) this.arg2);
                return;
            case 5:
                // Unlike the other cases, arg1 goes first here and target second, so for kind 5
                // target must hold the service and arg1 the notification manager.
                MediaSessionService.runWithService((MediaNotificationManager) this.arg1, (MediaSessionService) this.target, (MediaSession) this.arg2);
                return;
            default:
                MediaSessionStub.applyItemsWithStartPositionTask((MediaSessionImpl) this.target, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.arg1, (MediaSession.MediaItemsWithStartPosition) this.arg2);
                return;
        }
    }
}
