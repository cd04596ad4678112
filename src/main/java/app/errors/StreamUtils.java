/*
 * Classifies playlist entries with regex and substring checks, mostly case-insensitive. It finds a
 * URL's kind from its path segment, spots video files by extension, and flags placeholder or
 * section-header lines and series-like titles. It also builds a cache key from a numeric id or a
 * normalized title. Each static method works alone and only reads the shared constant lists and
 * patterns. Each method first dereferences its non-nullable argument, so null input throws.
 */
package app.errors;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class StreamUtils {
    public static final Regex sectionHeaderPattern = new Regex("^#{2,}\\s*.+\\s*#{2,}$");
    public static final List placeholderTokens = CollectionsKt.listOf(new String[]{"NO MATCH", "NO EVENT", "NO STREAM", "PLACEHOLDER"});
    public static final List videoExtensions = CollectionsKt.listOf(new String[]{".mp4", ".mkv", ".avi", ".mov", ".m4v", ".webm", ".wmv"});

    public static String classifyUrl(String url) {
        url.getClass();
        if (StringsKt.contains(url, "/live/", true)) {
            return "LIVE";
        }
        if (StringsKt.contains(url, "/movie/", true)) {
            return "MOVIE";
        }
        return StringsKt.contains(url, "/series/", true) ? "SERIES" : "UNKNOWN";
    }

    public static String cacheKey(String contentUrl, String contentXtreamId) {
        contentUrl.getClass();
        // When the id parses as a number, the key is built from it alone and contentUrl
        // plays no part.
        if (contentXtreamId != null) {
            Number xtreamId = StringsKt.toIntOrNull(contentXtreamId, 10);
            if (xtreamId != null) {
                return "xtream_" + xtreamId.intValue();
            }
        }
        // Without a numeric id, the text is cut down to a show name. A season/episode marker such
        // as "S01E02" or "1x02", and everything after it, is dropped. Then a trailing "- 12" or "|
        // 12" is dropped, and the result is lower-cased, whitespace is collapsed and non-word
        // characters are removed. The 1x02 form matches only a lowercase x, because lower-casing
        // comes later. For example, "Show Name S01E05 720p" becomes "show name". A non-numeric id
        // such as "abc" also lands here.
        String trimmed = StringsKt.trim((CharSequence) contentUrl).toString();
        String noSeasonEpisode = Pattern.compile("\\s*[Ss](\\d+)\\s*[Ee](\\d+).*$").matcher(trimmed).replaceAll("");
        noSeasonEpisode.getClass();
        String noEpisodeCross = Pattern.compile("\\s*(\\d+)x(\\d+).*$").matcher(noSeasonEpisode).replaceAll("");
        noEpisodeCross.getClass();
        String noDashNumber = Pattern.compile("\\s*-\\s*\\d+$").matcher(noEpisodeCross).replaceAll("");
        noDashNumber.getClass();
        String noPipeNumber = Pattern.compile("\\s*\\|\\s*\\d+$").matcher(noDashNumber).replaceAll("");
        noPipeNumber.getClass();
        String lowered = StringsKt.trim((CharSequence) noPipeNumber).toString().toLowerCase(Locale.ROOT);
        lowered.getClass();
        String collapsed = Pattern.compile("\\s+").matcher(lowered).replaceAll(" ");
        collapsed.getClass();
        String stripped = Pattern.compile("[^\\w\\s]").matcher(collapsed).replaceAll("");
        stripped.getClass();
        String normalized = StringsKt.trim((CharSequence) stripped).toString();
        // Null when nothing survives, e.g. an input of just "S01E01" or "!!!".
        if (StringsKt.isBlank(normalized)) {
            return null;
        }
        // String.hashCode can be negative, so keys such as "m3u_-1234" occur.
        return "m3u_" + normalized.hashCode();
    }

    /**
     * The query and fragment are cut off before the extension test, so "clip.MP4?t=1#x" counts
     * once lower-cased. A URL without '?' or '#' is kept whole.
     */
    public static boolean isVideoFile(String url) {
        url.getClass();
        String withoutQuery = StringsKt.substringBefore(url, '?', url);
        String withoutFragment = StringsKt.substringBefore(withoutQuery, '#', withoutQuery);
        Locale locale = Locale.ROOT;
        String lowerCase = withoutFragment.toLowerCase(locale);
        lowerCase.getClass();
        List list = videoExtensions;
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (StringsKt.endsWith(lowerCase, (String) it.next(), false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True for a line wrapped in two or more '#' on each side, e.g. "## SPORTS ##". Also true for
     * text that contains a token once upper-cased, even inside a longer word: "no events" and
     * "placeholders" both match.
     */
    public static boolean isPlaceholder(String text) {
        text.getClass();
        String trimmed = StringsKt.trim((CharSequence) text).toString();
        if (sectionHeaderPattern.matches(trimmed)) {
            return true;
        }
        List list = placeholderTokens;
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String token = (String) it.next();
                String upperCase = trimmed.toUpperCase(Locale.ROOT);
                upperCase.getClass();
                if (StringsKt.contains(upperCase, token, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A title counts as a series only if it has a series keyword and no movie keyword, so "Movie
     * Night Season 2" gives false. Matching is by substring on the trimmed lower-case title, so
     * short keywords also hit inside other words, e.g. "show" in "showcase" or "film" in
     * "filmography".
     */
    public static boolean looksLikeSeries(String title) {
        title.getClass();
        // Repeated entries do no harm, because the loop stops at the first hit.
        List seriesKeywords = CollectionsKt.listOf(new String[]{"series", "show", "shows", "episode", "season", "tv show", "latest episode", "new episode", "tv series", "dizi", "diziler", "bölüm", "bolum", "sezon", "son bölüm", "güncel dizi", "yeni bölüm", "türk dizileri", "serie", "series", "episodio", "temporada", "série", "séries", "episódio", "temporada", "série", "séries", "épisode", "saison", "s01", "s02", "s03", "s1e", "s2e"});
        String lowerCase = title.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String normalized = StringsKt.trim((CharSequence) lowerCase).toString();
        boolean isSeries = false;
        if (!seriesKeywords.isEmpty()) {
            Iterator it = seriesKeywords.iterator();
            while (it.hasNext()) {
                if (StringsKt.contains(normalized, (String) it.next(), false)) {
                    isSeries = true;
                    break;
                }
            }
        }
        List movieKeywords = CollectionsKt.listOf(new String[]{"film", "movie", "cinema", "sinema", "película"});
        boolean isMovie = false;
        if (!movieKeywords.isEmpty()) {
            Iterator it2 = movieKeywords.iterator();
            while (it2.hasNext()) {
                if (StringsKt.contains(normalized, (String) it2.next(), false)) {
                    isMovie = true;
                    break;
                }
            }
        }
        return isSeries && !isMovie;
    }

    /**
     * Unlike the cacheKey normalization, punctuation is kept. For example, "  Foo\t BAR! " gives
     * "foo bar!".
     */
    public static String normalizeSpaces(String text) {
        text.getClass();
        String lowerCase = text.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String trimmed = StringsKt.trim((CharSequence) lowerCase).toString();
        String collapsed = Pattern.compile("\\s+").matcher(trimmed).replaceAll(" ");
        collapsed.getClass();
        return collapsed;
    }
}
