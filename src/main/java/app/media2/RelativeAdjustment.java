package app.media2;

/** Sets a range's length to amount milliseconds by moving its end; skipIfEmpty keeps longer ranges. */
public final class RelativeAdjustment extends ProgrammeAdjustment {
    public final long amount;
    public final boolean skipIfEmpty;

    public RelativeAdjustment(long amount, boolean skipIfEmpty) {
        this.amount = amount;
        this.skipIfEmpty = skipIfEmpty;
    }
}
