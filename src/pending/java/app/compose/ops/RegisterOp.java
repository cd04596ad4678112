/*
 * Adds the Action in its first argument slot to the change list's sideEffects without invoking it;
 * the applier and slot writer are unused.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.SlotWriter;
import app.slots.Applier;
import callbacks.Action;
import changes.ChangeList;

public final class RegisterOp extends Operation {
    public static final RegisterOp INSTANCE = new RegisterOp(0, 1, 1);

    public RegisterOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        Action action = (Action) args.g(0);
        rememberManager.sideEffects.add(action);
    }
}
