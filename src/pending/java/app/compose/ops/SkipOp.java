/*
 * Casts its first argument to RecomposeScope, which throws ClassCastException for any other
 * non-null type, and calls getClass on the change list, which throws NullPointerException when it
 * is null; nothing else is changed.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.RecomposeScope;
import app.slots.Applier;
import app.slots.SlotWriter;
import changes.ChangeList;

public final class SkipOp extends Operation {
    public static final SkipOp INSTANCE = new SkipOp(0, 1, 1);

    public SkipOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        RecomposeScope scope = (RecomposeScope) args.g(0);
        rememberManager.getClass();
    }
}
