/*
 * Immutable snapshot of playlist-import progress: sixteen public final fields covering counts,
 * expected and processed category totals, the current phase and step, throughput, elapsed time and
 * two maps of category groups. A single full constructor takes every value plus a bit mask, one
 * bit per parameter in parameter order, that swaps in a default. The two-argument constructor goes
 * through it to set only the total and the category map. equals, hashCode and toString all walk
 * the same sixteen fields in the same order, so snapshots built from equal inputs compare equal,
 * hash alike and print alike.
 */
package app.playlist3;

import java.util.Collections;
import java.util.Map;

public final class PlaylistProgress {
    /**
     * Both map fields are raw Maps and are never null once construction succeeds; equals and
     * hashCode call methods on them without a null test and rely on that.
     */
    public final Map categoryGroups;
    public final int currentStep;
    public final String currentPhase;
    public final float channelsPerSecond;
    public final int elapsedSeconds;
    /**
     * These ten counters accept any int, negatives included, since no range is enforced; each
     * becomes 0 when its mask bit is set.
     */
    public final int totalCount,
        totalSteps,
        totalExpectedCategories,
        expectedLiveCategories,
        expectedMovieCategories,
        expectedSeriesCategories,
        processedCategories,
        liveCount,
        moviesCount,
        seriesCount;
    public final Map playlistCategoryGroups;

    // Each set bit of the mask replaces the matching argument with its default value.
    public PlaylistProgress(
        int totalCount,
        Map categoryGroups,
        String currentPhase,
        int currentStep,
        int totalSteps,
        int totalExpectedCategories,
        int expectedLiveCategories,
        int expectedMovieCategories,
        int expectedSeriesCategories,
        int processedCategories,
        int liveCount,
        int moviesCount,
        int seriesCount,
        float channelsPerSecond,
        int elapsedSeconds,
        Map playlistCategoryGroups,
        int mask) {
        Map groups;
        // Bits 2, 4 and 32768 cover the reference fields; the maps default to Collections.emptyMap() and the phase
        // defaults to an empty string.
        if ((mask & 2) != 0) {
            groups = Collections.emptyMap();
        } else {
            groups = categoryGroups;
        }

        String phase;
        if ((mask & 4) != 0) {
            phase = "";
        } else {
            phase = currentPhase;
        }

        Map playlistGroups;
        if ((mask & 32768) != 0) {
            playlistGroups = Collections.emptyMap();
        } else {
            playlistGroups = playlistCategoryGroups;
        }

        // Each getClass call throws NullPointerException on a null reference, so a null map or
        // phase passed with its mask bit clear fails here, before any field is assigned.
        groups.getClass();
        phase.getClass();
        playlistGroups.getClass();
        // Each numeric field tests its own power-of-two bit, from 1 for totalCount up to 16384 for
        // elapsedSeconds; a set bit yields 0 or 0.0f whatever value was passed.
        this.totalCount = (mask & 1) != 0 ? 0 : totalCount;
        this.categoryGroups = groups;
        this.currentPhase = phase;
        this.currentStep = (mask & 8) != 0 ? 0 : currentStep;
        this.totalSteps = (mask & 16) != 0 ? 0 : totalSteps;
        this.totalExpectedCategories = (mask & 32) != 0 ? 0 : totalExpectedCategories;
        this.expectedLiveCategories = (mask & 64) != 0 ? 0 : expectedLiveCategories;
        this.expectedMovieCategories = (mask & 128) != 0 ? 0 : expectedMovieCategories;
        this.expectedSeriesCategories = (mask & 256) != 0 ? 0 : expectedSeriesCategories;
        this.processedCategories = (mask & 512) != 0 ? 0 : processedCategories;
        this.liveCount = (mask & 1024) != 0 ? 0 : liveCount;
        this.moviesCount = (mask & 2048) != 0 ? 0 : moviesCount;
        this.seriesCount = (mask & 4096) != 0 ? 0 : seriesCount;
        this.channelsPerSecond = (mask & 8192) != 0 ? 0.0f : channelsPerSecond;
        this.elapsedSeconds = (mask & 16384) != 0 ? 0 : elapsedSeconds;
        this.playlistCategoryGroups = playlistGroups;
    }

    /**
     * The count and category tally the import reports; every other field takes its default.
     */
    public PlaylistProgress(int totalCount, Map categoryGroups) {
        // 0xFFFF & ~3 is 65532: all sixteen mask bits except 1 and 2 are set, so only totalCount
        // and categoryGroups survive, and the nulls for phase and playlistCategoryGroups become ""
        // and an empty map before the null checks. A null categoryGroups still throws, since its
        // bit is clear.
        this(totalCount, categoryGroups, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, null, 0xFFFF & ~3);
    }

