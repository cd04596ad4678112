/*
 * Suspension state for AppUtils.loadPreferenceEntries: on resume it stores the result, marks the
 * label and calls back in with null and this object.
 */
package app.data.query;

import app.util.AppUtils;

public final class ResultContinuation extends kotlin.coroutines.jvm.AbstractContinuation {
    public Object result;
    public int label;

    public ResultContinuation(app.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as resumed
        this.label |= 0x80000000;
        return AppUtils.loadPreferenceEntries(null, this);
    }
}
