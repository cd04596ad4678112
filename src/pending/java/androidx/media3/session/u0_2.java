/*
 * Acts as one stateless handler shared across eight interfaces: its only state is an int kind
 * fixed at construction. The interface method that is called decides the family of work (player
 * commands, bundle conversion, notification ids, listener events, controller and session tasks).
 * Within that family, kind selects the exact call. Several entry points ignore kind completely, so
 * any instance behaves the same for them.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

import pa.b_2;

public final class u0_2 implements ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.MediaItemsWithStartPositionPlayerTask, Consumer, MediaSessionStub.MediaItemPlayerTask, b_2, DefaultMediaNotificationProvider.NotificationIdProvider {
    /**
     * This is the only selector. Its meaning depends on which interface method is invoked.
     */
    public final int kind;

    public u0_2(int i) {
        this.kind = i;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // Any kind not listed here, such as 13, 15, 19 or 0, falls into clearMediaItems.
        PlayerWrapper playerWrapper = (PlayerWrapper) obj;
        switch (this.kind) {
            case 5:
                playerWrapper.pause();
                return;
            case 6:
                playerWrapper.seekToNextMediaItem();
                return;
            case 7:
                MediaSessionStub.J(playerWrapper);
                return;
            case 8:
                playerWrapper.seekBack();
                return;
            case 9:
                playerWrapper.seekToPrevious();
                return;
            case 10:
                playerWrapper.seekToPreviousMediaItem();
                return;
            case 11:
                playerWrapper.seekForward();
                return;
            case 12:
                playerWrapper.seekToNext();
                return;
            case 14:
                MediaSessionStub.R(playerWrapper);
                return;
            case 16:
                playerWrapper.stop();
                return;
            case 17:
                playerWrapper.prepare();
                return;
            case 18:
                MediaSessionStub.f0(playerWrapper);
                return;
            default:
                playerWrapper.clearMediaItems();
                return;
        }
    }

    @Override // pa.b_2
    public Object apply(Object obj) {
        // Kind 20 bundles a CommandButton, 23 bundles a MediaItem with toBundle, and 24 rebuilds a
        // MediaItem from a Bundle. Every other kind bundles a MediaItem with
        // toBundleIncludeLocalConfiguration, which also keeps its local playback configuration.
        switch (this.kind) {
            case 20:
                return ((CommandButton) obj).toBundle();
            case 23:
                return ((MediaItem) obj).toBundle();
            case 24:
                return MediaItem.fromBundle((Bundle) obj);
            default:
                return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
        }
    }

    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public int getNotificationId(MediaSession mediaSession) {
        // Kind 21 takes the id from DefaultMediaNotificationProvider.a; any other kind uses the
        // Builder's b.
        switch (this.kind) {
            case 21:
                return DefaultMediaNotificationProvider.a(mediaSession);
            default:
                return DefaultMediaNotificationProvider.Builder.b(mediaSession);
        }
    }

    /**
     * Ignores kind: every instance forwards each listener it is given to
     * MediaControllerImplBase.B.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        MediaControllerImplBase.B((Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        // Kind 1 signals a first rendered frame directly on the controller; all other kinds go to
        // MediaControllerStub.q.
        switch (this.kind) {
            case 1:
                mediaControllerImplBase.onRenderedFirstFrame();
                return;
            default:
                MediaControllerStub.q(mediaControllerImplBase);
                return;
        }
    }

    /**
     * Ignores kind and forwards the first-frame event to the remote controller callback with the
     * int it received.
     */
    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        controllerCb.onRenderedFirstFrame(i);
    }

    /**
     * Ignores kind; hands the player the items along with their start index and position through
     * MediaUtils.
     */
    @Override // androidx.media3.session.MediaSessionStub.MediaItemsWithStartPositionPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        // Kind 13 goes to MediaSessionStub.C and every other kind to p0. Both receive the player,
        // the controller and the list unchanged.
        switch (this.kind) {
            case 13:
                MediaSessionStub.C(playerWrapper, controllerInfo, list);
                return;
            default:
                MediaSessionStub.p0(playerWrapper, controllerInfo, list);
                return;
        }
    }
}
