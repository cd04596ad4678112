/*
 * Renders one profile setting chosen by variant: a Profile Name section, a Kids Profile toggle
 * tile or an adult-content toggle tile. Each branch runs the same render guard on the changed bits
 * and calls composer.S() when it fails. The toggle tiles read settingState for their checked flag,
 * and each uses as its change handler a StateSetters built once from settingState and
 * profileState.
 */
package app.home3;

import app.compose.screens.ContentLambda;
import app.ui.StateSetters;

public final class ProfileSettingsContent2 implements he.q_2 {
    public final int variant;
    /**
     * Boolean setting read by the toggle tiles; it is also handed to the name section and to the
     * handlers.
     */
    public final w0.z0_2 settingState;
    public final w0.z0_2 profileState;

    public ProfileSettingsContent2(w0.z0_2 settingState, w0.z0_2 profileState, int variant) {
        this.variant = variant;
        this.settingState = settingState;
        this.profileState = profileState;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        int variant = this.variant;
        c0.c_2 composeScope = (c0.c_2) scopeObject;
        w0.l_2 composerRef = (w0.l_2) composerObject;
        int changed = (Integer) changedObject;
        switch (variant) {
            case 0:
                {
                    composeScope.getClass();
                    // changed 16 skips rendering because 16 & 0x11 = 16; 17 renders.
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    w0.o_2 composer = (w0.o_2) composerRef;
                    if (composer.P(forceFlag, shouldRender)) {
                        // The name section body is ContentLambda variant 11 over both states.
                        ProfileComposablesKt.SettingsSection("Profile Name", e1.h_2.c(1000461680, new ContentLambda(this.settingState, this.profileState, 11), composer), composer, 54);
                    } else {
                        composer.S();
                    }
                    return sd.b0_2.a;
                }
            case 1:
                {
                    composeScope.getClass();
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    w0.o_2 composer = (w0.o_2) composerRef;
                    if (composer.P(forceFlag, shouldRender)) {
                        w0.z0_2 settingState = this.settingState;
                        // The kids tile shows the stored value directly; a null value fails on
                        // unboxing.
                        boolean checked = (Boolean) settingState.getValue();
                        // The handler is built only when the slot equals w0.k_2.a and is then
                        // reused, so it keeps the states captured on the first pass.
                        Object onChange = composer.M();
                        if (onChange == w0.k_2.a) {
                            onChange = new StateSetters(settingState, this.profileState, 6);
                            composer.j0(onChange);
                        }
                        // Both tiles pass the same trailing false and the flag values 3126 and 16.
                        ProfileComposablesKt.CategoryTile("Kids Profile", "Safe mode for children", checked, (he.l_2) onChange, false, composer, 3126, 16);
                    } else {
                        composer.S();
                    }
                    return sd.b0_2.a;
                }
            default:
                {
                    composeScope.getClass();
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    w0.o_2 composer = (w0.o_2) composerRef;
                    if (composer.P(forceFlag, shouldRender)) {
                        w0.z0_2 settingState = this.settingState;
                        // The adult tile is inverted: a stored true shows unchecked, and false
                        // shows checked.
                        boolean checked = !(Boolean) settingState.getValue();
                        Object onChange = composer.M();
                        if (onChange == w0.k_2.a) {
                            // Variant 7 here, against 6 for the kids tile, is the only difference
                            // between the two handlers.
                            onChange = new StateSetters(settingState, this.profileState, 7);
                            composer.j0(onChange);
                        }
                        ProfileComposablesKt.CategoryTile("Enable Adult Content", "Show adult content categories", checked, (he.l_2) onChange, false, composer,
                                3126, 16);
                    } else {
                        composer.S();
                    }
                    return sd.b0_2.a;
                }
        }
    }
}