    /**
     * Only five of the sixteen fields have getters; the rest are read straight from the public
     * fields.
     */
    public final Map getCategoryGroups() {
        return this.categoryGroups;
    }

    public final int getExpectedLiveCategories() {
        return this.expectedLiveCategories;
    }

    public final int getExpectedMovieCategories() {
        return this.expectedMovieCategories;
    }

    public final int getExpectedSeriesCategories() {
        return this.expectedSeriesCategories;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Compares all sixteen fields; maps and phase use equals and channelsPerSecond uses
     * Float.compare, so two NaN rates count as equal while 0.0f and -0.0f do not.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof PlaylistProgress other)) {
            return false;
        } else {
            return this.totalCount == other.totalCount
                && this.categoryGroups.equals(other.categoryGroups)
                && this.currentPhase.equals(other.currentPhase)
                && this.currentStep == other.currentStep
                && this.totalSteps == other.totalSteps
                && this.totalExpectedCategories == other.totalExpectedCategories
                && this.expectedLiveCategories == other.expectedLiveCategories
                && this.expectedMovieCategories == other.expectedMovieCategories
                && this.expectedSeriesCategories == other.expectedSeriesCategories
                && this.processedCategories == other.processedCategories
                && this.liveCount == other.liveCount
                && this.moviesCount == other.moviesCount
                && this.seriesCount == other.seriesCount
                && Float.compare(this.channelsPerSecond, other.channelsPerSecond) == 0
                && this.elapsedSeconds == other.elapsedSeconds
                && this.playlistCategoryGroups.equals(other.playlistCategoryGroups);
        }
    }

    public final int getTotalExpectedCategories() {
        return this.totalExpectedCategories;
    }

    /**
     * Folds the fields in equals order into a 31-based polynomial, letting int overflow wrap, with
     * playlistCategoryGroups added last without a multiplier. Float.hashCode agrees with the
     * Float.compare test in equals, so equal objects always get equal hashes.
     */
    public final int hashCode() {
        int start = Integer.hashCode(this.totalCount) * 31;
        int ret = ((this.categoryGroups.hashCode() + start) * 31 + this.currentPhase.hashCode()) * 31;
        ret = (ret + Integer.hashCode(this.currentStep)) * 31;
        ret = (ret + Integer.hashCode(this.totalSteps)) * 31;
        ret = (ret + Integer.hashCode(this.totalExpectedCategories)) * 31;
        ret = (ret + Integer.hashCode(this.expectedLiveCategories)) * 31;
        ret = (ret + Integer.hashCode(this.expectedMovieCategories)) * 31;
        ret = (ret + Integer.hashCode(this.expectedSeriesCategories)) * 31;
        ret = (ret + Integer.hashCode(this.processedCategories)) * 31;
        ret = (ret + Integer.hashCode(this.liveCount)) * 31;
        ret = (ret + Integer.hashCode(this.moviesCount)) * 31;
        ret = (ret + Integer.hashCode(this.seriesCount)) * 31;
        ret = (ret + Float.hashCode(this.channelsPerSecond)) * 31;
        ret = (ret + Integer.hashCode(this.elapsedSeconds)) * 31;
        return this.playlistCategoryGroups.hashCode() + ret;
    }

    /**
     * Prints every field as name=value inside PlaylistProgress(...), in the same order as equals,
     * with each map shown through its own toString.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("PlaylistProgress(totalCount=");
        builder.append(this.totalCount);
        builder.append(", categoryGroups=");
        builder.append(this.categoryGroups);
        builder.append(", currentPhase=");
        builder.append(this.currentPhase);
        builder.append(", currentStep=");
        builder.append(this.currentStep);
        builder.append(", totalSteps=");
        builder.append(this.totalSteps).append(", totalExpectedCategories=").append(this.totalExpectedCategories).append(", expectedLiveCategories=");
        builder.append(this.expectedLiveCategories).append(", expectedMovieCategories=").append(this.expectedMovieCategories).append(", expectedSeriesCategories=");
        builder.append(this.expectedSeriesCategories).append(", processedCategories=").append(this.processedCategories).append(", liveCount=");
        builder.append(this.liveCount).append(", moviesCount=").append(this.moviesCount).append(", seriesCount=");
        builder.append(this.seriesCount);
        builder.append(", channelsPerSecond=");
        builder.append(this.channelsPerSecond);
        builder.append(", elapsedSeconds=");
        builder.append(this.elapsedSeconds);
        builder.append(", playlistCategoryGroups=");
        builder.append(this.playlistCategoryGroups);
        builder.append(")");
        return builder.toString();
    }
}
