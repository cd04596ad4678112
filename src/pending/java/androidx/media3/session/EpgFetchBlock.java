/*
 * Holds four untyped values and can serve as an AsyncFunction, a legacy session task or a
 * Consumer. It has no kind field, so the interface a caller uses decides which method runs. Each
 * method casts the fields to different types, and the two constructors fill the fields in
 * different orders to fit them.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/** Callback over four captured values; each method casts them to the types its call needs. */
public final class EpgFetchBlock implements Consumer, MediaSessionLegacyStub.SessionTask, AsyncFunction {
    public final Object owner;
    public final Object session;
    public final Object name;
    public final Object params;

    /**
     * The owner is the second argument and the session the first. These types fit only apply(),
     * which casts owner to ControllerInfo and session to MediaLibrarySession.
     */
    public EpgFetchBlock(MediaLibraryService.MediaLibrarySession session, MediaSession.ControllerInfo owner, String name, MediaLibraryService.LibraryParams params) {
        this.owner = owner;
        this.session = session;
        this.name = name;
        this.params = params;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object result) {
        return MediaLibraryService.MediaLibrarySession.Callback.continueWithResult((MediaSession.ControllerInfo) this.owner, (MediaLibraryService.MediaLibrarySession) this.session, (String) this.name, (MediaLibraryService.LibraryParams) this.params, (LibraryResult) result);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controller) {
        // Casts name to SessionCommand, session to Bundle and params to ResultReceiver. The
        // instance must therefore come from the four-Object constructor, with the stub as o, the
        // command as o1, the bundle as o2 and the receiver as o3.
        MediaSessionLegacyStub.runCommandWithReceiver((MediaSessionLegacyStub) this.owner, (SessionCommand) this.name, (Bundle) this.session, (ResultReceiver) this.params, controller);
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object browser) {
        MediaBrowserImplLegacy.SubscribeCallback.notifyWithParams((MediaBrowserImplLegacy.SubscribeCallback) this.owner, (String) this.name, (List) this.session, (MediaLibraryService.LibraryParams) this.params, (MediaBrowser.Listener) browser);
    }

    /**
     * Stores o1 in name and o2 in session, the layout that run() and accept() read.
     */
    public EpgFetchBlock(Object o, Object o1, Object o2, Object o3) {
        this.owner = o;
        this.name = o1;
        this.session = o2;
        this.params = o3;
    }
}
