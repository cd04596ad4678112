/*
 * Captures the arguments of a ChannelComposables.toggleRow call and makes that call when invoked.
 * The first invoke argument is cast to w0.l_2; the second is unboxed as an Integer and otherwise
 * ignored.
 */
package app.player.ui;

public final class ControlButtonContent implements ag.n_2 {
    public final boolean enabled;
    public final v1.f_2 painter;
    public final i1.r_2 modifier;
    public final String label;
    public final ag.a_2 onClick;
    public final ag.a_2 onLongClick;
    public final int changed;
    public final int changed2;

    public ControlButtonContent(boolean z, v1.f_2 painter, i1.r_2 modifier, String str, ag.a_2 action, ag.a_2 action2, int i, int i2) {
        this.enabled = z;
        this.painter = painter;
        this.modifier = modifier;
        this.label = str;
        this.onClick = action;
        this.onLongClick = action2;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        // changed is ORed with 1 before going through w0.b_2.H, so its lowest bit is always set
        // (for example 4 becomes 5), while changed2 is passed unchanged.
        ChannelComposables.toggleRow(
            this.enabled,
            this.painter,
            this.modifier,
            this.label,
            this.onClick,
            this.onLongClick,
            composer,
            w0.b_2.H(this.changed | 1),
            this.changed2);
        return mf.d0_2.a;
    }
}
