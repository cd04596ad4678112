/*
 * Holds the arguments for one titleWithYearBadge call and replays it when invoked, using the first
 * invoke argument as the composer and always returning b0_2.a.
 */
package app.player;

import he.p_2;

import i1.u_2;

import sd.b0_2;

import w0.v_2;

public final class ContentLambda2 implements p_2 {
    public final u_2 modifier;
    public final String subtitle;
    public final String caption;
    public final v1.f_2 label;
    public final int flags;
    public final int extra;

    public ContentLambda2(u_2 modifier, String subtitle, String caption, v1.f_2 label, int flags, int extra) {
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.caption = caption;
        this.label = label;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The second argument is unboxed but unused; flags goes through v_2.G with its lowest bit
        // set, extra is passed unchanged.
        PlaybackUiKt.titleWithYearBadge(this.modifier, this.subtitle, this.caption, this.label, (w0.l_2) obj, v_2.G(this.flags | 1), this.extra);
        return b0_2.a;
    }
}
