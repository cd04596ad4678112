/*
 * Replays one of three composable calls from a stored label, value and modifier, chosen by
 * variant. Variant 0 calls ActionItem with no trailing content, variant 1 calls it with k0_2.D()
 * as trailing content, and any other value calls InfoRowKt.InfoRow. The constructor that takes
 * label first always sets variant 2 and does not store changed, so it selects the InfoRow path.
 */
package app.player;

import app.widgets.InfoRowKt;

import hg.k0_2;

import mf.d0_2;

public final class ContentBlock implements ag.n_2 {

    public final int variant;

    public final i1.r_2 modifier;

    public final String label;

    public final String value;

    public ContentBlock(String label, String value, i1.r_2 modifier, int changed) {
        this.variant = 2;
        this.label = label;
        this.value = value;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        w0.l_2 composer = (w0.l_2) obj;
        Integer flags = (Integer) obj2;
        switch (variant) {
            case 0: {
                int intValue = flags;
                // Variants 0 and 1 read the second argument as an Integer. Its low two bits
                // compared against 2, together with bit 0, go to c.P, and c.S() runs when that
                // returns false.
                boolean notSkippable = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                w0.o_2 c = (w0.o_2) composer;
                if (c.P(forceFlag, notSkippable)) {
                    // Passes null as trailing content with 8 as the last argument, while variant 1
                    // supplies an icon and 0.
                    OverlayComposablesKt.ActionItem(modifier, label, value, null, c, 0, 8);
                } else {
                    c.S();
                }
                return d0_2.a;
            }
            case 1: {
                int intValue = flags;
                boolean notSkippable = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                w0.o_2 c = (w0.o_2) composer;
                if (c.P(forceFlag, notSkippable)) {
                    v1.f_2 icon = k0_2.D();
                    OverlayComposablesKt.ActionItem(modifier, label, value, icon, c, 0, 0);
                } else {
                    c.S();
                }
                return d0_2.a;
            }
            default: {
                // The InfoRow path ignores the incoming flag argument and always passes the
                // constant 1 through w0.b_2.H.
                int changedFlags = w0.b_2.H(1);
                InfoRowKt.InfoRow(label, value, modifier, composer, changedFlags);
                return d0_2.a;
            }
        }
    }

    /**
     * The explicit-variant constructor takes modifier first, so the two constructors are told
     * apart by their argument types.
     */
    public ContentBlock(i1.r_2 modifier, String label, String value, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.label = label;
        this.value = value;
    }

}
