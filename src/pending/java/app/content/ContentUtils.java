/*
 * Pure static helpers that turn stream titles and URLs into categories, cache keys and yes/no
 * checks; no method depends on another's state. classifyUrlType buckets a URL by path segment.
 * buildCacheKey derives a prefixed key, first from a parsed number, otherwise from a heavily
 * normalized title. isPlaceholderName and isSeriesTitle match text against fixed keyword lists.
 * normalizeWhitespace lowercases and collapses spacing.
 */
package app.content;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import android.support.v4.media.d_2;

import app.sync.q_2;

import s.a_2;

import te.p_2;
import te.s_2;
import te.y_2;

public abstract class ContentUtils {
    /**
     * The regex describes a line framed by two or more '#' on each side with some text between,
     * such as "## SPORTS ##".
     */
    public static final p_2 headerPattern = new p_2("^#{2,}\\s*.+\\s*#{2,}$");
    public static final List PLACEHOLDER_TITLES = q_2.P(new String[]{"NO MATCH", "NO EVENT", "NO STREAM", "PLACEHOLDER"});

    /**
     * Checks run in the order live, movie, series; a URL carrying more than one segment gets the
     * first that matches.
     */
    public static String classifyUrlType(String url) {
        // getClass() throws NullPointerException on a null url before any check runs.
        url.getClass();
        if (s_2.E0(url, "/live/", true)) {
            return "LIVE";
        }
        if (s_2.E0(url, "/movie/", true)) {
            return "MOVIE";
        }
        if (s_2.E0(url, "/series/", true)) {
            return "SERIES";
        }
        return "UNKNOWN";
    }

    public static String buildCacheKey(String fullTitle, String cleanTitle) {
        fullTitle.getClass();
        if (cleanTitle != null) {
            // A cleanTitle that C0 turns into a number yields an "xtream_" key from that number,
            // and the title text is then ignored.
            Number numberOrNull = y_2.C0(cleanTitle);

            Number n = numberOrNull;
            if (n != null) {
                int nValue = n.intValue();
                return d_2.g(nValue, "xtream_");
            }
        }

        String step1 = s_2.A1(fullTitle).toString();
        // This strips an SxxEyy marker and everything after it. "Breaking Bad S01E05 - Gray
        // Matter" becomes "Breaking Bad", and later lowercasing gives "breaking bad", so every
        // episode of one show maps to the same key.
        String step2 = Pattern.compile("\\s*[Ss](\\d+)\\s*[Ee](\\d+).*$").matcher(step1).replaceAll("");
        step2.getClass();
        String step3 = a_2.f("\\s*-\\s*\\d+$", a_2.f("\\s*(\\d+)x(\\d+).*$", step2, ""), "");
        // This drops a trailing "| number" suffix.
        String step4 = Pattern.compile("\\s*\\|\\s*\\d+$").matcher(step3).replaceAll("");
        step4.getClass();
        String step5 = s_2.A1(step4).toString();
        String step6 = step5.toLowerCase(Locale.ROOT);
        step6.getClass();
        String step7 = Pattern.compile("\\s+").matcher(step6).replaceAll(" ");
        step7.getClass();
        // Every character that is neither a word character nor whitespace is removed, so
        // punctuation differences do not change the key.
        String step8 = Pattern.compile("[^\\w\\s]").matcher(step7).replaceAll("");
        step8.getClass();
        String step9 = s_2.A1(step8).toString();

        // When nothing usable is left, no key is produced, so callers must handle a null return.
        if (s_2.S0(step9)) {
            return null;
        }
        // The key is the String hash of the normalized text, so different titles can in rare cases
        // share a key.
        return d_2.g(step9.hashCode(), "m3u_");
    }

    public static boolean isPlaceholderName(String streamName) {
        streamName.getClass();
        String trimmed = s_2.A1(streamName).toString();

        // Check header pattern
        if (headerPattern.f(trimmed)) {
            return true;
        }

        List titles = PLACEHOLDER_TITLES;
        if (titles.isEmpty()) {
            return false;
        }

        for (Object title : titles) {
            // The name is uppercased because the placeholder titles are all uppercase. It is
            // recomputed on each pass, although the result never changes.
            String uppercaseTitle = trimmed.toUpperCase(Locale.ROOT);
            uppercaseTitle.getClass();
            if (s_2.E0(uppercaseTitle, (String) title, false)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSeriesTitle(String title) {
        title.getClass();

        // The list is rebuilt on every call and holds some repeated entries, such as "series" and
        // "temporada". Repeats do not change the result because the loop stops at the first match.
        List seriesKeywords = q_2.P(new String[]{
                "series", "show", "shows", "episode", "season", "tv show",
                "latest episode", "new episode", "tv series", "dizi", "diziler",
                "bölüm", "bolum", "sezon", "son bölüm", "güncel dizi",
                "yeni bölüm", "türk dizileri",
                // Localized keywords
                "serie", "series", "episodio", "temporada", "série", "séries",
                "episódio", "temporada", "série", "séries",
                "épisode", "saison", "s01", "s02", "s03", "s1e", "s2e"
        });

        String lowercaseTitle = title.toLowerCase(Locale.ROOT);
        lowercaseTitle.getClass();
        String trimmed = s_2.A1(lowercaseTitle).toString();

        boolean hasSeriesKeyword = false;
        if (!seriesKeywords.isEmpty()) {
            for (Object keyword : seriesKeywords) {
                if (s_2.E0(trimmed, (String) keyword, false)) {
                    hasSeriesKeyword = true;
                    break;
                }
            }
        }

        // Movie keywords act as a veto: a title that hits a keyword in both lists yields false.
        List movieKeywords = q_2.P(new String[]{"film", "movie", "cinema", "sinema", "película"});
        boolean hasMovieKeyword = false;
        if (!movieKeywords.isEmpty()) {
            for (Object keyword : movieKeywords) {
                if (s_2.E0(trimmed, (String) keyword, false)) {
                    hasMovieKeyword = true;
                    break;
                }
            }
        }

        // The result is true only when at least one series keyword matched and no movie keyword
        // did.
        return hasSeriesKeyword && !hasMovieKeyword;
    }

    /**
     * Besides collapsing whitespace runs to single spaces, this also lowercases the text, so its
     * output is not case-preserving.
     */
    public static String normalizeWhitespace(String text) {
        text.getClass();
        String step1 = text.toLowerCase(Locale.ROOT);
        step1.getClass();
        String step2 = s_2.A1(step1).toString();
        String step3 = Pattern.compile("\\s+").matcher(step2).replaceAll(" ");
        step3.getClass();
        return step3;
    }
}
