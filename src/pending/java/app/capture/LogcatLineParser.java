/*
 * Turns single logcat text lines printed in epoch format into log entry objects. Each line is
 * first tested against the buffer-start marker and skipped if it matches. Otherwise the detail
 * pattern supplies a UTC timestamp, a level mapped to a severity word, a tag and a message. Lines
 * that match neither pattern, or that fail while parsing, give null.
 */
package app.capture;

import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogcatLineParser {
    public static final Pattern BEGINNING_PATTERN;
    public static final Pattern LINE_PATTERN;
    /**
     * Both matchers are reused and reset for every line, so one parser instance must not be shared
     * between threads.
     */
    public final Matcher lineMatcher = LogcatLineParser.BEGINNING_PATTERN.matcher("");
    public final Matcher detailMatcher = LogcatLineParser.LINE_PATTERN.matcher("");

    static {
        TimeZone.getTimeZone("UTC");
        BEGINNING_PATTERN = Pattern.compile("--------- beginning of (.*)");
        // Groups: seconds, fraction digits, two integer columns, a one-character level, the tag up
        // to the first colon and space (lazy match), and the rest as the message.
        LINE_PATTERN = Pattern.compile("\\s*(\\d+)\\.(\\d{1,9})\\s+(\\d+)\\s+(\\d+)\\s+(.)\\s+(.*?):\\s(.*)");
    }

    // Epoch seconds in group 1, fraction digits in group 2 (padded/truncated to millis)
    public static GregorianCalendar parseTimestamp(Matcher matcher) {
        long j = Long.parseLong(matcher.group(1));
        // The fraction is padded with zeros, then cut to three digits: "5" gives 500 and "123456"
        // gives 123.
        String strSubstring = (matcher.group(2) + "000").substring(0, 3);
        int i = Integer.parseInt(strSubstring);
        GregorianCalendar gregorianCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // For seconds "12" and fraction "5", the time is 12 * 1000 + 500 = 12500 ms.
        gregorianCalendar.setTimeInMillis((j * 1000) + i);
        return gregorianCalendar;
    }

    public final androidx.appcompat.view.f_2 parseLine(String line) {
        Matcher beginningMatch;
        try {
            this.lineMatcher.reset(line);
            Matcher beginningMatcher = this.lineMatcher;
            // A full match on the buffer-start marker leaves beginningMatch set, so the line is
            // skipped and null is returned.
            if (beginningMatcher.matches()) {
                beginningMatch = beginningMatcher;
            } else {
                beginningMatch = null;
            }
            if (beginningMatch == null) {
                this.detailMatcher.reset(line);
                Matcher entryMatcher = this.detailMatcher;
                Matcher entryMatch = entryMatcher.matches() ? entryMatcher : null;
                if (entryMatch != null) {
                    androidx.appcompat.view.f_2 logEntry = new androidx.appcompat.view.f_2();
                    logEntry.c = parseTimestamp(entryMatch);
                    char level = entryMatch.group(5).charAt(0);
                    if (level != 'E') {
                        if (level != 'I') {
                            if (level != 'W') {
                                if (level == 'F') {
                                    logEntry.f = "error";
                                } else {
                                    logEntry.f = "debug";
                                }
                            } else {
                                logEntry.f = "warn";
                            }
                        } else {
                            logEntry.f = "info";
                        }
                    } else {
                        logEntry.f = "error";
                    }
                    // Group 6 (the tag) and group 7 (the message) are copied as matched, without
                    // trimming.
                    logEntry.i = entryMatch.group(6);
                    logEntry.n = entryMatch.group(7);
                    return logEntry;
                }
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }
}
