/*
 * Captures every argument of a ChannelCardComponents.TvButton call and replays them when invoked
 * with a composer and an Integer. The Integer is unboxed and otherwise ignored, so the composer is
 * the only value taken from the call itself. Nothing is changed between calls, so each invoke
 * repeats the button with identical inputs.
 */
package app.ui.channels;

public final class ComposableLambdaBridge implements ag.n_2 {
    public final ag.a_2 onRetry;
    public final i1.r_2 modifier;
    public final ButtonStyle uiState;
    public final ItemSize actions;
    public final v1.f_2 theme;
    public final String title;
    public final boolean loading;
    public final p1.r0_2 content;
    public final boolean focusable;
    public final boolean visible;
    public final String subtitle;
    public final int flags;
    public final int layoutFlags;
    public final int extraFlags;

    public ComposableLambdaBridge(ag.a_2 action, i1.r_2 modifier, ButtonStyle uiState, ItemSize actions, v1.f_2 theme, String title, boolean loading, p1.r0_2 content, boolean focusable, boolean visible, String subtitle, int i, int i2, int i3) {
        this.onRetry = action;
        this.modifier = modifier;
        this.uiState = uiState;
        this.actions = actions;
        this.theme = theme;
        this.title = title;
        this.loading = loading;
        this.content = content;
        this.focusable = focusable;
        this.visible = visible;
        this.subtitle = subtitle;
        this.flags = i;
        this.layoutFlags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        ag.a_2 onRetry = this.onRetry;
        i1.r_2 modifier = this.modifier;
        ButtonStyle shape = this.uiState;
        ItemSize colors = this.actions;
        v1.f_2 border = this.theme;
        String label = this.title;
        boolean enabled = this.loading;
        p1.r0_2 content = this.content;
        boolean z = this.focusable;
        boolean z2 = this.visible;
        String icon = this.subtitle;
        // Only the first flag word is ORed with 1 before w0.b_2.H; the second goes through H
        // unchanged and extraFlags is passed raw, so the three must keep their positions.
        int i = w0.b_2.H(this.flags | 1);
        int i2 = w0.b_2.H(this.layoutFlags);
        int i3 = this.extraFlags;
        // Arguments match TvButton by position, not by field name. uiState fills the shape slot,
        // actions the colors slot, theme the border slot, title the label, loading the enabled
        // flag and subtitle the icon slot.
        ChannelCardComponents.TvButton(onRetry, modifier, shape, colors, border, label, enabled, content, z, z2, icon, composer, i, i2, i3);
        return mf.d0_2.a;
    }
}
