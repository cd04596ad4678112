/*
 * Keeps the continuation state of ProfilePhotoSync.importPhoto: the storage, the latest result,
 * label and state, and a PhotoUploadTicket.
 */
package app.photo;

import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class YServiceEContinuation extends ContinuationImpl {
    public PhotoUploadTicket photo;
    public int label;
    public Object result;
    public int state;
    public final ProfilePhotoSync storage;

    public YServiceEContinuation(ProfilePhotoSync storage, Continuation continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes on state, not label, before importPhoto is called again with this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return storage.importPhoto(null, 0, this);
    }
}
