/*
 * Captures every argument of SectionKeyResolver.filterChip so the chip can be drawn later from a
 * two-argument call. In that call the first argument is the composer and the second is ignored.
 * The fields are final, so each invoke replays the same values.
 */
package app.onboarding2;

import java.util.Map;

public final class DialogContentLambda implements ag.n_2 {
    public final Category filter;
    public final Map channels;
    public final boolean enabled;
    public final boolean selected;
    public final int flags;
    public final float weight;
    public final i1.r_2 modifier;
    public final ag.a_2 onClick;
    public final ag.a_2 onLongClick;
    /**
     * Flags from the caller. invoke ORs in 1 before w0.b_2.H, so a stored 6 is passed on as H(7).
     */
    public final int $changed;

    public DialogContentLambda(Category filter, Map channels, boolean enabled, boolean selected, int flags, float weight, i1.r_2 modifier, ag.a_2 onClick, ag.a_2 onLongClick, int i) {
        this.filter = filter;
        this.channels = channels;
        this.enabled = enabled;
        this.selected = selected;
        this.flags = flags;
        this.weight = weight;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        int $this$tab = w0.b_2.H(this.$changed | 1);
        SectionKeyResolver.filterChip(this.filter, this.channels, this.enabled, this.selected, this.flags, this.weight, this.modifier, this.onClick, this.onLongClick, composer, $this$tab);
        return mf.d0_2.a;
    }
}
