/*
 * Binds one list into a session task that the stub runs later with its session, controller and
 * sequence number. Kind 0 picks runWithList and any other value picks applyList, and run() returns
 * that call's result.
 */
package androidx.media3.session;

import collect.ItemList;

import java.util.List;

/** Session task over one list; {@code kind} selects the call. */
public final class ListSessionTask implements MediaSessionStub.SessionTask {
    public final int kind;
    public final List list;

    /**
     * Takes an ItemList but stores it in a List field, which compiles only because ItemList is
     * assignable to List.
     */
    public ListSessionTask(int kind, ItemList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controller, int sequenceNumber) {
        switch (this.kind) {
            case 0:
                return MediaSessionStub.runWithList(this.list, sessionImpl, controller, sequenceNumber);
            default:
                return MediaSessionStub.applyList(this.list, sessionImpl, controller, sequenceNumber);
        }
    }
}
