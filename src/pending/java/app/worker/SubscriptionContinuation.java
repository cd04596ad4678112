/*
 * Carries the resume value and a label for SubscriptionWorker.doWork. invokeSuspend stores the
 * value, sets the label's sign bit and re-enters doWork, passing this object back in.
 */
package app.worker;

import com.evvatra.brariren.data.worker.SubscriptionWorker;

public final class SubscriptionContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final SubscriptionWorker worker;

    public SubscriptionContinuation(SubscriptionWorker subscriptionWorker, sf.c_2 continuation) {
        super(continuation);
        this.worker = subscriptionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
