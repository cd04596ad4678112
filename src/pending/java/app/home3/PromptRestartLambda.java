/*
 * Keeps the arguments of one of two composable calls and repeats that call when invoked with a
 * composer. The first constructor sets variant 0, which calls UpdateDialogs.UpdateDialog; the
 * second sets variant 1, which calls t0.l0_2.b. The shared fields first, second and third hold
 * different types depending on the variant.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition restart lambdas for two composables, selected by {@link #variant}.
 */
public final class PromptRestartLambda implements Function2 {
    public final int variant;
    public final int flags;
    /**
     * Variant 0 stores a String in first and Function0 values in second and third; variant 1
     * stores content, colors and padding.
     */
    public final Object first;
    public final Function0 action;
    public final Object second;
    public final boolean enabled;
    public final Object third;
    public final i1.r_2 modifier;

    public PromptRestartLambda(int flags, String text, Function0 action, Function0 secondAction, boolean enabled, Function0 thirdAction, i1.r_2 modifier, int unusedChanged) {
        variant = 0;
        this.flags = flags;
        this.first = text;
        this.action = action;
        this.second = secondAction;
        this.enabled = enabled;
        third = thirdAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    String text = (String) this.first;
                    Function0 secondAction = (Function0) this.second;
                    Function0 thirdAction = (Function0) third;
                    w0.l_2 composer = (w0.l_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Variant 0 reads changedArg only for the cast and always passes
                    // w0.b_2.H(196609), while flags travels as the first argument of UpdateDialog.
                    int changed = w0.b_2.H(196609);
                    UpdateDialogs.UpdateDialog(this.flags, text, action, secondAction, enabled, thirdAction, this.modifier, composer, changed);
                    break;
                }
            default:
                {
                    e1.h_2 content = (e1.h_2) this.first;
                    t0.h0_2 colors = (t0.h0_2) this.second;
                    a0.t0_2 padding = (a0.t0_2) third;
                    w0.l_2 composer = (w0.l_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Variant 1 passes H of flags with bit 0 set, so flags 4 becomes H(5).
                    int changed = w0.b_2.H(this.flags | 1);
                    t0.l0_2.b(content, action, this.modifier, enabled, colors, padding, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public PromptRestartLambda(e1.h_2 content, Function0 action, i1.r_2 modifier, boolean enabled, t0.h0_2 colors, a0.t0_2 padding, int flags) {
        variant = 1;
        this.first = content;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.second = colors;
        third = padding;
        this.flags = flags;
    }
}
