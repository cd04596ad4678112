/*
 * Callback that writes the captured string into a y0_2 state when its argument, cast to n1.y_2,
 * returns true from a(). Both kinds behave the same, and when a() is false the state is left
 * unchanged.
 */
package app.home;

import ag.k;

import mf.d0_2;

import app.slots.y0_2;

// Stores the given value in the state whenever the received state reports true.
public final class SetValueOnCondition implements k {
    public final int kind;
    public final String value;
    public final y0_2 state;

    public SetValueOnCondition(String str, y0_2 remember, int tag) {
        kind = tag;
        value = str;
        state = remember;
    }

    @Override
    public final Object invoke(Object o) {
        int i = kind;
        // A null argument throws from getClass, and an argument that is not an n1.y_2 throws
        // ClassCastException at the cast.
        n1.x source = (n1.x) o;
        switch (i) {
            case 0: {
                source.getClass();
                n1.y_2 condition = (n1.y_2) source;
                if (condition.a()) {
                    state.setValue(value);
                }
                return d0_2.a;
            }
            default: {
                source.getClass();
                n1.y_2 condition2 = (n1.y_2) source;
                if (condition2.a()) {
                    state.setValue(value);
                }
                return d0_2.a;
            }
        }
    }
}
