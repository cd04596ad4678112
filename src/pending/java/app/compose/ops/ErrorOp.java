/*
 * Takes no arguments and delegates to RuntimeChecks.removeCurrentGroup with the slot writer and
 * change list; the applier is not used.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.Applier;
import app.slots.SlotWriter;
import app.slots.RuntimeChecks;
import changes.ChangeList;

public final class ErrorOp extends Operation {
    public static final ErrorOp INSTANCE = new ErrorOp(0, 0, 3);

    public ErrorOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        RuntimeChecks.removeCurrentGroup(slots, rememberManager);
    }
}
