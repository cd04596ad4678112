/*
 * Packages one static call with up to four captured values as a Runnable, so the call can be
 * posted to an executor or handler and run later. A constructor stores kind, an owner and three
 * untyped values, and run() switches on kind and casts each value to the type its call expects.
 * The two constructors fill second and third differently, so the constructor used decides which
 * argument each call sees in each position.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Consumer;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Runs one of several captured calls, chosen by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Kinds 0 to 9 pick the numbered cases, and 10 and every other value reach the media-item task
     * call in the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always yields kind 0, with second holding the controller record and third the second flag,
     * matching the casts in case 0.
     */
    public DispatchRunnable(ConnectedControllersManager owner, AtomicBoolean first, ConnectedControllersManager.ConnectedControllerRecord second, AtomicBoolean third) {
        this.kind = 0;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ConnectedControllersManager.runForRecord((ConnectedControllersManager) this.owner, (AtomicBoolean) this.first, (ConnectedControllersManager.ConnectedControllerRecord) this.second, (AtomicBoolean) this.third);
                return;
            case 1:
                // The third field is cast to Bundle and the second to String here. With the
                // five-argument constructor, new DispatchRunnable(stub, info, extras, id, 1)
                // therefore runs runWithExtras(stub, info, extras, id).
                MediaLibraryServiceLegacyStub.runWithExtras((MediaLibraryServiceLegacyStub) this.owner, (MediaSession.ControllerInfo) this.first, (Bundle) this.third, (String) this.second);
                return;
            case 2:
                MediaLibraryServiceLegacyStub.runWithResult((MediaLibraryServiceLegacyStub) this.owner, (MediaSession.ControllerInfo) this.first, (MediaBrowserServiceCompat.Result) this.third, (String) this.second);
                return;
            case 3:
                MediaLibrarySessionImpl.runWithFutureAndId((MediaLibrarySessionImpl) this.owner, (ListenableFuture) this.first, (MediaSession.ControllerInfo) this.third, (String) this.second);
                return;
            case 4:
                MediaNotificationManager.runOnController((MediaNotificationManager) this.owner, (MediaController) this.first, (String) this.third, (Bundle) this.second);
                return;
            case 5:
                MediaNotificationManager.runWithControllerFuture((MediaNotificationManager) this.owner, (ListenableFuture) this.first, (MediaNotificationManager.MediaControllerListener) this.third, (MediaSession) this.second);
                return;
            case 6:
                MediaSessionLegacyStub.ControllerLegacyCbForBroadcast.runWithCounter((MediaSessionLegacyStub.ControllerLegacyCbForBroadcast) this.owner, (AtomicInteger) this.first, (List) this.third, (ArrayList) this.second);
                return;
            case 7:
                MediaSessionServiceLegacyStub.runAndSignal((MediaSessionServiceLegacyStub) this.owner, (AtomicReference) this.first, (MediaSession.ControllerInfo) this.third, (ConditionVariable) this.second);
                return;
            case 8:
                MediaSessionStub.runWithFutures((MediaSessionImpl) this.owner, (com.google.common.util.concurrent.r0_2) this.first, (Consumer) this.third, (ListenableFuture) this.second);
                return;
            case 9:
                MediaSessionStub.runForController((MediaSessionStub) this.owner, (MediaSession.ControllerInfo) this.first, (MediaSessionImpl) this.third, (IMediaController) this.second);
                return;
            default:
                // The controller info comes from third and the task from first, and the call takes
                // them in the order owner, info, task, list.
                MediaSessionImpl owner = (MediaSessionImpl) this.owner;
                MediaSessionStub.MediaItemPlayerTask first = (MediaSessionStub.MediaItemPlayerTask) this.first;
                MediaSessionStub.applyMediaItemTask(owner, (MediaSession.ControllerInfo) this.third, first, (List) this.second);
                return;
        }
    }

    /**
     * Stores o3 in third and o4 in second, the reverse of the field order. A kind-0 instance built
     * here would need the flag as o3 and the record as o4.
     */
    public DispatchRunnable(Object o1, Object o2, Object o3, Object o4, int i1) {
        this.kind = i1;
        this.owner = o1;
        this.first = o2;
        this.third = o3;
        this.second = o4;
    }
}
