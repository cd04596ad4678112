/*
 * Immutable snapshot of one screen section's loading: progress, loaded item count, whether it is
 * still loading, and its duration and start time. Equality and hashing cover all five fields, so
 * snapshots are compared by value.
 */
package screen.loading;

public final class ScreenLoadingState {
    public final float progress;
    public final int loadedItems;
    public final boolean isLoading;
    public final long durationMs;
    public final long startTimeMs;

    /**
     * Convenience constructor that always sets loadedItems to 0. defaultsMask zeroes timings: the
     * 8 bit drops durationMs and the 16 bit drops startTimeMs, and other bits are ignored. For
     * example, mask 18 (16 + 2) keeps durationMs but stores startTimeMs as 0, while mask 8 zeroes
     * durationMs only.
     */
    public ScreenLoadingState(float progress, boolean isLoading, long durationMs, long startTimeMs, int defaultsMask) {
        this(progress, 0, isLoading, (defaultsMask & 8) != 0 ? 0L : durationMs, (defaultsMask & 16) != 0 ? 0L : startTimeMs);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenLoadingState)) {
            return false;
        }
        ScreenLoadingState screenLoadingState = (ScreenLoadingState) obj;
        // Float.compare makes NaN equal to NaN and tells 0.0 from -0.0, which matches how
        // Float.hashCode treats them.
        if (Float.compare(this.progress, screenLoadingState.progress) != 0 || this.loadedItems != screenLoadingState.loadedItems || this.isLoading != screenLoadingState.isLoading || this.durationMs != screenLoadingState.durationMs || this.startTimeMs != screenLoadingState.startTimeMs) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the same five fields that equals compares with the usual multiplier 31, so equal
        // snapshots always hash equally.
        return (((Float.hashCode(this.progress) * 31 + this.loadedItems) * 31 + Boolean.hashCode(this.isLoading)) * 31 + Long.hashCode(this.durationMs)) * 31 + Long.hashCode(this.startTimeMs);
    }

    public final String toString() {
        return "ScreenLoadingState(progress=" + this.progress + ", loadedItems=" + this.loadedItems + ", isLoading=" + this.isLoading + ", durationMs=" + this.durationMs + ", startTimeMs=" + this.startTimeMs + ")";
    }

    public ScreenLoadingState(float progress, int loadedItems, boolean isLoading, long durationMs, long startTimeMs) {
        this.progress = progress;
        this.loadedItems = loadedItems;
        this.isLoading = isLoading;
        this.durationMs = durationMs;
        this.startTimeMs = startTimeMs;
    }
}
