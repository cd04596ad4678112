/*
 * Suspension state for emit on the Room-typed object it holds. invokeSuspend stores the resumed
 * value and calls emit again.
 */
package app.epg3;

import androidx.room.l_2;

// Continuation
public final class DatabaseEmitContinuation extends sf.c_2 {
    public Object result;
    public int label;

    public final l_2 database;

    public DatabaseEmitContinuation(l_2 databaseVar, qf.c_2 continuation) {
        super(continuation);
        this.database = databaseVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.database.emit(null, this);
    }
}
