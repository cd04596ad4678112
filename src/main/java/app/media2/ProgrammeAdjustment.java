package app.media2;

/** A change to a programme's time range, applied by ProgrammeRange.adjust. */
public abstract class ProgrammeAdjustment {
}
