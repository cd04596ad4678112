/*
 * Stores a fixed OptionItem into a MutableState on each invoke. Both switch branches write the
 * same value, so kind has no effect.
 */
package app.home3;

import app.options.OptionItem;
import he.Function0;
import sd.Unit;
import w0.MutableState;

public final class SetValueAction implements Function0 {
    public final int kind;
    public final OptionItem value;

    public final MutableState target;

    /**
     * value is kept by reference, so every call writes the very same OptionItem object, or null if
     * null was passed.
     */
    public SetValueAction(OptionItem value, MutableState mutableState, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = mutableState;
    }

    @Override // he.Function0
	public final Object invoke() {
        switch (this.kind) {
            case 0:
                OptionItem value = this.value;
                this.target.setValue(value);
                break;
            default:
                OptionItem value2 = this.value;
                this.target.setValue(value2);
                break;
        }
        return Unit.INSTANCE;
    }
}
