/*
 * Inserts each node of a list through the applier, starting at the offset held by an IntRef in the
 * first argument slot and going up by one per node.
 */
package app.compose.ops;

import java.util.List;

import androidx.recyclerview.widget.q_2;

import app.slots.Applier;
import app.slots.SlotWriter;
import changes.ChangeList;
import changes.IntRef;

public final class InsertListOp extends Operation {
    public static final InsertListOp INSTANCE = new InsertListOp(0, 2, 1);

    public InsertListOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        int destOffset = ((IntRef) args.g(0)).value;
        List insertedNodes = (List) args.g(1);
        for (int i = 0, size = insertedNodes.size(); i < size; i++) {
            Object node = insertedNodes.get(i);
            int nodeOffset = destOffset + i;
            applier.insertTopDown(nodeOffset, node);
            // Both insert calls get the same offset, e.g. offset 3 with two nodes uses 3 then 4;
            // an empty list makes no calls.
            applier.insertBottomUp(nodeOffset, node);
        }
    }
}
