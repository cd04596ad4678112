/*
 * Immutable record of four counts for one guide source: programmes, and covered, matched and
 * unmatched channels. equals compares all four, hashCode folds them by 31 in declaration order,
 * and toString prints each by name, so instances behave as plain values.
 */
package app.epg3;


public final class EpgSourceStats {

    public final int programmeCount;
    public final int coveredChannels;
    public final int matchedChannels;
    public final int unmatchedChannels;

    /**
     * Nothing is checked: negative counts, or counts that do not add up, are stored as given.
     */
    public EpgSourceStats(int programmeCount, int coveredChannels, int matchedChannels, int unmatchedChannels) {
        this.programmeCount = programmeCount;
        this.coveredChannels = coveredChannels;
        this.matchedChannels = matchedChannels;
        this.unmatchedChannels = unmatchedChannels;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpgSourceStats)) {
            return false;
        }
        EpgSourceStats epgSourceStats = (EpgSourceStats) obj;
        return this.programmeCount == epgSourceStats.programmeCount && this.coveredChannels == epgSourceStats.coveredChannels && this.matchedChannels == epgSourceStats.matchedChannels && this.unmatchedChannels == epgSourceStats.unmatchedChannels;
    }

    @Override
    public final int hashCode() {
        // Example: counts 1, 0, 0, 0 give ((1*31+0)*31+0)*31+0 = 29791, and all zeros give 0.
        return ((Integer.hashCode(this.programmeCount) * 31 + Integer.hashCode(this.coveredChannels)) * 31 + Integer.hashCode(this.matchedChannels)) * 31 + Integer.hashCode(this.unmatchedChannels);
    }

    @Override
    public final String toString() {
        return new StringBuilder("EpgSourceStats(programmeCount=").append(this.programmeCount)
                .append(", coveredChannels=").append(this.coveredChannels).append(", matchedChannels=")
                .append(this.matchedChannels)
                .append(", unmatchedChannels=")
                .append(this.unmatchedChannels)
                .append(")")
                .toString();
    }
}
