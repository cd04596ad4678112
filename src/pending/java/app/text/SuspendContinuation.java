/*
 * Holds the suspended state of SuspendAction.load. The fields give load a place to keep its
 * progress across a suspension. invokeSuspend stores the resumed result and re-enters load with
 * this same continuation.
 */
package app.text;

import java.util.List;

import kotlin.coroutines.jvm.AbstractContinuation;

public final class SuspendContinuation extends AbstractContinuation {
    public final SuspendAction parent;
    public SuspendAction owner;
    public int label;
    public int index;
    public List list;
    public SuspendProvider provider;
    public Object result;
    public int flags;

    public SuspendContinuation(SuspendAction parent, AbstractContinuation completion) {
        super(completion);
        this.parent = parent;
    }

    @Override
    public Object invokeSuspend(Object result2) {
        this.result = result2;
        // The sign bit marks that the suspending call is being resumed.
        this.flags |= Integer.MIN_VALUE;
        return this.parent.load(this);
    }
}
