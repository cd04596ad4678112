/*
 * Keeps the twelve constructor arguments of one ChannelComposables.ControlsBar call and supplies
 * them in the same order when invoked. The w0.l_2 cast of the first invoke argument is inserted
 * before the two flags. The second invoke argument must be an Integer, but its value is discarded.
 */
package app.player.ui;

public final class PlaybackControlsContent implements ag.n_2 {
    public final boolean enabled;
    public final i1.r_2 modifier;
    public final boolean showTitle;
    public final boolean showTime;
    public final n1.r_2 style;
    public final ag.a_2 onClick;
    public final e1.h_2 colors;
    public final ag.n_2 content;
    public final ag.n_2 footer;
    public final e1.h_2 colorsAlt;
    public final int changed;
    public final int changed2;

    public PlaybackControlsContent(boolean enabled, i1.r_2 modifier, boolean showTitle, boolean showTime, n1.r_2 style, ag.a_2 onClick, e1.h_2 colors, ag.n_2 content, ag.n_2 footer, e1.h_2 colorsAlt, int changed, int changed2) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.showTitle = showTitle;
        this.showTime = showTime;
        this.style = style;
        this.onClick = onClick;
        this.colors = colors;
        this.content = content;
        this.footer = footer;
        this.colorsAlt = colorsAlt;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        // changed has its low bit forced on by changed | 1 (for example 8 becomes 9) before
        // w0.b_2.H, whereas changed2 is passed as given.
        ChannelComposables.ControlsBar(
            this.enabled,
            this.modifier,
            this.showTitle,
            this.showTime,
            this.style,
            this.onClick,
            this.colors,
            this.content,
            this.footer,
            this.colorsAlt,
            composer,
            w0.b_2.H(this.changed | 1),
            this.changed2
        );
        return mf.d0_2.a;
    }
}
