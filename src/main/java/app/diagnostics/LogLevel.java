/*
 * Four severity levels that DebugLog attaches to each appended entry.
 */
package app.diagnostics;

public enum LogLevel {
    INFO,
    WARN,
    ERROR,
    SUCCESS;

    LogLevel() {
    }


}
