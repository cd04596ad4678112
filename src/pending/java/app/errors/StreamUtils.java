package app.errors;

import app.support.a_2;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import mg.n_2;
import mg.p_2;
import mg.w_2;

public abstract class StreamUtils {
    public static final n_2 sectionHeaderPattern = new n_2("^#{2,}\\s*.+\\s*#{2,}$");
    public static final List placeholderTokens = a_2.B(new String[]{"NO MATCH", "NO EVENT", "NO STREAM", "PLACEHOLDER"});
    public static final List videoExtensions = a_2.B(new String[]{".mp4", ".mkv", ".avi", ".mov", ".m4v", ".webm", ".wmv"});

    /**
     * Checks run in the order live, movie, series, so the first matching segment decides.
     */
    public static String classifyUrl(String url) {
        url.getClass();
        if (p_2.z0(url, "/live/", true)) {
            return "LIVE";
        }
        if (p_2.z0(url, "/movie/", true)) {
            return "MOVIE";
        }
        return p_2.z0(url, "/series/", true) ? "SERIES" : "UNKNOWN";
    }

    public static String cacheKey(String contentUrl, String contentXtreamId) {
        contentUrl.getClass();
        // When w_2.w0 yields a number for the id, the key is built from it alone and contentUrl
        // plays no part.
        if (contentXtreamId != null) {
            Number xtreamId = w_2.w0(10, contentXtreamId);
            if (xtreamId != null) {
                return d.n_2.g(xtreamId.intValue(), "xtream_");
            }
        }
        String trimmed = p_2.v1(contentUrl).toString();
        // Episode markers and trailing numbers are removed so episodes share one key, e.g. "Show
        // S01E02 - x", "Show 1x03" and "Show - 12" all reduce to "show".
        String noSeasonEpisode = Pattern.compile("\\s*[Ss](\\d+)\\s*[Ee](\\d+).*$").matcher(trimmed).replaceAll("");
        noSeasonEpisode.getClass();
        String noEpisodeCross = Pattern.compile("\\s*(\\d+)x(\\d+).*$").matcher(noSeasonEpisode).replaceAll("");
        noEpisodeCross.getClass();
        String noDashNumber = Pattern.compile("\\s*-\\s*\\d+$").matcher(noEpisodeCross).replaceAll("");
        noDashNumber.getClass();
        String noPipeNumber = Pattern.compile("\\s*\\|\\s*\\d+$").matcher(noDashNumber).replaceAll("");
        noPipeNumber.getClass();
        String lowered = p_2.v1(noPipeNumber).toString().toLowerCase(Locale.ROOT);
        lowered.getClass();
        String collapsed = Pattern.compile("\\s+").matcher(lowered).replaceAll(" ");
        collapsed.getClass();
        // Java's \w is ASCII-only here, so digits and underscores survive but accented letters
        // such as "é" are dropped along with punctuation.
        String stripped = Pattern.compile("[^\\w\\s]").matcher(collapsed).replaceAll("");
        stripped.getClass();
        String normalized = p_2.v1(stripped).toString();
        // A title that normalises to nothing yields null instead of a key.
        if (p_2.N0(normalized)) {
            return null;
        }
        // String.hashCode is the same for equal strings on every run; it can be negative, giving
        // keys like "m3u_-42".
        return d.n_2.g(normalized.hashCode(), "m3u_");
    }

    public static boolean isVideoFile(String url) {
        url.getClass();
        String withoutQuery = p_2.q1('?', url, url);
        String withoutFragment = p_2.q1('#', withoutQuery, withoutQuery);
        Locale locale = Locale.ROOT;
        String lowerCase = withoutFragment.toLowerCase(locale);
        lowerCase.getClass();
        List list = videoExtensions;
        // Both sides are lowercase with Locale.ROOT, so ".MP4" matches ".mp4".
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (w_2.l0(lowerCase, (String) it.next(), false)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isPlaceholder(String text) {
        text.getClass();
        String trimmed = p_2.v1(text).toString();
        // A divider line such as "## SPORTS ##", with two or more '#' on each side, counts as a
        // placeholder.
        if (sectionHeaderPattern.f(trimmed)) {
            return true;
        }
        List list = placeholderTokens;
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String token = (String) it.next();
                String upperCase = trimmed.toUpperCase(Locale.ROOT);
                upperCase.getClass();
                // Tokens are uppercase, so the text is uppercased first; Locale.ROOT keeps "i"
                // from becoming a dotted capital under a Turkish locale.
                if (p_2.z0(upperCase, token, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean looksLikeSeries(String title) {
        title.getClass();
        List seriesKeywords = a_2.B(new String[]{"series", "show", "shows", "episode", "season", "tv show", "latest episode", "new episode", "tv series", "dizi", "diziler", "bölüm", "bolum", "sezon", "son bölüm", "güncel dizi", "yeni bölüm", "türk dizileri", "serie", "series", "episodio", "temporada", "série", "séries", "episódio", "temporada", "série", "séries", "épisode", "saison", "s01", "s02", "s03", "s1e", "s2e"});
        String lowerCase = title.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String normalized = p_2.v1(lowerCase).toString();
        boolean isSeries = false;
        if (!seriesKeywords.isEmpty()) {
            Iterator it = seriesKeywords.iterator();
            while (it.hasNext()) {
                if (p_2.z0(normalized, (String) it.next(), false)) {
                    isSeries = true;
                    break;
                }
            }
        }
        List movieKeywords = a_2.B(new String[]{"film", "movie", "cinema", "sinema", "película"});
        boolean isMovie = false;
        if (!movieKeywords.isEmpty()) {
            Iterator it2 = movieKeywords.iterator();
            while (it2.hasNext()) {
                if (p_2.z0(normalized, (String) it2.next(), false)) {
                    isMovie = true;
                    break;
                }
            }
        }
        // Any movie keyword vetoes a series keyword, e.g. "tv series film night" gives false.
        return isSeries && !isMovie;
    }

    public static String normalizeSpaces(String text) {
        text.getClass();
        String lowerCase = text.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String trimmed = p_2.v1(lowerCase).toString();
        // Runs of any whitespace become one space, e.g. "A \t B" gives "a b".
        String collapsed = Pattern.compile("\\s+").matcher(trimmed).replaceAll(" ");
        collapsed.getClass();
        return collapsed;
    }
}
