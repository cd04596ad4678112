/*
 * Calls the BinaryAction from the second argument slot, passing the applier's current object first
 * and the first argument second.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.Applier;
import app.slots.SlotWriter;
import callbacks.BinaryAction;
import changes.ChangeList;

public final class InvokeOp extends Operation {
    public static final InvokeOp INSTANCE = new InvokeOp(0, 2, 1);

    public InvokeOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        Object p1 = args.g(0);
        BinaryAction owner = (BinaryAction) args.g(1);
        // Current is read when the op runs, so the action sees the node the applier is on at that
        // point.
        Object arg = applier.getCurrent();
        owner.invoke(arg, p1);
    }
}
