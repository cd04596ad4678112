/*
 * A growable list of primitive longs backed by an array, where only the first size entries are
 * live. add grows the array by half when it is full. equals, hashCode and toString read only the
 * live entries, so spare capacity never affects their results.
 */
package app.log;

import java.util.Arrays;

import ranges.IntRange;

import support.ResultKt;

public final class LongArrayList {
    public int size;
    public long[] content;

    /**
     * A capacity of 0 shares LongArrays.EMPTY, so the first add allocates a new array.
     */
    public LongArrayList(int initialCapacity) {
        this.content = initialCapacity == 0 ? LongArrays.EMPTY : new long[initialCapacity];
    }

    public final void add(long element) {
        int minCapacity = this.size + 1;
        long[] content = this.content;
        if (content.length < minCapacity) {
            // New capacity is the larger of size+1 and 1.5 times the old length: 4 grows to 6, 1
            // grows to 2 (1*3/2 is 1), and an empty array grows to 1.
            this.content = Arrays.copyOf(content, Math.max(minCapacity, content.length * 3 / 2));
        }
        long[] newContent = this.content;
        int size = this.size;
        newContent[size] = element;
        this.size = size + 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LongArrayList) {
            LongArrayList otherList = (LongArrayList) other;
            int otherSize = otherList.size;
            int size = this.size;
            if (otherSize == size) {
                long[] content = this.content;
                long[] otherContent = otherList.content;
                // Covers indices 0 to size-1 and stops at the first mismatch; two empty lists give
                // an empty range and compare equal.
                IntRange range = ResultKt.until(0, size);
                int index = range.first;
                int last = range.last;
                if (index <= last) {
                    for (; content[index] == otherContent[index]; index++) {
                        if (index == last) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long[] content = this.content;
        int size = this.size;
        int result = 0;
        for (int i = 0; i < size; i++) {
            // Sums each element's hash multiplied by 31, so equal lists produce equal hashes.
            result += Long.hashCode(content[i]) * 31;
        }
        return result;
    }

    @Override
    public final String toString() {
        // Builds text such as "[1, 2, 3]", placing ", " only before elements after the first; an
        // empty list gives "[]".
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) "[");
        long[] content = this.content;
        int size = this.size;
        int index = 0;
        while (true) {
            if (index < size) {
                long element = content[index];
                if (index != -1) {
                    if (index != 0) {
                        builder.append((CharSequence) ", ");
                    }
                    builder.append(element);
                    index++;
                    continue;
                }
                builder.append((CharSequence) "...");
            } else {
                builder.append((CharSequence) "]");
            }
            return builder.toString();
        }
    }
}
