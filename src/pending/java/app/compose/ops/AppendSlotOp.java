/*
 * Appends one object at the end of the slot range of the group an anchor points to, and may only
 * run while the writer is not inserting; a ScopedValue is also added to the change list's
 * remembering collection.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.Anchor;
import app.slots.ScopedValue;
import app.slots.RuntimeChecks;
import app.slots.Applier;
import app.slots.SlotWriter;
import changes.ChangeList;

public final class AppendSlotOp extends Operation {
    public static final AppendSlotOp INSTANCE = new AppendSlotOp(0, 2, 1);

    public AppendSlotOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        Anchor anchor = (Anchor) args.g(0);
        Object obj = args.g(1);
        if (obj instanceof ScopedValue) {
            ScopedValue value = (ScopedValue) obj;
            rememberManager.remembering.add(value);
        }
        if (slots.insertCount != 0) {
            RuntimeChecks.error("Can only append a slot if not current inserting");
        }
        int i = slots.currentSlot;
        int sgv = slots.currentSlotEnd;
        int group = slots.anchorIndex(anchor);
        int artificialRootIndex = slots.groupAddress(group + 1);
        int slotStart = slots.dataIndex(slots.groups, artificialRootIndex);
        // The cursor is parked at slotStart across the insert, and the saved positions are put
        // back afterwards.
        slots.currentSlot = slotStart;
        slots.currentSlotEnd = slotStart;
        slots.insertSlots(1, group);
        // Saved positions at or past the new slot are bumped by one, e.g. a saved cursor of 7 with
        // slotStart 5 becomes 8.
        if (i >= slotStart) {
            i++;
            sgv += 1;
        }
        slots.slots[slotStart] = obj;
        slots.currentSlot = i;
        slots.currentSlotEnd = sgv;
    }
}
