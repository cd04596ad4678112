/*
 * Integer array wrapper with bounds-checked reads and value-based equality, hashing and printing.
 * The constructor stores the given array without copying it, so the caller must not modify that
 * array later. EMPTY and of(int) are the shortcut factories.
 */
package app.intarray;

import java.io.Serializable;

import app.sync.q_2;

public final class ImmutableIntArray implements Serializable {
    public final int size;
    public final int[] values;

    /**
     * The index is bounds-checked against size through q_2.q before the array is read.
     */
    public final int get(int i) {
        q_2.q(i, this.size);
        return this.values[i];
    }

    public static final ImmutableIntArray of(int value) {
        return new ImmutableIntArray(new int[]{value});
    }

    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);

    public ImmutableIntArray(int[] v) {
        int size = v.length;
        this.values = v;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableIntArray)) {
            return false;
        }
        ImmutableIntArray other = (ImmutableIntArray)obj;
        int n = other.size;
        int n2 = this.size;
        if (n != n2) {
            return false;
        }
        // Elements are compared one at a time and the loop stops at the first mismatch; sizes were
        // already checked to be equal.
        for (int i = 0; i < n2; ++i) {
            if (this.get(i) == other.get(i)) continue;
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        int count = 0;
        // This uses the usual 31-based polynomial hash. For [1, 2]: 1*31+1 = 32, then 32*31+2 =
        // 994.
        for (int n = this.size; count < n; ++count) {
            int v = this.values[count];
            result = result * 31 + v;
        }
        return result;
    }

    @Override
    public final String toString() {
        int n = this.size;
        String str = "[]";
        if (n == 0) {
            return str;
        }
        // The capacity of five characters per element is only a sizing estimate; StringBuilder
        // grows if it is exceeded.
        StringBuilder builder = new StringBuilder(n * 5);
        String str2 = "[";
        builder.append(str2);
        String str4 = ", ";
        int n3 = this.values[0];
        builder.append(n3);
        for (int i = 1; i < n; ++i) {
            builder.append(str4);
            int n5 = this.values[i];
            builder.append(n5);
        }
        str = "]";
        builder.append(str);
        return builder.toString();
    }
}
