/*
 * Defers one of three static calls until this Runnable runs, carrying a receiver, three object
 * arguments and a boolean. The kind field picks the target: a notification manager update, a
 * session callback that delivers media items with a start position, or a service stub connection.
 * The four object slots are reinterpreted for each branch.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.session.legacy.MediaSessionManager;

public final class s1_2 implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object items;
    public final Object controller;
    public final Object commands;
    public final boolean flag;

    /**
     * This typed constructor always sets kind 1, so the stored values line up with the
     * MediaSessionImpl$1 branch of run.
     */
    public s1_2(MediaSessionImpl$1 mediaSessionImpl$1, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition, boolean z, MediaSession.ControllerInfo controllerInfo, Player.Commands commands) {
        this.kind = 1;
        this.receiver = mediaSessionImpl$1;
        this.items = mediaItemsWithStartPosition;
        this.flag = z;
        this.controller = controllerInfo;
        this.commands = commands;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 or 1 routes to the service stub branch. A value stored for one
        // kind fails its casts under another.
        int i = this.kind;
        if (i == 0) {
            MediaNotificationManager.f((MediaNotificationManager) this.receiver, (MediaSession) this.items, (qa.c1_2) this.controller, (r0_2) this.commands, this.flag);
            return;
        }
        if (i == 1) {
            MediaSessionImpl$1.a((MediaSessionImpl$1) this.receiver, (MediaSession.MediaItemsWithStartPosition) this.items, this.flag, (MediaSession.ControllerInfo) this.controller, (Player.Commands) this.commands);
            return;
        }
        MediaSessionService.MediaSessionServiceStub.b((MediaSessionService.MediaSessionServiceStub) this.receiver, (IMediaController) this.items, (MediaSessionManager.RemoteUserInfo) this.controller, (ConnectionRequest) this.commands, this.flag);
    }

    /**
     * The generic constructor stores every value as given, so the caller must match the slot types
     * to the chosen kind.
     */
    public s1_2(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z) {
        this.kind = i;
        this.receiver = obj;
        this.items = obj2;
        this.controller = obj3;
        this.commands = obj4;
        this.flag = z;
    }
}
