/*
 * Reads a shared State on each invoke and converts the value by kind. Callers get either the
 * current float or a positivity test without holding the State themselves.
 */
package thumbnail;

import he.Function0;
import w0.State;

public final class FloatStateGetter implements Function0 {
    public final int kind;
    public final State state;

    public FloatStateGetter(State state, int kind) {
        // 0 and other values return the value, 1 and 2 whether it is positive.
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            }
            // A value of exactly 0.0, or NaN, gives false, since both fail the greater-than-zero
            // test.
            case 1: {
                return Boolean.valueOf(((Number) this.state.getValue()).floatValue() > 0.0f);
            }
            case 2: {
                return Boolean.valueOf(((Number) this.state.getValue()).floatValue() > 0.0f);
            }
            default: {
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            }
        }
    }
}
