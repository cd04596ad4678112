/*
 * Click action that calls i on the shared counter with a fixed value chosen by variant. Variants 0
 * and 2 pass 0, while variant 1 and every other variant pass 1. It keeps no state of its own and
 * always returns unit.
 */
package app.ui.channels;

public final class CounterStepAction implements ag.a_2 {
    public final int variant;
    public final w0.x0_2 counter;

    public CounterStepAction(final w0.x0_2 counterState, final int i) {
        this.variant = i;
        this.counter = counterState;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.variant) {
            case 0:
                ((w0.d1_2) this.counter).i(0);
                break;
            case 1:
                ((w0.d1_2) this.counter).i(1);
                break;
            case 2:
                ((w0.d1_2) this.counter).i(0);
                break;
            default:
                ((w0.d1_2) this.counter).i(1);
                break;
        }
        return mf.d0_2.a;
    }
}
