/*
 * Composable lambda that renders ShimmerBlock with the stored shape and size. The changed argument
 * is not kept, and the flags passed on come from the constant 1.
 */
package app.home3;

public final class BannerContentLambda implements ag.n_2 {
    public final p1.d0_2 shape;
    public final float size;

    public BannerContentLambda(p1.d0_2 shape, float size, int changed) {
        this.shape = shape;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        int flags = w0.b_2.H(1);
        HomeScreenKt.ShimmerBlock(this.shape, this.size, composer, flags);
        return mf.d0_2.a;
    }
}
