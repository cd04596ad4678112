/*
 * Keeps skip and hold seconds plus a flag, and on invoke hands them to
 * ChannelComposablesKt.drawSeekLabel with the first argument as composer and w0.v_2.G(1).
 */
package thumbnail;

public final class SeekContent implements he.p_2 {
    public final int skipSeconds;
    public final int holdSeconds;
    public final boolean enabled;

    public SeekContent(int skipSeconds, int holdSeconds, boolean enabled, int changed) {
        this.skipSeconds = skipSeconds;
        this.holdSeconds = holdSeconds;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        w0.l_2 composer = (w0.l_2) o;
        int forCache = w0.v_2.G(1);
        ChannelComposablesKt.drawSeekLabel(this.skipSeconds, this.holdSeconds, this.enabled, composer, forCache);
        return sd.b0_2.a;
    }
}
