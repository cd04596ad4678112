/*
 * Defers a call on a library session until this Runnable runs, keeping the session, a future and
 * the requesting controller as fields. The mode fixed at construction picks which of two static
 * session methods receives all three values.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.l0_2;

public final class p1_2 implements Runnable {
    public final int mode;
    public final MediaLibrarySessionImpl impl;
    public final l0_2 future;
    public final MediaSession.ControllerInfo controllerInfo;

    public p1_2(MediaLibrarySessionImpl impl, l0_2 future, MediaSession.ControllerInfo controllerInfo, int mode) {
        this.mode = mode;
        this.impl = impl;
        this.future = future;
        this.controllerInfo = controllerInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 selects Q; any other value, not only 1, falls through to M.
        switch (this.mode) {
            case 0:
                MediaLibrarySessionImpl.Q(this.impl, this.future, this.controllerInfo);
                return;
            default:
                MediaLibrarySessionImpl.M(this.impl, this.future, this.controllerInfo);
                return;
        }
    }
}
