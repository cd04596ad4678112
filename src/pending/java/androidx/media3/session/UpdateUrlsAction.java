/*
 * Holds three untyped values and a kind, and can act as a Consumer, a remote session task, a
 * listener event, a legacy session task or an AsyncFunction. The remote run(), apply() and
 * accept() each switch on kind with their own case numbers and a default, while invoke() and the
 * legacy run() ignore kind. Each call casts target, key and payload to its own types, so the
 * values must fit the interface the instance is used through.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/** Callback over three captured values; {@code kind} selects which call each method makes. */
public final class UpdateUrlsAction implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaSessionLegacyStub.SessionTask, AsyncFunction {
    /**
     * Tested values are 2 in the remote run(), 7 in apply(), and 0 and 1 in accept(). For example,
     * kind 2 used through accept() falls to the default and calls the controller compat callback.
     */
    public final int kind;
    public final Object target;
    public final Object key;
    public final Object payload;

    public UpdateUrlsAction(int kind, Object target, Object key, Object payload) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.payload = payload;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int seq) throws RemoteException {
        // Any RemoteException from either call passes to whoever runs the task. Kind 2 passes key
        // as a String and payload as a Rating, and any other kind passes key as a SessionCommand
        // with payload as its Bundle.
        switch (this.kind) {
            case 2:
                MediaControllerImplBase.sendRating((MediaControllerImplBase) this.target, (String) this.key, (Rating) this.payload, iSession, seq);
                return;
            default:
                MediaControllerImplBase.sendCustomCommand((MediaControllerImplBase) this.target, (SessionCommand) this.key, (Bundle) this.payload, iSession, seq);
                return;
        }
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        switch (this.kind) {
            case 7:
                return MediaSessionStub.runItemsWithStartPositionTask((MediaSessionImpl) this.target, (MediaSession.ControllerInfo) this.key, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.payload, (MediaSession.MediaItemsWithStartPosition) obj);
            default:
                return MediaSessionStub.runMediaItemTask((MediaSessionImpl) this.target, (MediaSession.ControllerInfo) this.key, (MediaSessionStub.MediaItemPlayerTask) this.payload, (List) obj);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Target and key are both ControllerInfo values and payload an Integer, and all three go
        // with the listener to notifyControllerInfoChange.
        MediaControllerImplLegacy.notifyControllerInfoChange((MediaControllerImplLegacy.ControllerInfo) this.target, (MediaControllerImplLegacy.ControllerInfo) this.key, (Integer) this.payload, (Player.Listener) listener);
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        // The listener is cast to MediaBrowser.Listener for kinds 0 and 1 but to
        // MediaController.Listener in the default branch.
        switch (this.kind) {
            case 0:
                MediaBrowserImplLegacy$2.notifyWithList((MediaBrowserImplLegacy$2) this.target, (String) this.key, (List) this.payload, (MediaBrowser.Listener) listener);
                return;
            case 1:
                MediaBrowserImplLegacy.SubscribeCallback.notifyWithExtras((MediaBrowserImplLegacy.SubscribeCallback) this.target, (String) this.key, (Bundle) this.payload, (MediaBrowser.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.ControllerCompatCallback.notifyWithExtras((MediaControllerImplLegacy.ControllerCompatCallback) this.target, (String) this.key, (Bundle) this.payload, (MediaController.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controller) {
        // Target must be the legacy stub here, while key and payload carry the same SessionCommand
        // and Bundle types as the default remote run().
        MediaSessionLegacyStub.runCommand((MediaSessionLegacyStub) this.target, (SessionCommand) this.key, (Bundle) this.payload, controller);
    }
}
