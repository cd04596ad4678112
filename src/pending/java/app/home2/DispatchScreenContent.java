/*
 * Renders one of two composables with the same pair of callbacks, chosen by a mode fixed at
 * construction: mode 0 shows HomeScreenKt.OptionsBar and any other value shows
 * EpgScreenKt.ClickableCard.
 */
package app.home2;

import app.playlist.ui.EpgScreenKt;

import app.slots.b_2;

public final class DispatchScreenContent implements ag.n_2 {

    public final int mode;
    public final ag.a_2 onContent;
    public final ag.a_2 onHeader;

    /**
     * The mode comes from the fourth argument, and the two callbacks keep their order.
     */
    public DispatchScreenContent(ag.a_2 obj, ag.a_2 obj2, int i, int i2) {
        this.mode = i2;
        this.onContent = obj;
        this.onHeader = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).getClass();
        // Only 0 is singled out. Every other mode, including negative values, takes the card
        // branch.
        switch (this.mode) {
            case 0:
                HomeScreenKt.OptionsBar(this.onContent, this.onHeader, composer, b_2.H(49));
                return mf.d0_2.a;
            default:
                EpgScreenKt.ClickableCard(this.onContent, this.onHeader, composer, b_2.H(49));
                return mf.d0_2.a;
        }
    }
}
