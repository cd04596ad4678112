/*
 * Draws a single text label held in the field named invoke, with the variant picking how. Variant
 * 0 renders the text directly through t0.z1_2.b in the theme's labelSmall style. Variants 1 to 3
 * delegate to ChannelComposablesKt.showLabel, DonateScreen.sectionTitle and
 * DonateScreen.SectionHeader, and any other variant delegates to PlaylistManagerKt.HintText. Each
 * branch returns Unit.
 */
package app.livetv;

import androidx.tv.material3.MaterialTheme;
import app.home3.DonateScreen;
import app.home3.PlaylistManagerKt;
import he.Function2;
import i1.Modifier;
import s2.TextStyle;
import sd.Unit;
import thumbnail.ChannelComposablesKt;
import w0.Composer;
import w0.ComposerImpl;

public final class LabelContent implements Function2 {
    // Selects which of the merged content bodies runs.
    public final int variant;
    public final String invoke;

    /**
     * In this general form the variant is the third argument, so values from 1 upward pick the
     * delegating branches.
     */
    public LabelContent(String str, int i, int i2) {
        this.variant = i2;
        this.invoke = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The check takes the low bit of the incoming int and whether its low two bits
                // differ from 2. For example, 3 gives (1, true) and 2 gives (0, false). When the
                // check returns false, S is called and nothing is drawn.
                if (composerImpl.P(intValue & 1, (intValue & 3) != 2)) {
                    TextStyle labelSmall = MaterialTheme.INSTANCE.getTypography(composerImpl, MaterialTheme.$stable).getLabelSmall();
                    w2.l_2 fontWeight = w2.l_2.p;
                    long color = p1.r_2.d;
                    Modifier modifier = androidx.compose.foundation.layout.d_2.k(i1.r_2.a, 8, 4);
                    // The text is drawn with font weight w2.l_2.p and color p1.r_2.d, inside the
                    // modifier built from i1.r_2.a with 8 and 4.
                    t0.z1_2.b(this.invoke, modifier, color, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, labelSmall, composerImpl, 1573296, 0, 131000);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            case 1:
                String str = this.invoke;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                i = w0.v_2.G(1);
                ChannelComposablesKt.showLabel(str, composer2, i);
                return Unit.INSTANCE;
            case 2:
                String str2 = this.invoke;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                i = w0.v_2.G(1);
                DonateScreen.sectionTitle(str2, composer3, i);
                return Unit.INSTANCE;
            case 3:
                String str3 = this.invoke;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                i = w0.v_2.G(1);
                DonateScreen.SectionHeader(str3, composer4, i);
                return Unit.INSTANCE;
            default:
                String str4 = this.invoke;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                // This branch derives its flags from 7 rather than the 1 used by the other
                // delegating branches.
                i = w0.v_2.G(7);
                PlaylistManagerKt.HintText(str4, composer5, i);
                return Unit.INSTANCE;
        }
    }

    /**
     * This single-argument form is always variant 0, the direct-drawing branch.
     */
    public LabelContent(String str) {
        this.variant = 0;
        this.invoke = str;
    }
}
