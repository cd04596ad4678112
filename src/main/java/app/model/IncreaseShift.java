/*
 * Value type for a shift that widens a programme range on both sides: ProgrammeRange.applyShift
 * moves the start earlier by previous and the end later by future.
 */
package app.model;

import duration.Durations;

public final class IncreaseShift implements ProgrammeShift {
    /**
     * previous and future are duration values handled by the Durations helpers; they are not epoch
     * timestamps.
     */
    public final long previous;
    public final long future;

    public IncreaseShift(long previous, long future) {
        this.previous = previous;
        this.future = future;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IncreaseShift)) return false;
        IncreaseShift o = (IncreaseShift) other;
        return this.previous == o.previous && this.future == o.future;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.future) + (Long.hashCode(this.previous) * 31);
    }

    @Override
    public final String toString() {
        return "Increase(prev=" + Durations.format(this.previous) + ", future=" + Durations.format(this.future) + ")";
    }
}
