/*
 * Wraps one stored callback object so it can run either as a task against each connected
 * controller or as a session task that returns a value. For the controller path, kind picks one of
 * four static MediaSessionImpl targets.
 */
package androidx.media3.session;

import android.os.RemoteException;

import qa.c1_2;

public final class u1_2 implements MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    public final int kind;
    public final c1_2 source;

    public u1_2(int i, c1_2 callback) {
        this.kind = i;
        this.source = callback;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        // Kinds 0, 1 and 2 select u, d and a; any other value selects G. The stored object, the
        // controller and the int always pass through untouched.
        int i2 = this.kind;
        if (i2 == 0) {
            MediaSessionImpl.u(this.source, controllerCb, i);
            return;
        }
        if (i2 == 1) {
            MediaSessionImpl.d(this.source, controllerCb, i);
        } else if (i2 != 2) {
            MediaSessionImpl.G(this.source, controllerCb, i);
        } else {
            MediaSessionImpl.a(this.source, controllerCb, i);
        }
    }

    /**
     * Ignores kind and returns whatever MediaSessionStub.Q produces.
     */
    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.Q(this.source, mediaSessionImpl, controllerInfo, i);
    }
}
