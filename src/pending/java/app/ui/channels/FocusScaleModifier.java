/*
 * Composed modifier factory that keeps a remembered Boolean flag, starting false, within one
 * group. It remembers a StateSetterCallback tied to that flag and hands it to the focus modifier
 * from androidx.compose.ui.focus. It then draws with a remembered BorderDrawer built from the same
 * flag and scale. The drawer reads the flag that the callback writes, so the outline follows the
 * flag without rebuilding the modifier chain.
 */
package app.ui.channels;

public final class FocusScaleModifier implements ag.o_2 {
    public final float scale;

    public FocusScaleModifier(float f) {
        this.scale = f;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object target, java.lang.Object composer, java.lang.Object changedFlags) {
        i1.r_2 focusProbe = (i1.r_2) target;
        w0.l_2 composer1 = (w0.l_2) composer;
        ((java.lang.Number) changedFlags).intValue();
        focusProbe.getClass();
        w0.o_2 impl = (w0.o_2) composer1;
        impl.Y(1853549593);
        java.lang.Object rememberedValue = impl.M();
        w0.s0_2 composerStateKey = w0.k.a;
        // Remembered slots are read in the same order on every composition. A slot equal to w0.k.a
        // is empty, so the flag and setter are created once and reused after that.
        if (rememberedValue == composerStateKey) {
            rememberedValue = w0.b_2.y(Boolean.FALSE);
            impl.j0(rememberedValue);
        }
        w0.y0_2 isFocused = (w0.y0_2) rememberedValue;
        java.lang.Object rememberedValue2 = impl.M();
        if (rememberedValue2 == composerStateKey) {
            rememberedValue2 = new app.home.StateSetterCallback(isFocused, 5);
            impl.j0(rememberedValue2);
        }
        i1.r_2 focusProbe2 = androidx.compose.ui.focus.a_2.d(focusProbe, (ag.k) rememberedValue2);
        float f = this.scale;
        // Only the drawer depends on scale, so it alone is rebuilt when this check reports a
        // change. The flag and setter keep their identity.
        boolean changed = impl.d(f) | impl.d(1.05f);
        java.lang.Object rememberedValue3 = impl.M();
        if (changed || rememberedValue3 == composerStateKey) {
            rememberedValue3 = new BorderDrawer(isFocused, f);
            impl.j0(rememberedValue3);
        }
        i1.r_2 focusProbe3 = androidx.compose.ui.draw.a_2.c(focusProbe2, (ag.k) rememberedValue3);
        impl.p(false);
        return focusProbe3;
    }
}
