/*
 * Stores an index and a flag and on invoke forwards them to ChannelComposablesKt.SeekSpeedLabel,
 * with the first argument as composer and w0.v_2.G(1).
 */
package thumbnail;

public final class ToggleContent implements he.p_2 {
    public final int index;
    public final boolean enabled;

    public ToggleContent(int index, boolean enabled, int changed) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        w0.l_2 composer = (w0.l_2) o;
        int forCache = w0.v_2.G(1);
        ChannelComposablesKt.SeekSpeedLabel(this.index, enabled, composer, forCache);
        return sd.b0_2.a;
    }
}
