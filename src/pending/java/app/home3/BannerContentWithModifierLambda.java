/*
 * Composable lambda that renders ShimmerBar with the stored width, height, shape and modifier.
 */
package app.home3;

public final class BannerContentWithModifierLambda implements ag.n_2 {
    public final float width;
    public final float height;
    public final p1.d0_2 shape;
    public final i1.r_2 modifier;
    public final int changed;

    public BannerContentWithModifierLambda(float width, float height, p1.d0_2 shape, i1.r_2 modifier, int changed) {
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        // The stored changed bits are OR-ed with 1 first, so the low bit is always set: changed 6
        // becomes 7, and changed 7 stays 7.
        int flags = w0.b_2.H(this.changed | 1);
        HomeScreenKt.ShimmerBar(this.width, this.height, this.shape, this.modifier, composer, flags);
        return mf.d0_2.a;
    }
}
