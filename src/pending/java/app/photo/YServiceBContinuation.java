/*
 * Keeps the continuation state of ProfilePhotoSync.runSync: the storage, the latest result and a
 * label.
 */
package app.photo;

import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class YServiceBContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ProfilePhotoSync storage;

    public YServiceBContinuation(ProfilePhotoSync storage, Continuation continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its lower bits, then calls runSync again with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return storage.runSync(null, this);
    }
}
