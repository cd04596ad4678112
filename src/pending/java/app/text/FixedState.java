/*
 * Read-only state whose value and flag are set once at construction and returned unchanged on
 * every read.
 */
package app.text;

final public class FixedState implements ReadableState {
    public final Object value;
    public final boolean flag;

    public FixedState(Object value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public boolean getFlag() {
        return this.flag;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

}
