/*
 * Immutable pair of a start and an end time, compared by both fields, with a matching hash and a
 * readable string form.
 */
package app.livetv;

public final class EpgTimeWindow {
    public final long end;
    public final long start;

    public EpgTimeWindow(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /** The timeline's start, as the guide screen reads it. */
    public final long getStartTime() {
        return this.start;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpgTimeWindow)) {
            return false;
        }
        EpgTimeWindow epgTimeWindow = (EpgTimeWindow) obj;
        if (this.start != epgTimeWindow.start) {
            return false;
        }
        return this.end == epgTimeWindow.end;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the start hash plus the end hash, so swapping start and end usually
        // changes it. Equal windows always hash alike because equals checks the same two fields.
        return Long.hashCode(this.end) + (Long.hashCode(this.start) * 31);
    }

    @Override
    public final String toString() {
        return "EpgTimeWindow(start=" + this.start + ", end=" + this.end + ")";
    }
}
