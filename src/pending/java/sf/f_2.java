/*
 * Boxing helpers for boolean, float and int, plus a shared EmptyState built from three nulls and
 * an assignable static field.
 */
package sf;

import state.EmptyState;

public abstract class f_2 {
    public static final EmptyState a = new EmptyState(null, null, null);
    public static EmptyState b;

    public static final Boolean a(boolean value) {
        return value;  // Java: auto-box to Boolean
    }

    public static final Float b(float value) {
        return new Float(value);
    }

    public static final Integer c(int value) {
        return new Integer(value);
    }
}
