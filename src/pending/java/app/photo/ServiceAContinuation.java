/*
 * Keeps the continuation state of PhotoUploadRepository.clearStaleEntry: the repository, the
 * latest result and a label.
 */
package app.photo;

import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class ServiceAContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PhotoUploadRepository service;

    public ServiceAContinuation(PhotoUploadRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its lower bits, then calls clearStaleEntry again
        // with this continuation.
        this.label |= Integer.MIN_VALUE;
        return service.clearStaleEntry(null, null, this);
    }
}
