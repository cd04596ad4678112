/*
 * Replays ChannelComposables.SeekButton with the stored icon resource, size and filled flag, plus
 * flag w0.b_2.H(1). The constructor's last int is dropped, and invoke's Integer argument is not
 * read.
 */
package app.player.ui;

public final class SkipButtonContent implements ag.n_2 {
    public final int iconRes;
    public final int size;
    public final boolean filled;

    public SkipButtonContent(int iconRes, int size, boolean filled, int i1) {
        this.iconRes = iconRes;
        this.size = size;
        this.filled = filled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        ChannelComposables.SeekButton(this.iconRes, this.size, this.filled, composer, w0.b_2.H(1));
        return mf.d0_2.a;
    }
}
