/*
 * Modifier factory that attaches a focus listener and a draw block to the incoming modifier and
 * returns the result. Both share one MutableState holding a Boolean that starts FALSE. The
 * listener is created only once. The draw block is rebuilt when the checks on amount or 1.05f
 * return true.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class FocusScaleModifier
implements Function3 {
    /**
     * Captured by the draw block; 1.05f is checked as a key but is not passed to StreamHolder.
     */
    public final float amount;

    public FocusScaleModifier(float amount) {
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composer, Object flags) {
        Modifier modifier = (Modifier)modifierArg;
        ((Integer)flags).getClass();
        modifier.getClass();
        w0.o_2 composerImpl = (w0.o_2)composer;
        // composerImpl.Y here and composerImpl.p(false) at the end enclose every slot read below;
        // add or remove them only together.
        composerImpl.Y(1853549593);
        // remembered focus flag, starts unfocused
        Object focusedSlot = composerImpl.M();
        w0.t0_2 empty = w0.k_2.a;
        if (focusedSlot == empty) {
            focusedSlot = w0.v_2.x(Boolean.FALSE);
            composerImpl.j0(focusedSlot);
        }
        MutableState focused = (MutableState)focusedSlot;
        Object focusListener = composerImpl.M();
        if (focusListener == empty) {
            // Built only on the first pass, with no key, and given the same focused state that the
            // draw block reads.
            focusListener = new PersistentHashMapIterator(focused, 2);
            composerImpl.j0(focusListener);
        }
        Modifier focusModifier = androidx.compose.ui.focus.a_2.e(modifier, (Function1)focusListener);
        float amount = this.amount;
        boolean changed = composerImpl.d(amount) | composerImpl.d(1.05f);
        Object drawBlock = composerImpl.M();
        if (changed || drawBlock == empty) {
            drawBlock = new StreamHolder(focused, amount);
            composerImpl.j0(drawBlock);
        }
        Modifier result = androidx.compose.ui.draw.a_2.c(focusModifier, (Function1)drawBlock);
        composerImpl.p(false);
        return result;
    }
}
