/*
 * Pairs an int with one untyped value as either a controller task or a remote controller task, so
 * a stub can run it later against the controller or callback it supplies. The first run() tests
 * kinds 0 to 2 and the second tests 4 and 5, each with a default branch, and the value is cast to
 * the type the chosen call needs.
 */
package androidx.media3.session;

import android.app.PendingIntent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

import collect.ItemList;

import java.util.List;

/** Task over an int and one captured value; {@code kind} selects which call each method makes. */
public final class ParamTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final int kind;
    public final int id;
    public final Object value;

    /**
     * Both constructors set the same three fields and differ only in whether id or value comes
     * first.
     */
    public ParamTask(int id, Object value, int kind) {
        this.kind = kind;
        this.id = id;
        this.value = value;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase controller) {
        // Kind 0 casts value to List, 1 to ItemList and 2 to SessionError. Any other kind,
        // including 4 or 5, casts it to PendingIntent.
        switch (this.kind) {
            case 0:
                MediaControllerStub.applyList(this.id, (List) this.value, controller);
                return;
            case 1:
                MediaControllerStub.applyItemList(this.id, (ItemList) this.value, controller);
                return;
            case 2:
                MediaControllerStub.applySessionError(this.id, (SessionError) this.value, controller);
                return;
            default:
                MediaControllerStub.applyPendingIntent(this.id, (PendingIntent) this.value, controller);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controller, int seq) {
        switch (this.kind) {
            case 4:
                MediaSessionImpl.PlayerListener.notifyPlayerValue(this.id, (PlayerWrapper) this.value, controller, seq);
                return;
            case 5:
                // The timeline and media-item calls take the value before id, while the player
                // call in kind 4 takes id first.
                MediaSessionImpl.PlayerListener.notifyTimeline((Timeline) this.value, this.id, controller, seq);
                return;
            default:
                MediaSessionImpl.PlayerListener.notifyMediaItem((MediaItem) this.value, this.id, controller, seq);
                return;
        }
    }

    public ParamTask(Object value, int id, int kind) {
        this.kind = kind;
        this.value = value;
        this.id = id;
    }
}
