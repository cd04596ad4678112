/*
 * Immutable span between two epoch-millisecond timestamps. applyShift returns a range adjusted by
 * an AbsoluteShift or an IncreaseShift: each duration from the shift is added to an end via
 * InstantHelper and converted back to epoch millis. When the shift changes nothing, the same
 * instance is returned.
 */
package app.model;

import datetime.InstantHelper;
import duration.Durations;
import kotlin.NoWhenBranchMatchedException;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import java.time.Instant;

public final class ProgrammeRange {
    public final long start;
    public final long end;

    public ProgrammeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * For an AbsoluteShift, delta is the target duration minus the current length, and only end
     * moves. For example, start 0 and end 3,600,000 (one hour) with a two-hour target gives a
     * one-hour delta, so end becomes 7,200,000.
     */
    public final ProgrammeRange applyShift(ProgrammeShift shift) {
        if (shift instanceof AbsoluteShift) {
            AbsoluteShift s = (AbsoluteShift) shift;
            long currentDuration = DurationKt.toDuration(this.end - this.start, DurationUnit.MILLISECONDS);
            long delta = Durations.plus(s.duration, Durations.negate(currentDuration));
            boolean inc = s.increaseOnly;
            // With increaseOnly set, a zero or negative delta would keep or shorten the range. In
            // that case control falls through to return this unchanged.
            if (!inc || delta > 0) {
                Instant instantFromEpochMilli = Instant.ofEpochMilli(this.end);
                return new ProgrammeRange(
                    this.start,
                    new InstantHelper(
                        instantFromEpochMilli
                    ).plus(delta).toEpochMilli()
                );
            }
        } else {
            if (shift instanceof IncreaseShift) {
                IncreaseShift increase = (IncreaseShift) shift;
                Instant instant = Instant.ofEpochMilli(this.start);

                // The start moves earlier by previous and the end later by future, so the two
                // sides widen independently. A zero duration leaves that side unchanged.
                long newStart = new InstantHelper(
                    instant
                ).plus(Durations.negate(increase.previous)).toEpochMilli();
                Instant instantFromEpochMilli2 = Instant.ofEpochMilli(this.end);
                long newEnd = new InstantHelper(
                    instantFromEpochMilli2
                ).plus(increase.future).toEpochMilli();
                return new ProgrammeRange(newStart, newEnd);
            }

            // Any ProgrammeShift implementation other than the two handled above ends up at this
            // throw.
            throw new NoWhenBranchMatchedException();
        }

        return this;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgrammeRange)) return false;
        ProgrammeRange o = (ProgrammeRange) other;
        return this.start == o.start && this.end == o.end;
    }

    public final int hashCode() {
        return Long.hashCode(this.end) + (Long.hashCode(this.start) * 31);
    }

    public final String toString() {
        return "ProgrammeRange(start=" + this.start + ", end=" + this.end + ")";
    }
}
