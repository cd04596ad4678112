/*
 * Calls the applier's up method as many times as the integer in its first argument slot; zero or a
 * negative count makes no call.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.Applier;
import app.slots.SlotWriter;
import changes.ChangeList;

public final class RepeatOp extends Operation {
    public static final RepeatOp INSTANCE = new RepeatOp(1, 0, 2);

    public RepeatOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        int count = args.f(0);
        for (int i = 0; i < count; i++) {
            applier.up();
        }
    }
}
