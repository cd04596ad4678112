/*
 * Read-only view of a SuspendAction that reads the action's current flag and its value state's
 * value on every call, caching nothing.
 */
package app.text;

import app.slots.BooleanState;

final public class DelegatingState implements ReadableState, BooleanState {
    public final SuspendAction source;

    public DelegatingState(SuspendAction source) {
        this.source = source;
    }

    @Override
    public boolean getFlag() {
        return this.source.flag;
    }

    @Override
    public Object getValue() {
        Object value = this.source.valueState.getValue();
        return value;
    }

}
