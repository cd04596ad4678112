/*
 * Zero-argument callback that, when enabled, hands the negation of the stored value to a
 * one-argument callback, so invoking it flips a boolean.
 */
package app.playlist.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvertedBoolCallback implements Function0 {
    public final Function1 callback;
    public final boolean enabled, value;

    public InvertedBoolCallback(boolean enabled, Function1 callback, boolean value) {
        this.enabled = enabled;
        this.callback = callback;
        this.value = value;
    }

    public final Object invoke() {
        // When enabled is false the callback is never called, but Unit is still returned.
        if (this.enabled) {
            this.callback.invoke(!this.value);
        }
        return Unit.INSTANCE;
    }
}
