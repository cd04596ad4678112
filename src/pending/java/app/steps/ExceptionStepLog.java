/*
 * Builds the "$exception_steps" entry of an outgoing map from a list of steps guarded by a lock.
 * The constructor null-checks its two arguments without keeping them.
 */
package app.steps;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.analytics.queue.ScopeBuilder;
import app.analytics.queue.ScopeOwner;

public final class ExceptionStepLog {
    public final Object lock;
    public final nf.k steps;

    static {
        // Runs once at class initialisation; the instance is not kept.
        new ExceptionStepLogCompanion();
    }

    public ExceptionStepLog(ScopeOwner scopeOwner, ScopeBuilder scopeBuilder) {
        scopeOwner.getClass();
        scopeBuilder.getClass();
        this.lock = new Object();
        this.steps = new nf.k();
    }

    public final void addExceptionSteps(LinkedHashMap outMap) {
        // An entry already under this key is left untouched, and the lock is not taken.
        if (!outMap.containsKey("$exception_steps")) {
            ArrayList result;
            // The list is read under the lock so it cannot change during iteration.
            synchronized (this.lock) {
                AbstractList abstractList = this.steps;
                int capacity = nf.o_2.o_2X(abstractList);
                ArrayList arrayList = new ArrayList(capacity);
                Iterator it = abstractList.iterator();
                // A stored step always fails: null throws, anything else cannot be cast
                while (it.hasNext()) {
                    if (it.next() == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
                result = arrayList;
            }
            // The key is only added when the copied list has elements, so the map never gets an
            // empty list.
            if (!result.isEmpty()) {
                outMap.put("$exception_steps", result);
            }
        }
    }
}
