/*
 * Deferred call that draws ComposablesKt.RatingBadge on the given composer, using a stored float
 * value and modifier. It forwards the changed mask through w0.v_2.G with bit 0 set.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderCallbackInvoker
implements Function2 {
    public final float value;
    public final Modifier modifier;
    public final int changed;

    public SliderCallbackInvoker(float value, Modifier modifier, int changed) {
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer)flags).getClass();
        // flags is cast only to require an Integer; its value is not used.
        int updatedFlags = w0.v_2.G(this.changed | 1);
        ComposablesKt.RatingBadge(this.value, this.modifier, (Composer)composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
