/*
 * Carries the resume value and a label for BackupWorker.doWork; invokeSuspend records the value,
 * sets the label's sign bit and re-enters doWork with this same object.
 */
package app.worker;

import com.evvatra.brariren.data.worker.BackupWorker;

public final class BackupContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final BackupWorker worker;

    public BackupContinuation(BackupWorker worker, sf.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
