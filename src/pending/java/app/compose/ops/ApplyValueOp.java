/*
 * Hands the object from its first argument slot to the slot writer's update method; the applier
 * and change list are not used.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.Applier;
import app.slots.SlotWriter;
import changes.ChangeList;

public final class ApplyValueOp extends Operation {
    public static final ApplyValueOp INSTANCE = new ApplyValueOp(0, 1, 1);

    public ApplyValueOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        Object obj = args.g(0);
        slots.update(obj);
    }
}
