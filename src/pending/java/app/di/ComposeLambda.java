/*
 * Implements a two-argument content callback that renders one of several screens or buttons and
 * passes the stored action to it, with the body chosen by the variant number. Cases 0 to 2 and the
 * default forward the action to a screen function along with a number derived from a fixed
 * constant. Cases 3 and 4 read change flags from the second argument and draw a secondary
 * AppButton.
 */
package app.di;

import com.evvatra.brariren.tv.R;

/**
 * Composable content lambda whose body is selected by the variant number.
 */
public final class ComposeLambda implements ag.n_2 {
    public final int variant;
    public final ag.a_2 action;

    /**
     * The first argument is ignored, so this constructor ends up the same as the two-argument one
     * below.
     */
    public ComposeLambda(int unused, int variant, ag.a_2 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Any variant above 4, or a negative one, falls to the default branch and renders the
        // playlist screen.
        switch (this.variant) {
            case 0:
                {
                    w0.l_2 composer = (w0.l_2) o1;
                    // Cases 0 to 2 do not read the second argument. The number passed on is the
                    // result of w0.b_2.H on a fixed constant.
                    int changed = w0.b_2.H(7);
                    app.profile.AppKt.AppContent(action, composer, changed);
                    break;
                }
            case 1:
                {
                    w0.l_2 composer = (w0.l_2) o1;
                    int changed = w0.b_2.H(7);
                    app.ui.common.ContentKt.Content(action, composer, changed);
                    break;
                }
            case 2:
                {
                    w0.l_2 composer = (w0.l_2) o1;
                    int changed = w0.b_2.H(1);
                    app.home3.ContentKt.Content(action, composer, changed);
                    break;
                }
            case 3:
                {
                    w0.l_2 composer = (w0.l_2) o1;
                    int changedFlags = (Integer) o2;
                    // With flags 2, (2 & 3) is 2, so shouldCompose is false and skipBit is 0. With
                    // flags 3, shouldCompose is true and skipBit is 1. Both values go to
                    // composerImpl.P, and its answer decides between drawing the button and
                    // calling S.
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int skipBit = changedFlags & 1;
                    w0.o_2 composerImpl = (w0.o_2) composer;
                    if (composerImpl.P(skipBit, shouldCompose)) {
                        String label = q8.e_2.F(composerImpl, R.string.ui_epg_clear_refresh);
                        i1.r_2 modifier = androidx.compose.foundation.layout.a_2.m(i1.o_2.a, 4);
                        // This is identical to case 4 apart from the label resource, so a change
                        // to one button usually belongs in both.
                        app.ui.channels.ButtonsKt.AppButton(action, modifier, app.ui.channels.ButtonVariant.Secondary, null, null, label, false, null,
                                false, false, null, composerImpl, 432, 0, 2008);
                    } else {
                        composerImpl.S();
                    }
                    return mf.d0_2.a;
                }
            case 4:
                {
                    w0.l_2 composer = (w0.l_2) o1;
                    int changedFlags = (Integer) o2;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int skipBit = changedFlags & 1;
                    w0.o_2 composerImpl = (w0.o_2) composer;
                    if (composerImpl.P(skipBit, shouldCompose)) {
                        String label = q8.e_2.F(composerImpl, R.string.ui_action_cancel);
                        i1.r_2 modifier = androidx.compose.foundation.layout.a_2.m(i1.o_2.a, 4);
                        app.ui.channels.ButtonsKt.AppButton(action, modifier, app.ui.channels.ButtonVariant.Secondary, null, null, label, false, null,
                                false, false, null, composerImpl, 432, 0, 2008);
                    } else {
                        composerImpl.S();
                    }
                    return mf.d0_2.a;
                }
            default:
                {
                    w0.l_2 composer = (w0.l_2) o1;
                    int changed = w0.b_2.H(1);
                    app.playlist.ui.ScreenKt.Screen(action, composer, changed);
                    break;
                }
        }
        return mf.d0_2.a;
    }

    public ComposeLambda(int variant, ag.a_2 action) {
        this.variant = variant;
        this.action = action;
    }
}
