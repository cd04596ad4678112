package app.diagnostics;

import android.os.SystemClock;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public abstract class PerfLog {
    /** Durations in ms of each measured block, by its tag. */
    public static final ConcurrentHashMap<String, List<Long>> timers = new ConcurrentHashMap<>();

    public static void logMemory(String tag) {
        Runtime runtime = Runtime.getRuntime();
        // Integer division gives whole MB, so anything under 1 MB shows as 0; for example,
        // 1,572,864 bytes shows as 1MB. Free memory is read again below, so the figures may not
        // add up exactly.
        long used = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024;
        long max = runtime.maxMemory() / 1024 / 1024;
        long total = runtime.totalMemory() / 1024 / 1024;
        
        String line = tag + " - Used: " + used + "MB, Free: " + (runtime.freeMemory() / 1024 / 1024) + "MB, Total: " + total + "MB, Max: " + max + "MB";

        Log.d("⏱️ PERF", line);

        Timber.d(line);
    }

    /** Logs a named point of a long task with the time since boot. */
    public static void mark(String label) {
        Log.d("⏱️ PERF", label + " @ " + SystemClock.elapsedRealtime() + "ms");
    }
}
