/*
 * Keeps the size and modifier for one ChannelScreens.showRating call and replays them when
 * invoked, adding bit 0 to changedBits.
 */
package app.ui.channels;

public final class SpacerContent implements ag.n_2 {
    public final float size;
    public final i1.r_2 modifier;
    public final int changedBits;

    public SpacerContent(float size, i1.r_2 modifier, int changedBits) {
        this.size = size;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelScreens.showRating(this.size, this.modifier, (w0.l_2) obj,
                w0.b_2.H(1 | this.changedBits));
        return mf.d0_2.a;
    }
}
