package app.diagnostics;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import logging.AppLogger;

import telemetry.TelemetryHolder;

public abstract class PerfLog {
    public static final ConcurrentHashMap timers = new ConcurrentHashMap();

    public static void logMemory(String tag) {
        Runtime runtime = Runtime.getRuntime();
        // Integer division gives whole MB, so anything under 1 MB shows as 0; for example,
        // 1,572,864 bytes shows as 1MB. Free memory is read again below, so the figures may not
        // add up exactly.
        long used = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024;
        long max = runtime.maxMemory() / 1024 / 1024;
        long total = runtime.totalMemory() / 1024 / 1024;
        
        Log.d("⏱️ PERF", tag + " - Used: " + used + "MB, Free: " + (runtime.freeMemory() / 1024 / 1024) + "MB, Total: " + total + "MB, Max: " + max + "MB");
        
        AppLogger appLogger = TelemetryHolder.logger;
        Object[] args = new Object[0];
        appLogger.getClass();
        AppLogger.log(args);
    }
}
