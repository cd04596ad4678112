/*
 * Resumes LicenceManager.refreshStatus: invokeSuspend stores the value it got in result, marks
 * label, and calls the method again with itself.
 */
package app.licence.sync;

import kotlin.coroutines.jvm.c_2;

public final class LoadContinuation extends c_2 {
    public Object result;
    public int label;
    public final LicenceManager owner;

    public LoadContinuation(LicenceManager licenceManager, c_2 completion) {
        super(completion);
        this.owner = licenceManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshStatus(this);
    }
}
