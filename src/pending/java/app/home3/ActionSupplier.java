/*
 * Runs one of three no-argument actions picked by variant, casting target to the type that branch
 * needs. The actions toggle a SettingState boolean, build a value from a vf.f_2 descriptor and its
 * field j, or read field x of an AsyncImagePainter.
 */
package app.home3;

import app.settings.SettingState;

import coil.compose.AsyncImagePainter;

public final class ActionSupplier implements he.a_2 {
    public final int variant;
    public final Object target;

    public ActionSupplier(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    SettingState settingState = (SettingState) this.target;
                    // Inverts the boolean currently held in valueState; a null value fails with
                    // NullPointerException when it is unboxed.
                    settingState.setValue(!(Boolean) settingState.valueState.getValue());
                    return sd.b0_2.a;
                }
            case 1:
                {
                    vf.f_2 descriptor = (vf.f_2) this.target;
                    return xf.b1_2.e(descriptor, descriptor.j);
                }
            default:
                return (j7.i_2) ((AsyncImagePainter) this.target).x.getValue();
        }
    }
}
