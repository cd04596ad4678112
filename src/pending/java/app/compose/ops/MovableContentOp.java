/*
 * Reads a key, a host and two MovableValue arguments and passes the first value to the host's
 * resolveState; afterwards it reports through RuntimeChecks.fatal and throws
 * InvalidStateException.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.ContentHost;
import app.slots.ContentKey;
import app.slots.MovableValue;
import app.slots.Applier;
import app.slots.SlotWriter;
import app.slots.RuntimeChecks;
import changes.ChangeList;
import errors.InvalidStateException;

public final class MovableContentOp extends Operation {
    public static final MovableContentOp INSTANCE = new MovableContentOp(0, 4, 1);

    public MovableContentOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        MovableValue v = (MovableValue) args.g(2);
        MovableValue ph = (MovableValue) args.g(3);
        ContentHost host = (ContentHost) args.g(1);
        ContentKey key = (ContentKey) args.g(0);
        host.resolveState(v);
        RuntimeChecks.fatal("Could not resolve state for movable content");
        // The explicit throw follows the fatal call without a condition, so apply never returns
        // normally.
        throw new InvalidStateException();
    }
}
