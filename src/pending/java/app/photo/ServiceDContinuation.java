/*
 * Keeps the continuation state of PhotoUploadRepository.validateAndUpload: the repository, the
 * latest result, a label, a key and a byte array.
 */
package app.photo;

import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class ServiceDContinuation extends ContinuationImpl {
    public byte[] data;
    public String key;
    public int label;
    public Object result;
    public final PhotoUploadRepository service;

    public ServiceDContinuation(PhotoUploadRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its lower bits, then calls validateAndUpload again
        // with this continuation.
        this.label |= Integer.MIN_VALUE;
        return service.validateAndUpload(null, null, this);
    }
}
