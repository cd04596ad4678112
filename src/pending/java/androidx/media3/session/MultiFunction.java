/*
 * Wraps a single int so one object can act as a Mapper from Bundle, a listener event, a remote
 * controller task, a player Consumer or a notification id provider. Each method reads kind on its
 * own scale, so an instance is meant for the one method its kind addresses. invoke() and
 * getNotificationId() ignore kind and always pass id on.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import functional.Mapper;

/** Callback over one captured int; {@code kind} selects which call each method makes. */
public final class MultiFunction implements Mapper, ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer, DefaultMediaNotificationProvider.NotificationIdProvider {
    /**
     * run() tests for 6, apply() for 0, 1, 2 and 4, and accept() for 8, 9 and 10. Any other value
     * takes each method's default branch, so kind 3 or 5 in apply() goes to
     * MediaControllerStub.parseFromBundle.
     */
    public final int kind;
    public final int id;

    public MultiFunction(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controller, int seq) {
        switch (this.kind) {
            case 6:
                MediaSessionImpl.PlayerListener.notifyIntValue(this.id, controller, seq);
                return;
            default:
                MediaSessionImpl.PlayerListener.sendIntValue(this.id, controller, seq);
                return;
        }
    }

    @Override // functional.Mapper
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ConnectionState.readFromBundle(this.id, (Bundle) obj);
            case 1:
                return ConnectionState.parseFromBundle(this.id, (Bundle) obj);
            case 2:
                return ConnectionState.loadFromBundle(this.id, (Bundle) obj);
            case 4:
                return MediaControllerStub.readFromBundle(this.id, (Bundle) obj);
            default:
                return MediaControllerStub.parseFromBundle(this.id, (Bundle) obj);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        MediaControllerImplBase.invokeListener(this.id, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public final int getNotificationId(MediaSession session) {
        return DefaultMediaNotificationProvider.Builder.notificationIdFor(this.id, session);
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object player) {
        switch (this.kind) {
            case 8:
                MediaSessionStub.applyValueToPlayer(this.id, (PlayerWrapper) player);
                return;
            case 9:
                MediaSessionStub.passValueToPlayer(this.id, (PlayerWrapper) player);
                return;
            case 10:
                MediaSessionStub.setValueOnPlayer(this.id, (PlayerWrapper) player);
                return;
            default:
                MediaSessionStub.forwardValueToPlayer(this.id, (PlayerWrapper) player);
                return;
        }
    }
}
