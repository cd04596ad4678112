package app.playlist.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Toggle handler. When enabled, the callback gets the opposite of the captured value. When
 * disabled, nothing happens.
 */
public final class InvertedBoolCallback implements Function0 {
    public final Function1 callback;
    public final boolean enabled, value;

    public InvertedBoolCallback(boolean z, Function1 function1, boolean z2) {
        this.enabled = z;
        this.callback = function1;
        this.value = z2;
    }

    public final Object invoke() {
        if (this.enabled) {
            this.callback.invoke(!this.value);
        }
        return Unit.INSTANCE;
    }
}
