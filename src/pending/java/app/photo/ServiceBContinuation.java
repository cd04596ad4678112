/*
 * Keeps the continuation state of PhotoUploadRepository.pruneExpired: the repository, the latest
 * result and a label.
 */
package app.photo;

import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class ServiceBContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PhotoUploadRepository service;

    public ServiceBContinuation(PhotoUploadRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its lower bits, then calls pruneExpired again with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return service.pruneExpired(null, 0L, 0L, this);
    }
}
