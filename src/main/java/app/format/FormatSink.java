package app.format;

/**
 * Adds day, hour and minute flushes to plain text output.
 */
public interface FormatSink extends TextSink {
    void flushDay();

    void flushHour();

    void flushMinute();
}
