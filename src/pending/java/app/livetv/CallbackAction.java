/*
 * Wraps a one-argument callback and a string into a no-argument action whose body is chosen by the
 * variant number. Variants 0 to 5 hand the stored string to the callback unchanged. Variant 6
 * hands over a string derived through te.s_2.I0, and only when the stored string is non-empty.
 * Every other variant appends a single space before calling back, and each branch returns Unit.
 */
package app.livetv;

import he.Function0;
import he.Function1;
import sd.Unit;

public final class CallbackAction implements Function0 {
    // Selects which of the merged action bodies runs.
    public final int variant;
    public final Function1 callback;
    public final String value;

    /**
     * This two-argument form always selects variant 6, so such actions take the guarded branch
     * below.
     */
    public CallbackAction(String str, Function1 function1) {
        this.variant = 6;
        this.value = str;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 6:
                String str = this.value;
                // An empty string skips the callback entirely, and the action still returns Unit.
                if (str.length() > 0) {
                    String substring = te.s_2.I0(1, str);
                    this.callback.invoke(substring);
                }
                return Unit.INSTANCE;
            // For example, a stored value of "ab" reaches the callback as "ab ".
            default:
                Function1 onCharSelect = this.callback;
                onCharSelect.invoke(this.value + " ");
                return Unit.INSTANCE;
        }
    }

    /**
     * In this general form the caller picks the variant, so any number outside 0 to 6 falls to the
     * space-appending branch.
     */
    public CallbackAction(Function1 function1, String str, int i) {
        this.variant = i;
        this.callback = function1;
        this.value = str;
    }
}
