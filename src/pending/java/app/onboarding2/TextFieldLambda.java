/*
 * Draws a chip in the composer given to invoke. Mode 0 calls ColumnScope.OptionChip and any other
 * mode calls ProfileComposablesKt.ChipButton, each with the stored label, maxLines, enabled,
 * weight and trailing action.
 */
package app.onboarding2;

import app.home3.ProfileComposablesKt;

/**
 * Composable lambda that shows a chip; the mode picks which one.
 */
public final class TextFieldLambda implements he.p_2 {
    public final int mode;
    public final String label;
    public final int maxLines;
    public final boolean enabled;
    public final float weight;
    /**
     * trailing is passed through as the chip's fifth argument and is not called here.
     */
    public final he.a_2 trailing;

    public TextFieldLambda(String label, int maxLines, boolean enabled, float weight, he.a_2 trailing, int flags, int mode) {
        this.mode = mode;
        this.label = label;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.weight = weight;
        this.trailing = trailing;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        switch (mode) {
            case 0:
                w0.l_2 composer1 = (w0.l_2) composer;
                ((Number) flags).intValue();
                // Both branches unbox the incoming flags without forwarding them and pass w0.v_2.G
                // applied to the same constant 3073. The two chip calls therefore get identical
                // arguments.
                int changed = w0.v_2.G(3073);
                ColumnScope.OptionChip(label, maxLines, enabled, weight, trailing, composer1, changed);
                break;
            default:
                w0.l_2 composer2 = (w0.l_2) composer;
                ((Number) flags).intValue();
                int changed2 = w0.v_2.G(3073);
                ProfileComposablesKt.ChipButton(label, maxLines, enabled, weight, trailing, composer2, changed2);
                break;
        }
        return sd.b0_2.a;
    }
}
