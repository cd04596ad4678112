/*
 * Stores a click callback, modifier, index, width, height and n1.r_2 shape for one
 * ChannelScreens.ActionSurface call, and replays that call when invoked.
 */
package app.ui.channels;

public final class ControlsContent implements ag.n_2 {
    public final ag.a_2 onClick;
    public final i1.r_2 modifier;
    public final int index;
    public final float width;
    public final float height;
    public final n1.r_2 shape;
    public final int changedBits;
    public final int flags;

    public ControlsContent(ag.a_2 onClick, i1.r_2 modifier, int index, float width, float height, n1.r_2 shape,
            int changedBits, int flags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.index = index;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Only changedBits is ORed with 1 before w0.b_2.H; flags is appended as stored, so stored
     * values 2 and 2 arrive as H(3) and 2.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelScreens.ActionSurface(this.onClick, this.modifier, this.index, this.width, this.height, this.shape, (w0.l_2) obj,
                w0.b_2.H(1 | this.changedBits), this.flags);
        return mf.d0_2.a;
    }
}
