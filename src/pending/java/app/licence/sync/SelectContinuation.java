/*
 * Resumes LicenceManager.sendSyncRequest with null, false and itself after storing the value it
 * got and marking label. The state and flag fields are not touched in this class.
 */
package app.licence.sync;

import kotlin.coroutines.jvm.c_2;

public final class SelectContinuation extends c_2 {
    public LicenceManager state;
    public boolean flag;
    public Object result;
    public int label;
    public final LicenceManager owner;

    public SelectContinuation(LicenceManager licenceManager, c_2 completion) {
        super(completion);
        this.owner = licenceManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendSyncRequest(null, false, this);
    }
}
