/*
 * Holds an image card's bitmap, position, enabled flag and duration, and on invoke passes them to
 * ChannelComposablesKt.showImageCard with the first argument as composer and w0.v_2.G(1), then
 * returns sd.b0_2.a without reading the second argument.
 */
package thumbnail;

import android.graphics.Bitmap;

public final class BitmapContent implements he.p_2 {
    public final Bitmap bitmap;
    public final long positionMs;
    public final boolean enabled;
    public final long durationMs;

    public BitmapContent(Bitmap bitmap, long positionMs, boolean enabled, long durationMs, int changed) {
        this.bitmap = bitmap;
        this.positionMs = positionMs;
        this.enabled = enabled;
        this.durationMs = durationMs;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        w0.l_2 composer = (w0.l_2) o;
        int forCache = w0.v_2.G(1);
        ChannelComposablesKt.showImageCard(this.bitmap, this.positionMs, this.enabled, this.durationMs, composer, forCache);
        return sd.b0_2.a;
    }
}
