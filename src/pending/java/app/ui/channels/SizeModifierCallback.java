/*
 * Two callbacks that read the same animated value from sizeState through d(). Variant 0 takes a
 * density and returns an e3.k that packs the value, cut to an int, into the upper 32 bits with 0
 * below. Variant 1 passes the value to both o and r on the scope.
 */
package app.ui.channels;

public final class SizeModifierCallback implements ag.k {
    public final int variant;
    public final t.c_2 sizeState;

    public SizeModifierCallback(t.c_2 sizeState, int variant) {
        this.variant = variant;
        this.sizeState = sizeState;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object param) {
        switch (this.variant) {
            case 0: {
                e3.c_2 density = (e3.c_2) param;
                density.getClass();
                // Animated value as the x offset, y stays 0
                long j2 = (int) ((java.lang.Number) this.sizeState.d()).floatValue();
                // Example: 12.7 becomes 12, packed as 12L << 32 with a zero lower half. A negative
                // int is sign-extended first, but the shift keeps only its low 32 bits in the
                // upper half.
                long j3 = ((j2 << 32) | (0 & 4294967295L));
                e3.k result = new e3.k(j3);
                return result;
            }
            default: {
                p1.y_2 scope = (p1.y_2) param;
                scope.getClass();
                t.c_2 sizeState = this.sizeState;
                float scaleX = ((java.lang.Number) sizeState.d()).floatValue();
                p1.o0 transform = (p1.o0) scope;
                transform.o(scaleX);
                float scaleY = ((java.lang.Number) sizeState.d()).floatValue();
                transform.r(scaleY);
                return mf.d0_2.a;
            }
        }
    }
}
