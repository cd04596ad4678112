/*
 * A two-argument composable callback. Kind 0 renders HomeScreenKt.ActionContainer, and any other
 * kind renders EpgSettingsContent.ActionSheet; both receive the same two callbacks.
 */
package app.profile;

import app.home3.EpgSettingsContent;

public final class ScreenActionHandler implements he.p_2 {
    public final int kind;
    public final he.a_2 onLoad;
    public final he.a_2 onRetry;

    public ScreenActionHandler(he.a_2 onLoad, he.a_2 onRetry, int flags, int kind) {
        this.kind = kind;
        this.onLoad = onLoad;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        w0.l_2 composer = (w0.l_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags;
        switch (kind) {
            case 0:
                // Both branches derive the flags the same way, from w0.v_2.G(49). The changedArg
                // value is only checked for null.
                updatedFlags = w0.v_2.G(49);
                HomeScreenKt.ActionContainer(this.onLoad, this.onRetry, composer, updatedFlags);
                break;
            default:
                updatedFlags = w0.v_2.G(49);
                EpgSettingsContent.ActionSheet(this.onLoad, this.onRetry, composer, updatedFlags);
                break;
        }
        return sd.b0_2.a;
    }
}
