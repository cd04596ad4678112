package app.format;

/**
 * Merges TextSink and Clock2 into one type, adding no members.
 */
public interface TimeSpec extends TextSink, Clock2 {
}
