package app.media2;

/** Widens a range: the start moves earlier by startOffset and the end later by endOffset, in milliseconds. */
public final class AbsoluteAdjustment extends ProgrammeAdjustment {
    public final long startOffset;
    public final long endOffset;

    public AbsoluteAdjustment(long startOffset, long endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
