/*
 * Serves as one callback object for five different interfaces: each entry point casts the two
 * Object fields to the types that callback needs and forwards them, with kind and the call's own
 * arguments, to a static method elsewhere. Which interface method gets called decides what the
 * fields must hold. If the fields were stored for a different entry point, the cast fails with
 * ClassCastException only when the callback fires.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.session.legacy.MediaDescriptionCompat;

import java.util.List;

public final class r0_2 implements MediaControllerImplBase.RemoteSessionTask, MediaControllerStub.ControllerTask, MediaNotification.Provider.Callback, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask {
    /**
     * Passed through unchanged to whichever static target runs; this class never branches on it.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * This argument layout matches the ControllerTask entry point, which later casts firstArg back
     * to a SessionCommand and secondArg to a Bundle.
     */
    public r0_2(int i, SessionCommand sessionCommand, Bundle bundle) {
        this.kind = i;
        this.firstArg = sessionCommand;
        this.secondArg = bundle;
    }

    @Override // androidx.media3.session.MediaNotification.Provider.Callback
    public void onNotificationChanged(MediaNotification mediaNotification) {
        // Requires firstArg to be a MediaNotificationManager and secondArg a MediaSession.
        MediaNotificationManager.d((MediaNotificationManager) this.firstArg, this.kind, (MediaSession) this.secondArg, mediaNotification);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int i) throws RemoteException {
        // Here secondArg must be a List, and firstArg the controller that receives it together
        // with the session binder and the int.
        MediaControllerImplBase.q0((MediaControllerImplBase) this.firstArg, this.kind, (List) this.secondArg, iMediaSession, i);
    }

    /**
     * The two untyped constructors differ only in where the int sits among the arguments; both
     * fill the same three fields.
     */
    public r0_2(Object obj, int i, Object obj2) {
        this.firstArg = obj;
        this.kind = i;
        this.secondArg = obj2;
    }

    public r0_2(Object obj, Object obj2, int i) {
        this.firstArg = obj;
        this.secondArg = obj2;
        this.kind = i;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.j(this.kind, (SessionCommand) this.firstArg, (Bundle) this.secondArg, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.m((Player.PositionInfo) this.firstArg, (Player.PositionInfo) this.secondArg, this.kind, controllerCb, i);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.l((MediaSessionLegacyStub) this.firstArg, (MediaDescriptionCompat) this.secondArg, this.kind, controllerInfo);
    }
}
