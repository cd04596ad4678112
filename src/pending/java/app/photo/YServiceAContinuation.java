/*
 * Keeps the continuation state of ProfilePhotoSync.refreshPhoto: the storage, the latest result,
 * label and state, and the key, name, path and repository fields.
 */
package app.photo;

import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class YServiceAContinuation extends ContinuationImpl {
    public int label;
    public String key;
    public String name;
    public PhotoUploadRepository service;
    public String path;
    public Object result;
    public int state;
    public final ProfilePhotoSync storage;

    public YServiceAContinuation(ProfilePhotoSync storage, Continuation continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes on state, not label, before refreshPhoto is called again with this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return storage.refreshPhoto(0, null, this);
    }
}
