package app.diagnostics

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

object PerfLog {
    /** Durations in ms of each measured block, by its tag. */
    @JvmField
    val timers = ConcurrentHashMap<String, MutableList<Long>>()

    @JvmStatic
    fun logMemory(tag: String) {
        val runtime = Runtime.getRuntime()
        // Integer division gives whole MB, so anything under 1 MB shows as 0; for example,
        // 1,572,864 bytes shows as 1MB. Free memory is read again below, so the figures may not
        // add up exactly.
        val used = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024
        val max = runtime.maxMemory() / 1024 / 1024
        val total = runtime.totalMemory() / 1024 / 1024
        val line = tag + " - Used: " + used + "MB, Free: " + (runtime.freeMemory() / 1024 / 1024) + "MB, Total: " + total + "MB, Max: " + max + "MB"

        Log.d("⏱️ PERF", line)

        Timber.d(line)
    }

    /** Logs a named point of a long task with the time since boot. */
    @JvmStatic
    fun mark(label: String) {
        Log.d("⏱️ PERF", label + " @ " + SystemClock.elapsedRealtime() + "ms")
    }

    /** Runs [block], logs how long it took and keeps the duration under [tag]. */
    inline fun <T> measure(tag: String, block: () -> T): T {
        val start = SystemClock.elapsedRealtime()
        val result = block()
        val elapsed = SystemClock.elapsedRealtime() - start
        timers.getOrPut(tag) { mutableListOf() }.add(elapsed)
        Log.d("⏱️ PERF", tag + " took " + elapsed + "ms")
        return result
    }
}
