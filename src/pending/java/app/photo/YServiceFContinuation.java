/*
 * Keeps the continuation state of ProfilePhotoSync.verifyPhotoHash: the storage, the latest
 * result, label and state.
 */
package app.photo;

import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class YServiceFContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int state;
    public final ProfilePhotoSync storage;

    public YServiceFContinuation(ProfilePhotoSync storage, Continuation continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes on state, not label, before verifyPhotoHash is called again with this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return storage.verifyPhotoHash(0, null, this);
    }
}
