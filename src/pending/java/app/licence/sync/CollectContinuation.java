/*
 * Resumes FlagReader.isFlagEnabled: invokeSuspend stores the value it got, marks label, and calls
 * the method again with itself.
 */
package app.licence.sync;

import kotlin.coroutines.jvm.c_2;

public final class CollectContinuation extends c_2 {
    public Object result;
    public int label;
    public final FlagReader owner;

    public CollectContinuation(FlagReader flagReader, c_2 completion) {
        super(completion);
        owner = flagReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so label 1
        // becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return owner.isFlagEnabled(this);
    }
}
