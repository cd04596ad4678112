/*
 * Iterates the child groups of one group in a slot table and refuses to start if the table has
 * changed since the iterable was made. The group array stores each group's size at offset 3 of its
 * five-int block, so the iterator is bounded by start + 1 and start + size. For example, with
 * start 4 the size is read from groups[23], and a size of 3 gives bounds 5 and 7.
 */
package app.slots;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import markers.MappedMarker;

public final class SlotGroupIterable implements Iterable, MappedMarker {
    public final SlotTable table;
    public final int start;
    public final int version;

    public SlotGroupIterable(SlotTable table, int start, int version) {
        this.table = table;
        this.start = start;
        this.version = version;
    }

    @Override
    public Iterator iterator() {
        SlotTable table = this.table;
        // The version captured at construction must equal the table's, so iterating after the
        // table is edited fails fast.
        if (table.version != this.version) {
            SlotTableUtils.throwConcurrentModification();
        }

        int start = this.start;
        HashMap anchorMap = this.table.anchorMap;
        Anchor anchor = null;
        if (anchorMap != null) {
            // Anchors must not be looked up here while a writer is open on the table.
            if (this.table.writing) {
                RuntimeChecks.error("use active SlotWriter to crate an anchor for location instead");
            }

            // Looks up an existing anchor for the start group, if one was created.
            if (start >= 0 && start < table.groupCount) {
                ArrayList anchors = table.anchors;
                int index = SlotTableUtils.findAnchorIndex(anchors, start, table.groupCount);
                if (index >= 0) {
                    anchor = (Anchor) anchors.get(index);
                }
            }

            if (anchor != null) {
                AnchorInfo anchorInfo = (AnchorInfo) anchorMap.get(anchor);
            }
        }

        // Each group occupies five ints; the fourth holds the group size.
        return new SlotGroupIterator(this.table, start + 1, start + this.table.groups[start * 5 + 3]);
    }

}
