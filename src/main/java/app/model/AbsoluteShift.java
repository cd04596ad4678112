/*
 * Value type for a programme shift that sets a range to a target length. ProgrammeRange.applyShift
 * compares duration with the range's current length, and because the only constructor fixes
 * increaseOnly to true, such a shift can only lengthen a range.
 */
package app.model;

import duration.Durations;

public final class AbsoluteShift implements ProgrammeShift {
    public final long duration;
    public final boolean increaseOnly;

    public AbsoluteShift(long duration) {
        this.duration = duration;
        this.increaseOnly = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AbsoluteShift)) return false;
        AbsoluteShift o = (AbsoluteShift) other;
        return this.duration == o.duration && this.increaseOnly == o.increaseOnly;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.increaseOnly) + (Long.hashCode(this.duration) * 31);
    }

    @Override
    public final String toString() {
        // duration is shown through Durations.format rather than as its raw long value.
        return "Absolute(duration=" + Durations.format(this.duration) + ", increaseOnly=" + this.increaseOnly + ")";
    }
}
