/*
 * Extends BooleanState with a setter so its held value can be replaced.
 */
package app.slots;

public interface MutableState extends BooleanState {
    public void setValue(Object value);
}
