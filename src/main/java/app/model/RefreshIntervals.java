package app.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class RefreshIntervals {

    public static final List<String> intervals  = CollectionsKt.listOf("off", "app_reload", "24h", "weekly");

    public static List<String> getIntervals() {
        return intervals;
    }

    // Only the timed intervals map to a period; every other value yields 0
    public static long toMillis(String interval) {
        // interval must not be null, since equals is called on it. 86,400,000 = 24 × 60 × 60 × 1000;
        // weekly is 7 times that.
        if (interval.equals("24h")) return 86400000L;
        if (interval.equals("weekly")) return 604800000L;
        return 0L;
    }
}
