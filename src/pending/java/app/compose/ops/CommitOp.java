/*
 * Takes no arguments and only calls endGroup on the slot writer, leaving the applier and change
 * list untouched.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.SlotWriter;
import app.slots.Applier;
import changes.ChangeList;

public final class CommitOp extends Operation {
    public static final CommitOp INSTANCE = new CommitOp(0, 0, 3);

    public CommitOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        slots.endGroup();
    }
}
