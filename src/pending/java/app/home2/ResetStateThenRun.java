/*
 * An action that writes a shared state holder and runs a callback, in an order fixed by its mode.
 * Every mode except 3 sets the holder to false first and then runs the callback, so the callback
 * already sees the reset value. Mode 3 runs the callback first and only afterwards sets the holder
 * to ImportStep.CHOICE.
 */
package app.home2;

import app.slots.y0_2;

public final class ResetStateThenRun implements ag.a_2 {

    public final int mode;
    public final ag.a_2 callback;
    public final y0_2 state;

    public ResetStateThenRun(ag.a_2 action, y0_2 obj, int i) {
        this.mode = i;
        this.callback = action;
        this.state = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Because the write comes first, the holder is already false even if the callback
                // throws.
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return mf.d0_2.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return mf.d0_2.a;
            case 2:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return mf.d0_2.a;
            case 3:
                // The write follows the callback here, so an exception from the callback leaves
                // the holder unchanged.
                this.callback.invoke();
                this.state.setValue(app.onboarding2.ImportStep.CHOICE);
                return mf.d0_2.a;
            case 4:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return mf.d0_2.a;
            case 5:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return mf.d0_2.a;
            case 6:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return mf.d0_2.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return mf.d0_2.a;
            case 8:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return mf.d0_2.a;
            // Any mode outside 0 to 8, including negative values, takes this same reset-then-run
            // path.
            default:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return mf.d0_2.a;
        }
    }
}
