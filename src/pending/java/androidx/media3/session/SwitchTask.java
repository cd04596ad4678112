/*
 * Wraps one untyped value so it can serve as a controller task, a remote controller task, a
 * session task, a player Consumer or a controller-player task. Each method switches on kind with
 * its own case numbers and a default branch, so an instance is meant for the method its kind
 * targets, and run(PlayerWrapper, ControllerInfo) ignores kind. A value of the wrong type throws
 * ClassCastException when the method runs.
 */
package androidx.media3.session;

import android.view.Surface;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Rating;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;

/** Task over one captured value; {@code kind} selects which call each method makes. */
public final class SwitchTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask, Consumer, MediaSessionStub.ControllerPlayerTask {
    /**
     * Cases used are 0 in the controller run(), 2 to 4 in the callback run(), 6 and 8 in the
     * session run() and 7 in accept(). Each default covers every other value, so kind 1 gives
     * applyPositionInfo in the controller run() but notifyVideoSize in the callback run().
     */
    public final int kind;
    public final Object value;

    public SwitchTask(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase controller) {
        switch (this.kind) {
            case 0:
                MediaControllerStub.applyConnectionState((ConnectionState) this.value, controller);
                return;
            default:
                MediaControllerStub.applyPositionInfo((SessionPositionInfo) this.value, controller);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controller, int seq) {
        switch (this.kind) {
            case 2:
                // The value is a MediaSessionImpl here and is handed on with the callback and
                // sequence number.
                MediaSessionImpl.runForCallback((MediaSessionImpl) this.value, controller, seq);
                return;
            case 3:
                MediaSessionImpl.PlayerListener.notifyDeviceInfo((DeviceInfo) this.value, controller, seq);
                return;
            case 4:
                MediaSessionImpl.PlayerListener.notifyTracks((Tracks) this.value, controller, seq);
                return;
            default:
                MediaSessionImpl.PlayerListener.notifyVideoSize((VideoSize) this.value, controller, seq);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controller, int sequenceNumber) {
        switch (this.kind) {
            case 6:
                return MediaSessionStub.runWithRating((Rating) this.value, sessionImpl, controller, sequenceNumber);
            case 8:
                // Kind 8 also casts the incoming session to MediaLibrarySessionImpl, so it needs a
                // library session or the cast fails.
                return MediaSessionStub.runWithLibraryParams((MediaLibraryService.LibraryParams) this.value, (MediaLibrarySessionImpl) sessionImpl, controller, sequenceNumber);
            default:
                // The default treats value as a ControllerPlayerTask, an interface this class
                // itself implements through run(PlayerWrapper, ControllerInfo).
                return MediaSessionStub.runControllerPlayerTask((MediaSessionStub.ControllerPlayerTask) this.value, sessionImpl, controller, sequenceNumber);
        }
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object player) {
        switch (this.kind) {
            case 7:
                MediaSessionStub.applySurface((Surface) this.value, (PlayerWrapper) player);
                return;
            default:
                // Here value is the controller and the Consumer argument is the listener.
                MediaController.notifyListener((MediaController) this.value, (MediaController.Listener) player);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public final void run(PlayerWrapper player, MediaSession.ControllerInfo controller) {
        // Casts value to a Consumer and passes it on with the player and controller.
        MediaSessionStub.acceptPlayer((Consumer) this.value, player, controller);
    }
}
