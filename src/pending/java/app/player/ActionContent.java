/*
 * Holds the arguments of one OverlayComposablesKt.ActionItem call and replays that call when
 * invoked. The composer comes from invoke's first argument, and the call returns d0_2.a.
 */
package app.player;

import mf.d0_2;

public final class ActionContent implements ag.n_2 {

    public final i1.r_2 modifier;

    public final String title;

    public final String subtitle;

    public final v1.f_2 trailing;

    public final int changed;

    public final int defaults;

    public ActionContent(i1.r_2 modifier, String title, String subtitle, v1.f_2 trailing, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        // The second invoke argument is never read; only the stored changed value, with bit 0 set,
        // goes through w0.b_2.H.
        int changedFlags = w0.b_2.H(this.changed | 1);
        OverlayComposablesKt.ActionItem(this.modifier, this.title, this.subtitle, this.trailing, composer, changedFlags, this.defaults);
        return d0_2.a;
    }
}
