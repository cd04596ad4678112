/*
 * Holds the arguments for ChannelComposablesKt.SelectableActionButton and supplies them on invoke,
 * with the first argument as composer.
 */
package thumbnail;

public final class PlayerOverlayContent implements he.p_2 {
    public final boolean visible;
    public final v1.f_2 state;
    public final i1.u_2 channelInfo;
    public final String title;
    public final he.a_2 onClick;
    public final he.a_2 onDismiss;
    public final int flags;
    /**
     * Passed on as it is, unlike flags.
     */
    public final int mask;

    public PlayerOverlayContent(boolean visible, v1.f_2 state, i1.u_2 channelInfo, String title, he.a_2 onClick, he.a_2 onDismiss, int flags, int mask) {
        this.visible = visible;
        this.state = state;
        this.channelInfo = channelInfo;
        this.title = title;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        w0.l_2 composer = (w0.l_2) o;
        int i1 = this.flags;
        // flags is sent with its lowest bit forced on, so flags 4 gives w0.v_2.G(5), while mask
        // goes through untouched as the last argument after that value.
        int forCache = w0.v_2.G(i1 | 1);
        ChannelComposablesKt.SelectableActionButton(this.visible, this.state, this.channelInfo, this.title, this.onClick, this.onDismiss, composer, forCache, this.mask);
        return sd.b0_2.a;
    }
}
