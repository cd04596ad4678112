/*
 * Carries the resume value, a label and an int count for TrialReminderWorker.doWork. invokeSuspend
 * stores the value, sets the label's sign bit and re-enters doWork with this object; count is not
 * touched here.
 */
package app.worker;

import com.evvatra.brariren.data.worker.TrialReminderWorker;

public final class TrialReminderContinuation extends sf.c_2 {
    public int count;
    public Object result;
    public int label;
    public final TrialReminderWorker worker;

    public TrialReminderContinuation(TrialReminderWorker trialReminderWorker, sf.c_2 continuation) {
        super(continuation);
        this.worker = trialReminderWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
