/*
 * Removes the last count slots of the writer's current group through removeSlots. Before that,
 * each ScopedValue among them goes to the change list's forget with positions measured from the
 * slot count, and each RecomposeScope is released. Afterwards a current slot at or past the group
 * start moves back by count.
 */
package app.compose.ops;

import androidx.recyclerview.widget.q_2;

import app.slots.Anchor;
import app.slots.ScopedValue;
import app.slots.RecomposeScope;
import app.slots.RuntimeChecks;
import app.slots.Applier;
import app.slots.SlotWriter;
import changes.ChangeList;

public final class RemoveOp extends Operation {
    public static final RemoveOp INSTANCE = new RemoveOp(1, 0, 2);

    public RemoveOp(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public void apply(q_2 args, Applier applier, SlotWriter slots, ChangeList rememberManager) {
        int count = args.f(0);
        int offset = slots.getSlotsSize();
        int groupIndex = slots.currentGroup;
        int groupStart = slots.slotStart(slots.groups, slots.groupAddress(groupIndex));
        int endSlotIndex = slots.dataIndex(slots.groups, slots.groupAddress(groupIndex + 1));
        // Clamps the range to the group, e.g. group slots 10 to 19 with count 4 visit 16 to 19,
        // while count 15 would start at 10.
        int startSlotIndex = Math.max(groupStart, endSlotIndex - count);
        for (int index = startSlotIndex; index < endSlotIndex; index++) {
            Object slot = slots.slots[slots.slotAddress(index)];
            if (slot instanceof ScopedValue) {
                // Positions passed to forget are measured back from the total slot count, e.g. 50
                // slots and index 16 give 34.
                int relativeIndex = offset - index;
                ScopedValue value = (ScopedValue) slot;
                Anchor anchor = value.anchor;
                int endRelativeIndex = -1;
                int groupEndRelativeIndex = -1;
                // Without a valid anchor, both end positions stay -1.
                if (anchor != null && anchor.isValid()) {
                    endRelativeIndex = slots.anchorIndex(anchor);
                    groupEndRelativeIndex = slots.getSlotsSize() - slots.slotsEnd(endRelativeIndex);
                }
                rememberManager.forget(relativeIndex, endRelativeIndex, groupEndRelativeIndex, value);
            } else if (slot instanceof RecomposeScope) {
                ((RecomposeScope) slot).release();
            }
        }
        // These checks run only after the forget and release loop, so those calls have already
        // happened when count or the range is rejected.
        if (count <= 0) {
            RuntimeChecks.error("Check failed");
        }
        int groupIndex2 = slots.currentGroup;
        int groupStart2 = slots.slotStart(slots.groups, slots.groupAddress(groupIndex2));
        endSlotIndex = slots.dataIndex(slots.groups, slots.groupAddress(groupIndex2 + 1)) - count;
        if (endSlotIndex < groupStart2) {
            RuntimeChecks.error("Check failed");
        }
        slots.removeSlots(endSlotIndex, count, groupIndex2);
        int index = slots.currentSlot;
        // A cursor before the group is unaffected; otherwise it moves down by count, e.g. 18 with
        // count 4 becomes 14.
        if (index < groupStart2) {
            return;
        }
        slots.currentSlot = index - count;
    }
}
