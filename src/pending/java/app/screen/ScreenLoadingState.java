/*
 * Immutable record of one tab's loading state; equals, hashCode and toString all cover the five
 * fields. The five-argument constructor stores values as given, while the mask constructor always
 * sets loadedItems to 0 and forwards to it.
 */
package app.screen;

import s.l0_2;

public final class ScreenLoadingState {
    public final float progress;
    public final int loadedItems;
    public final boolean isLoading;
    public final long durationMs;
    public final long startTimeMs;

    // Bits 8 and 16 of the mask replace the duration and the start time with 0.
    public ScreenLoadingState(float progress, boolean isLoading, long durationMs, long startTimeMs, int mask) {
        // Bits other than 8 and 16 are ignored; e.g. ScreenLoader's mask 18 zeroes only the start
        // time, and mask 8 only the duration.
        this(progress, 0, isLoading, (mask & 8) != 0 ? 0L : durationMs, (mask & 16) != 0 ? 0L : startTimeMs);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenLoadingState)) {
            return false;
        }
        ScreenLoadingState screenLoadingState = (ScreenLoadingState) obj;
        // Float.compare makes a NaN progress equal to itself and tells 0.0f from -0.0f.
        if (Float.compare(this.progress, screenLoadingState.progress) != 0) {
            return false;
        }
        if (this.loadedItems != screenLoadingState.loadedItems) {
            return false;
        }
        if (this.isLoading != screenLoadingState.isLoading) {
            return false;
        }
        if (this.durationMs != screenLoadingState.durationMs) {
            return false;
        }
        return this.startTimeMs == screenLoadingState.startTimeMs;
    }

    public final int hashCode() {
        // Float.hashCode(progress) times 31 is threaded with the other fields and 31 through
        // l0_2.b, d and c, and Long.hashCode(startTimeMs) is added last.
        return Long.hashCode(this.startTimeMs) + l0_2.c(l0_2.d(l0_2.b(this.loadedItems, Float.hashCode(this.progress) * 31, 31), 31, this.isLoading), 31, this.durationMs);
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
