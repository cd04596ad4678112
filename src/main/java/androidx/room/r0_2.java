/*
 * Holds an immutable boolean flag and message string; both constructors set the same two fields,
 * only with their arguments swapped.
 */
package androidx.room;

public final class r0_2 {
    public final String b;
    public final boolean a;

    public r0_2(String message, boolean valid) {
        this.b = message;
        this.a = valid;
    }

    public r0_2(boolean valid, String message) {
        this.a = valid;
        this.b = message;
    }
}
