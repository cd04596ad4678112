/*
 * A composable body that renders one of five screen parts for a captured modifier, chosen by
 * variant: a validation status bar, a loading indicator, an image shimmer, a group-types view or a
 * gradient background.
 */
package app.ui;

import app.onboarding2.GroupTypes;
import app.player.PlaybackUiKt;
import thumbnail.ChannelComposablesKt;

public final class ScreenContentLambda2 implements he.p_2 {
    public final int variant;
    public final i1.u_2 modifier;

    /**
     * The changed argument is accepted but not kept; every branch passes a fixed flag value
     * instead.
     */
    public ScreenContentLambda2(i1.u_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        w0.l_2 composer = (w0.l_2) composerArg;
        ((Number) changedArg).intValue();
        switch (variant) {
            case 0:
                ComposablesKt.ValidationStatusBar(this.modifier, composer, w0.v_2.G(1));
                return sd.b0_2.a;
            case 1:
                ComposablesKt.LoadingIndicator(this.modifier, composer, w0.v_2.G(1));
                return sd.b0_2.a;
            case 2:
                PlaybackUiKt.imageShimmer(this.modifier, composer, w0.v_2.G(1));
                return sd.b0_2.a;
            case 3:
                GroupTypes.render(this.modifier, composer, w0.v_2.G(1));
                return sd.b0_2.a;
            default:
                // Only the gradient background gets G(7); the other four variants pass G(1).
                ChannelComposablesKt.GradientBackground(this.modifier, composer, w0.v_2.G(7));
                return sd.b0_2.a;
        }
    }
}
