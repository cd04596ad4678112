/*
 * Stateless operation that moves the slot writer forward by the integer in its first argument
 * slot, passing it to advanceBy; the applier and change list are not used.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.Applier;
import app.slots.SlotWriter;
import changes.ChangeList;

public final class AdvanceOp extends Operation {
    public static final AdvanceOp INSTANCE = new AdvanceOp(1, 0, 2);

    public AdvanceOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        int i = args.f(0);
        slots.advanceBy(i);
    }
}
