/*
 * Writable List<Integer> view over the range values[start, end) of a shared int array. Reads,
 * writes and searches add start to a view index, and results are shifted back by start. Nested
 * subList calls create new views over the same array, so changes made through set show up in every
 * view of it.
 */
package app.intarray;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import app.sync.q_2;

import a.a_2;

public final class ImmutableIntSubList extends AbstractList implements RandomAccess, Serializable {
    public final int end;
    public final int start;
    public final int[] values;

    /**
     * The constructor does not check the bounds. The other methods rely on start < end lying
     * within values.
     */
    public ImmutableIntSubList(int start, int end, int[] values) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object get(int index) {
        q_2.q(index, this.size());
        // A view index is turned into an array index by adding start.
        return this.values[this.start + index];
    }

    @Override
    public final Object set(int index, Object object) {
        Integer newValue = (Integer) object;
        q_2.q(index, this.size());
        // The write goes straight into the shared array, not into a copy.
        index = this.start + index;
        int[] array = this.values;
        Integer previous = Integer.valueOf(array[index]);
        int value = newValue.intValue();
        array[index] = value;
        return previous;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        q_2.w(fromIndex, toIndex, this.size());
        List list = Collections.EMPTY_LIST;
        // An empty range returns the shared empty list rather than a view, so every
        // ImmutableIntSubList built here holds at least one element.
        if (toIndex == fromIndex) {
            return list;
        }
        // The child view's bounds are offset by this view's start. For example, subList(1, 3) on a
        // view starting at 4 covers array slots 5 and 6.
        ImmutableIntSubList immutableIntSubList = new ImmutableIntSubList(this.start + fromIndex, this.start + toIndex, this.values);
        return immutableIntSubList;
    }

    @Override
    public final int size() {
        int end = this.end;
        int start = this.start;
        return end - start;
    }

    @Override
    public final boolean contains(Object object) {
        boolean found = object instanceof Integer;
        if (found) {
            int value = (Integer) object;
            int from = this.start;
            int to = this.end;
            // A match is reported whenever the search result differs from -1.
            int index = a_2.B(value, from, to, this.values);
            if (index != -1) {
                found = true;
                return found;
            }
        }
        found = false;
        return found;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        boolean sameType = object instanceof ImmutableIntSubList;
        if (!sameType) {
            // For any other type, AbstractList's element-by-element comparison decides equality.
            return super.equals(object);
        }
        ImmutableIntSubList other = (ImmutableIntSubList) object;
        int size = this.size();
        int otherSize = other.size();
        if (size != otherSize) {
            return false;
        }
        for (int i = 0; i < size; ++i) {
            int index = this.start + i;
            int value = this.values[index];
            // Elements are compared at their own offsets in each list, so two views with different
            // starts or different backing arrays can still be equal.
            if (value == other.values[other.start + i]) continue;
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The 31-based hash matches the one ImmutableIntArray uses over the same numbers.
        int index = this.start;
        int end = this.end;
        int result = 1;
        while (index < end) {
            int scaled = result * 31;
            int value = this.values[index];
            result = scaled + value;
            ++index;
        }
        return result;
    }

    @Override
    public final int indexOf(Object object) {
        if (object instanceof Integer) {
            int value = (Integer) object;
            int index = a_2.B(value, this.start, this.end, this.values);
            if (index >= 0) {
                // The search position is shifted by start, so callers get an index into this view.
                return index - this.start;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        // This always returns false. It relies on every view being non-empty, which subList
        // guarantees but the constructor does not.
        return false;
    }

    @Override
    public final int lastIndexOf(Object object) {
        boolean isInteger = object instanceof Integer;
        if (!isInteger) {
            return -1;
        }
        int value = (Integer) object;
        // The scan runs backwards from end-1 down to start. With values [5, 7, 5] over [0, 3),
        // lastIndexOf(5) stops at index 2 and returns 2.
        int index = this.end - 1;
        while (true) {
            if (index < this.start) {
                index = -1;
                break;
            }
            if (this.values[index] == value) {
                break;
            }
            --index;
        }
        if (index >= 0) {
            return index - this.start;
        }
        return -1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(this.size() * 5);
        builder.append('[');
        int[] array = this.values;
        int index = this.start;
        // The first element is read without a size check, so this also assumes the view is not
        // empty.
        builder.append(array[index]);
        while (true) {
            index++;
            if (index >= this.end) {
                return builder.append(']').toString();
            }
            builder.append(", ");
            builder.append(array[index]);
        }
    }
}
