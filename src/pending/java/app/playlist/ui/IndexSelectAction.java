/*
 * Passes a stored index to the int state holder's i method when invoked; kind picks a case, but
 * every case does the same thing.
 */
package app.playlist.ui;

import java.util.List;

public final class IndexSelectAction implements ag.Function0 {
    public final int kind;
    public final int index;
    public final w0.x0_2 state;

    public IndexSelectAction(int i, w0.x0_2 intState, int i2) {
        this.kind = i2;
        this.index = i;
        this.state = intState;
    }

    @Override
    public final Object invoke() {
        // state is declared as w0.x0_2 but cast to w0.d1_2, so a holder of any other class throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                List items = ItemList.items;
                ((w0.d1_2) this.state).i(this.index);
                return mf.Unit.INSTANCE;
            case 1:
                ((w0.d1_2) this.state).i(this.index);
                return mf.Unit.INSTANCE;
            default:
                ((w0.d1_2) this.state).i(this.index);
                return mf.Unit.INSTANCE;
        }
    }
}
