/*
 * One Function1 serves two receivers, chosen by the constructor's int: 0 draws a bottom bar, and
 * any other value passes amount to a focus-properties receiver.
 */
package app.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import p1.o0;
import p1.q0;
import p1.z_2;

public final class DragModifierLambda implements Function1 {
    public final int $tmp0_rcvr;
    public final float amount;

    public DragModifierLambda(float amount, int i) {
        this.$tmp0_rcvr = i;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$tmp0_rcvr) {
            case 0:
                {
                    r1.e_2 $this$onDrawBehind = (r1.e_2) obj;
                    $this$onDrawBehind.getClass();
                    float lineHeight = $this$onDrawBehind.b0(2);
                    long gray = o0.e(4287137928L);
                    // The receiver's a() packs two floats into one long; the low 32 bits give the
                    // vertical extent, so the bar's top sits lineHeight above the bottom.
                    float top = Float.intBitsToFloat((int) ($this$onDrawBehind.a() & 4294967295L)) - lineHeight;
                    long left = Float.floatToRawIntBits(0.0F);
                    long topLeft = Float.floatToRawIntBits(top) & 4294967295L | left << 32;
                    // Example: high half 400, amount 0.5, low half 100 and lineHeight 4 give
                    // topLeft (0, 96) and size (200, 4).
                    long width = Float.floatToRawIntBits(Float.intBitsToFloat((int) ($this$onDrawBehind.a() >> 32)) * this.amount);
                    // bar along the bottom edge, covering the given fraction of the width
                    r1.e_2.C($this$onDrawBehind, gray, topLeft, 4294967295L & Float.floatToRawIntBits(lineHeight) | width << 32, 120);
                    break;
                }
            default:
                {
                    // Every nonzero selector lands here, and the receiver must be a q0 for the
                    // cast below.
                    z_2 $this$focusProperties = (z_2) obj;
                    $this$focusProperties.getClass();
                    ((q0) $this$focusProperties).b(this.amount);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
