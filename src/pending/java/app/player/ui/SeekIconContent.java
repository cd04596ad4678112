/*
 * Forwards the stored icon resource and enabled flag to ChannelComposables.SeekIndicator with flag
 * w0.b_2.H(1). The constructor's third int is discarded, and invoke's Integer argument is not
 * read.
 */
package app.player.ui;

public final class SeekIconContent implements ag.n_2 {
    public final int iconRes;
    public final boolean enabled;

    public SeekIconContent(int iconRes, boolean enabled, int i2) {
        this.iconRes = iconRes;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        ChannelComposables.SeekIndicator(this.iconRes, this.enabled, composer, w0.b_2.H(1));
        return mf.d0_2.a;
    }
}
