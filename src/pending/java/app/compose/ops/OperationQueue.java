/*
 * Owns one operation list and runs it with the given applier, slot writer and change list when
 * dispatch is called; SubcomposeOp dispatches nested queues this way.
 */
package app.compose.ops;

import app.paywall.CursorUtil;
import app.slots.Applier;
import app.slots.SlotWriter;
import changes.ChangeList;

public final class OperationQueue extends CursorUtil {
    public final OpList ops = new OpList();

    public final void dispatch(Applier applier, SlotWriter slots, ChangeList rememberManager) {
        ops.execute(applier, slots, rememberManager);
    }
}
