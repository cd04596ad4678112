/*
 * Turns the current value of the t.c_2 source into either a size value or a scale, depending on
 * kind. Kind 0 returns an e3.k_2 that packs the source value, truncated to an int, into the upper
 * 32 bits, with the lower half zero. Any other kind casts its argument to p1.q0, passes the source
 * value to both o and p, and returns sd.b0_2.a.
 */
package app.ui;

public final class SizeSetter implements he.l_2 {
    public final int kind;
    public final t.c_2 source;

    public SizeSetter(t.c_2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((e3.c_2) obj).getClass();
                // For a source value of 12.7, the int is 12, which is shifted to 51539607552; the
                // lower 32 bits stay zero.
                return new e3.k_2((((long) ((int) ((Number) this.source.d()).floatValue())) << 32) | (0 & 4294967295L));
            default:
                ((p1.z_2) obj).getClass();
                Float scale = Float.valueOf(((Number) this.source.d()).floatValue());
                p1.q0 graphicsLayer = (p1.q0) obj;
                graphicsLayer.o(scale.floatValue());
                // source.d() is read again here rather than reusing scale, so each setter gets the
                // value from its own read.
                graphicsLayer.p(((Number) this.source.d()).floatValue());
                return sd.b0_2.a;
        }
    }
}
