/*
 * Replays one overlay composable with eight stored text, style and modifier arguments plus the
 * changed and defaults masks. Variants 0 and 1 both call OverlayComposablesKt.OverlayBlock, and
 * every other variant calls DetailsBlock, so variant only chooses between those two functions. The
 * composer comes from invoke's first argument; the second is not read, and the result is d0_2.a.
 */
package app.player;

import mf.d0_2;

public final class OverlayContent implements ag.n_2 {

    public final int variant;

    public final String primary;

    public final String secondary;

    public final String extraPrimary;

    public final String extraSecondary;

    public final f2.j_2 labelStyle;

    public final i1.r_2 modifier;

    public final String hint;

    public final String secondaryHint;

    public final int changed;

    public final int defaults;

    /**
     * variant is the last parameter but the first field set. The eight content arguments are
     * forwarded in this same order to both composables, so swapping two String arguments at a call
     * site changes which text appears where, with no compile error.
     */
    public OverlayContent(String primary, String secondary, String extraPrimary, String extraSecondary, f2.j_2 labelStyle, i1.r_2 modifier, String hint, String secondaryHint, int changed, int defaults, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.extraPrimary = extraPrimary;
        this.extraSecondary = extraSecondary;
        this.labelStyle = labelStyle;
        this.modifier = modifier;
        this.hint = hint;
        this.secondaryHint = secondaryHint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                w0.l_2 composer = (w0.l_2) obj;
                // changed gets bit 0 set before w0.b_2.H, while defaults is passed on unchanged.
                int changedFlags = w0.b_2.H(this.changed | 1);
                OverlayComposablesKt.OverlayBlock(primary, secondary, extraPrimary, extraSecondary, labelStyle, modifier, hint, secondaryHint, composer, changedFlags, defaults);
                break;
            }
            case 1: {
                w0.l_2 composer = (w0.l_2) obj;
                int changedFlags = w0.b_2.H(this.changed | 1);
                OverlayComposablesKt.OverlayBlock(primary, secondary, extraPrimary, extraSecondary, labelStyle, modifier, hint, secondaryHint, composer, changedFlags, defaults);
                break;
            }
            case 2: {
                w0.l_2 composer = (w0.l_2) obj;
                int changedFlags = w0.b_2.H(this.changed | 1);
                OverlayComposablesKt.DetailsBlock(primary, secondary, extraPrimary, extraSecondary, labelStyle, modifier, hint, secondaryHint, composer, changedFlags, defaults);
                break;
            }
            default: {
                w0.l_2 composer = (w0.l_2) obj;
                int changedFlags = w0.b_2.H(this.changed | 1);
                OverlayComposablesKt.DetailsBlock(primary, secondary, extraPrimary, extraSecondary, labelStyle, modifier, hint, secondaryHint, composer, changedFlags, defaults);
                break;
            }
        }
        return d0_2.a;
    }
}
