/*
 * Supplies two shared Function1 instances that accept a Throwable and return Unit without acting
 * on it; the id picks a branch, and both branches behave identically.
 */
package app.bear;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Ignores the Throwable it is given. */
public final class ErrorHandler implements Function1 {
    public static final ErrorHandler DISCARD_FIRST = new ErrorHandler(0);
    public static final ErrorHandler DISCARD_SECOND = new ErrorHandler(1);
    public final int id;

    public ErrorHandler(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.id) {
            case 0:
                // The cast makes a non-Throwable argument fail with ClassCastException rather than
                // being ignored.
                Throwable th = (Throwable) p0;
                return Unit.INSTANCE;
            default:
                Throwable th2 = (Throwable) p0;
                return Unit.INSTANCE;
        }
    }
}
