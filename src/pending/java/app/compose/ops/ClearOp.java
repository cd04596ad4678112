/*
 * Takes no arguments and only calls clear on the applier; the slot writer and change list are left
 * alone.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.Applier;
import app.slots.SlotWriter;
import changes.ChangeList;

public final class ClearOp extends Operation {
    public static final ClearOp INSTANCE = new ClearOp(0, 0, 3);

    public ClearOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        applier.clear();
    }
}
