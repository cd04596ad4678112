/*
 * Writes one line of Java heap figures, in mebibytes, to the Android debug log under the PERF tag.
 */
package app.tools;

import android.util.Log;

import androidx.media3.transformer.q_2;

import java.util.concurrent.ConcurrentHashMap;

abstract public class MemoryLogger {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();

    public static void logMemoryUsage(String tag) {
        Runtime runtime = Runtime.getRuntime();

        // Heap in use is allocated minus free. The figures below are read again separately, so
        // Used can differ slightly from Total minus Free.
        long used = runtime.totalMemory() -
                runtime.freeMemory();

        long max = runtime.maxMemory();

        // Integer division truncates to whole mebibytes, so 1,572,864 bytes gives 1.
        long usedMB = used / 1024 / 1024;
        long maxMB = max / 1024 / 1024;
        long totalMB = runtime.totalMemory() / 1024 / 1024;
        long freeMB = runtime.freeMemory() / 1024 / 1024;

        StringBuilder memorySummary = new StringBuilder();
        memorySummary.append(tag);
        memorySummary.append(" - Used: ");
        memorySummary.append(usedMB);
        memorySummary.append("MB, Free: ");
        memorySummary.append(freeMB);
        q_2.A(memorySummary, "MB, Total: ", totalMB, "MB, Max: ");
        Log.d("PERF", memorySummary.append(maxMB).append("MB").toString());
        app.LogSinkHolder.sink.log(new Object[0]);
    }
}
