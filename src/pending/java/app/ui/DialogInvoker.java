/*
 * Deferred call that renders one of two composables. caseId 0 draws ComposablesKt.PinEntryScreen
 * with a PinDialogMode and a Function1 callback. caseId 1 draws ChannelComposablesKt.ActionButton
 * with a String label and two Function0 callbacks. modeOrLabel and callback hold different types
 * per form and are cast back in invoke, so each constructor must fill them as its branch expects.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import thumbnail.ChannelComposablesKt;

public final class DialogInvoker
implements Function2 {
    public final int caseId;
    public final Object modeOrLabel;
    public final Function callback;
    public final Function0 action;
    public final int changed;

    public DialogInvoker(PinDialogMode mode, Function1 callback, Function0 action, int changed) {
        this.caseId = 0;
        this.modeOrLabel = mode;
        this.callback = callback;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // caseId 1 has no case label here and lands in default, which handles the label form.
        switch (this.caseId) {
            default: {
                String label = (String)this.modeOrLabel;
                Function0 secondAction = (Function0)this.callback;
                ((Integer)flags).intValue();
                int updatedFlags = w0.v_2.G(this.changed | 1);
                ChannelComposablesKt.ActionButton(label, this.action, secondAction, (Composer)composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Case 0 falls out of the switch to the PIN screen call below.
            case 0: 
        }
        PinDialogMode pinDialogMode = (PinDialogMode)this.modeOrLabel;
        Function1 onPinEntered = (Function1)this.callback;
        ((Integer)flags).getClass();
        int updatedFlags = w0.v_2.G(this.changed | 1);
        ComposablesKt.PinEntryScreen(pinDialogMode, onPinEntered, this.action, (Composer)composer, updatedFlags);
        return Unit.INSTANCE;
    }

    /**
     * ActionButton receives action second and callback third, which matches this constructor's
     * parameter order.
     */
    public DialogInvoker(String label, Function0 action, Function0 callback, int changed) {
        this.caseId = 1;
        this.modeOrLabel = label;
        this.action = action;
        this.callback = callback;
        this.changed = changed;
    }
}
