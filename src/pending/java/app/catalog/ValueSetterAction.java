/*
 * Stores a fixed string into a state holder, as a one-argument callback, when the event's a()
 * check returns true.
 */
package app.catalog;

import n1.x;
import n1.y_2;

import sd.b0_2;

import w0.z0_2;

public final class ValueSetterAction implements he.l_2 {
    public final int variant;
    public final String value;
    public final z0_2 state;

    public ValueSetterAction(String value, z0_2 state, int variant) {
        this.variant = variant;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an x that is also a y_2, or a cast throws ClassCastException. When
        // a() is false the state is left unchanged, and b0_2.a is still returned.
        x event = (x) obj;
        // Both variants store the value once the event reports true.
        switch (this.variant) {
            case 0:
                {
                    if (((y_2) event).a()) {
                        this.state.setValue(this.value);
                    }
                    return b0_2.a;
                }
            default:
                {
                    if (((y_2) event).a()) {
                        this.state.setValue(this.value);
                    }
                    return b0_2.a;
                }
        }
    }
}
