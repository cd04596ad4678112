package app.media2;


/**
 * Represents an immutable time range (the "interval" of a programme).
 */
public final class ProgrammeRange {

    public final long start;
    public final long end;

    /**
     * Construct a programme range.
     * @param start The starting time as a {@link Instant#toEpochMilli() unix timestamp}
     * @param end The ending time as a {@link Instant#toEpochMilli() unix timestamp}
     */
    public ProgrammeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * {@return whether this is the same range as {@code other}}
     * @param o The other object
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProgrammeRange)) return false;
        ProgrammeRange that = (ProgrammeRange) o;
        if (start != that.start) return false;
        return end == that.end;
    }

    /**
     * {@return the hash code for this range}
     */
    @Override
    public final int hashCode() {
        // Both fields feed the hash, which keeps it consistent with equals. Two ranges with equal
        // start and end always hash alike.
        int result = Long.hashCode(start);
        result = 31 * result + Long.hashCode(end);
        return result;
    }

    /**
     * {@return a programme range that is adjusted using the given adjustment}
     * @param adjustment The adjustment to apply
     */
    public final ProgrammeRange adjust(ProgrammeAdjustment adjustment) {
        if (adjustment instanceof RelativeAdjustment) {
            RelativeAdjustment relativeAdjustment = (RelativeAdjustment) adjustment;
            // Lengths and amounts are in milliseconds.
            long length = end - start;
            // This is the target amount minus the current length. Example: 10:00–10:30 (1,800,000
            // ms) with a 45-minute amount gives +15 minutes, so the end moves to 10:45.
            long durationDiffMillis = relativeAdjustment.amount - length;
            // With skipIfEmpty, a range already as long as the amount or longer is returned
            // unchanged. Without it, a negative difference pulls the end earlier.
            if (relativeAdjustment.skipIfEmpty && durationDiffMillis <= 0) {
                return this;
            }
            // Only the end moves. The start is kept, so after adjustment the length equals the
            // amount.
            return new ProgrammeRange(start, end + durationDiffMillis);
        } else if (adjustment instanceof AbsoluteAdjustment) {
            AbsoluteAdjustment absoluteAdjustment = (AbsoluteAdjustment) adjustment;
            // The start moves earlier by startOffset and the end later by endOffset. Example: 5
            // minutes each widens a 30-minute programme to 40 minutes.
            long adjustedStart = start - absoluteAdjustment.startOffset;
            long adjustedEnd = end + absoluteAdjustment.endOffset;
            return new ProgrammeRange(adjustedStart, adjustedEnd);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * {@return a string representation of this range}
     */
    @Override
    public final String toString() {
        return "ProgrammeRange(start=" + start + ", end=" + end + ")";
    }

}
