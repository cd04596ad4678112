/*
 * Walks the keys or values of an IndexedMap, or the elements of an IndexedSet, by index from 0 up
 * to a size captured at construction. next reads the slot for the current kind and advances.
 * remove deletes the element last returned by calling removeAt on the backing collection. Each
 * remove must follow its own call to next, which canRemove tracks.
 */
package app.log;

import java.util.Iterator;

import markers.MappedMarker;

public final class ElementIterator implements Iterator, MappedMarker {
    public int index;
    public boolean canRemove;
    /**
     * Snapshot of the collection size at creation, lowered by one for each remove made through
     * this iterator; changes made to the collection by other means do not update it.
     */
    public int size;
    // 0: map keys, 1: map values, 2: set elements
    public int kind;
    public Object collection;

    /**
     * Used for kind 0 (keys) and kind 1 (values); size comes from map.size through the int
     * constructor.
     */
    public ElementIterator(IndexedMap map, int kind) {
        this(map.size);
        this.kind = kind;
        switch (kind) {
            case 1:
                this.collection = map;
                return;
            default:
                this.collection = map;
                return;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int index = this.index;
            Object element;
            switch (this.kind) {
                case 0:
                    element = ((IndexedMap) this.collection).keyAt(index);
                    break;
                case 1:
                    element = ((IndexedMap) this.collection).valueAt(index);
                    break;
                default:
                    // Set elements are read directly from the elements array at this index.
                    element = ((IndexedSet) this.collection).elements[index];
                    break;
            }
            this.index++;
            this.canRemove = true;
            return element;
        }
        // Past the size snapshot, next reports a missing element through CollectionErrors.
        CollectionErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Steps index back to the element just returned, so the next call reads that slot
            // again: with size 3, one call to next leaves index 1, and remove then leaves index 0
            // and size 2.
            int index = this.index - 1;
            this.index = index;
            switch (this.kind) {
                case 0:
                    {
                        ((IndexedMap) this.collection).removeAt(index);
                        break;
                    }
                case 1:
                    {
                        ((IndexedMap) this.collection).removeAt(index);
                        break;
                    }
                default:
                    {
                        ((IndexedSet) this.collection).removeAt(index);
                        break;
                    }
            }
            this.size--;
            this.canRemove = false;
            return;
        }
        // Reached when remove is called without a preceding next, or twice in a row.
        CollectionErrors.throwIllegalState("Call next() before removing an element.");
    }

    public ElementIterator(IndexedSet set) {
        this(set.size);
        this.kind = 2;
        this.collection = set;
    }

    public ElementIterator(int size) {
        this.size = size;
    }
}
