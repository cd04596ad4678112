/*
 * Handles a chosen index. It writes the integer argument into listState through w0.e1_2.h, then
 * sets dismissState to false. Both switch branches do exactly this, so kind does not change the
 * outcome.
 */
package app.home3;

import he.Function1;
import sd.Unit;
import w0.MutableIntState;
import w0.MutableState;

public final class SelectIndexAction implements Function1 {
    public final int kind;
    public final MutableIntState listState;

    public final MutableState dismissState;

    public SelectIndexAction(int kind, MutableIntState mutableIntState, MutableState mutableState) {
        this.kind = kind;
        this.listState = mutableIntState;
        this.dismissState = mutableState;
    }

    @Override // he.Function1
	public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                ((w0.e1_2) this.listState).h(intValue);
                this.dismissState.setValue(false);
                return Unit.INSTANCE;
            default:
                int intValue2 = ((Integer) obj).intValue();
                ((w0.e1_2) this.listState).h(intValue2);
                this.dismissState.setValue(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
