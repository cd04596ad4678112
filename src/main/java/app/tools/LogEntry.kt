/*
 * Holds one log record; the secondary constructor stamps it with the current wall-clock time.
 */
package app.tools

data class LogEntry(
    val timestamp: Long,
    val tag: String,
    val message: String,
    val level: LogLevel,
) {
    constructor(tag: String, message: String, level: LogLevel) :
        this(System.currentTimeMillis(), tag, message, level)
}
