/*
 * Holds a bitmap, two long values and an enabled flag for ChannelComposables.posterCard, and
 * passes them on in constructor order when invoked. The constructor's trailing int is discarded,
 * and the flag is always w0.b_2.H(1).
 */
package app.player.ui;

import android.graphics.Bitmap;

public final class ThumbnailBitmapContent implements ag.n_2 {
    public final Bitmap bitmap;
    public final long positionMs;
    public final boolean enabled;
    public final long sizeMs;

    public ThumbnailBitmapContent(Bitmap bitmap, long j, boolean z, long j2, int i) {
        this.bitmap = bitmap;
        this.positionMs = j;
        this.enabled = z;
        this.sizeMs = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        ChannelComposables.posterCard(this.bitmap, this.positionMs, this.enabled, this.sizeMs, composer, w0.b_2.H(1));
        return mf.d0_2.a;
    }
}
