/*
 * Carries the resume value, a label and a Programme slot for ProgrammeReminder.remind.
 * invokeSuspend records the value, sets the label's sign bit and calls remind again with this
 * object; the programme field is never touched here.
 */
package app.worker;

import com.evvatra.brariren.data.database.model.Programme;
import com.evvatra.brariren.data.worker.ProgrammeReminder;

public final class ProgrammeReminderContinuation extends sf.c_2 {
    public Programme programme;
    public Object result;
    public int label;
    public final ProgrammeReminder reminder;

    public ProgrammeReminderContinuation(ProgrammeReminder reminder, sf.c_2 continuation) {
        super(continuation);
        this.reminder = reminder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.reminder.remind(this);
    }
}
