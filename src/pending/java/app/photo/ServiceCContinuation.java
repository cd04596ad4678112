/*
 * Keeps the continuation state of PhotoUploadRepository.hashAndUpload: the repository, the latest
 * result, a label and a key string.
 */
package app.photo;

import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class ServiceCContinuation extends ContinuationImpl {
    public String key;
    public int label;
    public Object result;
    public final PhotoUploadRepository service;

    public ServiceCContinuation(PhotoUploadRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its lower bits, then calls hashAndUpload again with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return service.hashAndUpload(null, this);
    }
}
