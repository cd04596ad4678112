/*
 * Four severity levels that publish attaches to each log entry.
 */
package app.tools;

public enum LogLevel {
    INFO,
    WARN,
    ERROR,
    SUCCESS
}
