/*
 * Replays a nested OperationQueue from the first argument slot against the same slot writer and
 * change list, offsetting the applier when needed.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.Applier;
import app.slots.SlotWriter;
import changes.ChangeList;
import changes.IntRef;
import wrappers.ContentWrapper;

public final class SubcomposeOp extends Operation {
    public static final SubcomposeOp INSTANCE = new SubcomposeOp(0, 2, 1);

    public SubcomposeOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        IntRef offset = (IntRef) args.g(1);
        int nestedOffset = offset != null ? offset.value : 0;
        OperationQueue queue = (OperationQueue) args.g(0);
        // A positive offset, e.g. 3, wraps the applier in a ContentWrapper; a null IntRef, 0 or a
        // negative value uses the applier unchanged.
        Applier applierL = nestedOffset > 0 ? new ContentWrapper(applier, nestedOffset) : applier;
        queue.dispatch(applierL, slots, rememberManager);
    }
}
