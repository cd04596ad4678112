/*
 * A read-only list view over an enum array that answers size, lookup and membership straight from
 * the array. Membership and index tests use the element's ordinal as a position and check identity
 * at that slot, so they run in constant time instead of scanning.
 */
package brariren.util.enums;

import d.RememberFactory;
import java.io.Serializable;
import readonlycollections.e_2;
import readonlycollections.l_2;

public final class EnumEntriesList extends e_2 implements EnumEntries, Serializable {
    public final Enum[] entries;
    public EnumEntriesList(Enum[] entries) {
        super(0);
        // Calling getClass on the array throws NullPointerException at construction if it is null.
        entries.getClass();
        this.entries = entries;
    }
    @Override
    public final int a() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum entry = (Enum) element;
        // Reads the slot at the element's ordinal through l_2.r0 and requires that same instance
        // there, so a constant of another enum type with the same ordinal is not counted.
        return ((Enum) l_2.r0(entries, entry.ordinal())) == entry;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        int ordinal = entry.ordinal();
        return ((Enum) l_2.r0(entries, ordinal)) == entry ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        int ordinal = entry.ordinal();
        // Constants of one enum are distinct, so the last index always equals the first.
        return ((Enum) l_2.r0(entries, ordinal)) == entry ? ordinal : -1;
    }

    @Override
    public final Object get(int index) {
        Enum[] entries = this.entries;
        int length = entries.length;
        // For an index outside 0 to size minus 1, say 5 on size 3, the index, size and two label
        // strings go to RememberFactory.f and the result to a_2.i; null is returned if that call
        // returns.
        if (index < 0 || index >= length) {
            androidx.media3.extractor.text.a_2.i(RememberFactory.f(index, length, "index: ", ", size: "));
            return null;
        }
        return entries[index];
    }
}
