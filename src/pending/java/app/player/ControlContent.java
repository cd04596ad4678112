/*
 * Replays one OverlayComposablesKt.ControlItem call with the stored title, subtitle, title style,
 * modifier and icon, using the composer passed as invoke's first argument. The second argument is
 * not read. Both switch branches do the same work, so the variant value does not change what is
 * drawn, and invoke returns d0_2.a.
 */
package app.player;

import mf.d0_2;

public final class ControlContent implements ag.n_2 {

    public final int variant;

    public final String title;

    public final String subtitle;

    public final f2.j_2 titleStyle;

    public final i1.r_2 modifier;

    public final e1.h_2 icon;

    public final int changed;

    public ControlContent(String title, String subtitle, f2.j_2 titleStyle, i1.r_2 modifier, e1.h_2 icon, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.titleStyle = titleStyle;
        this.modifier = modifier;
        this.icon = icon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                w0.l_2 composer = (w0.l_2) obj;
                // In both branches the stored changed value gets bit 0 set before it goes through
                // w0.b_2.H.
                int changedFlags = w0.b_2.H(this.changed | 1);
                OverlayComposablesKt.ControlItem(title, subtitle, titleStyle, modifier, icon, composer, changedFlags);
                break;
            }
            default: {
                w0.l_2 composer = (w0.l_2) obj;
                int changedFlags = w0.b_2.H(this.changed | 1);
                OverlayComposablesKt.ControlItem(title, subtitle, titleStyle, modifier, icon, composer, changedFlags);
                break;
            }
        }
        return d0_2.a;
    }
}
