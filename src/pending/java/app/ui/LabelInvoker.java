/*
 * Deferred call that renders ComposablesKt.PinKey on the composer it is given, using a stored
 * label, click callback and focus requester. The changed mask is forwarded through w0.v_2.G with
 * bit 0 set, and defaults is forwarded unchanged.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelInvoker
implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final n1.r_2 focusRequester;
    public final int changed;
    public final int defaults;

    public LabelInvoker(String label, Function0 onClick, n1.r_2 focusRequester, int changed, int defaults) {
        this.label = label;
        this.onClick = onClick;
        this.focusRequester = focusRequester;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer)flags).getClass();
        // The flags value is not used, so the stored mask alone decides what PinKey receives.
        int updatedFlags = w0.v_2.G(this.changed | 1);
        ComposablesKt.PinKey(this.label, this.onClick, this.focusRequester, (Composer)composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
