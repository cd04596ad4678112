/*
 * Parses M3U playlist text; parseTvgUrl reads only the first line of a stream, decoded as UTF-8,
 * and pulls out the x-tvg-url attribute when that line is an #EXTM3U header. The reader is closed
 * on success and on failure, and any exception, checked or not, reaches the caller unwrapped.
 */
package app.playlist.m3u;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class M3uParserImpl implements M3uParser {
    /**
     * Splits an #EXTINF body into an optional signed duration, the attribute text, and the title
     * after the last comma, since the middle group is greedy.
     */
    public static final Regex extInfPattern = new Regex("(-?\\d*)(.*),(.+)");
    public static final Regex keyValuePattern = new Regex("([^=]+)=(.+)");
    /**
     * Attribute values may be double-quoted, single-quoted or bare up to whitespace; only one of
     * groups 2, 3 or 4 is set per match.
     */
    public static final Regex attributePattern = new Regex("([\\w-_.]+)=\\s*(?:\"([^\"]*)\"|'([^']*)'|(\\S+))");
    public final Regex tvgUrlPattern;
    public final Timber.Tree logger;

    public M3uParserImpl() {
        logger = Timber.Forest.tag("M3UParserImpl");
        tvgUrlPattern = new Regex("x-tvg-url\\s*=\\s*\"([^\"]+)\"");
    }

    public final String parseTvgUrl(InputStream inputStream) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
            String firstLine;
            try {
                String line = bufferedReader.readLine();
                if (line != null) {
                    firstLine = StringsKt.trim((CharSequence) line).toString();
                } else {
                    firstLine = null;
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, e);
                }
            }
            bufferedReader.close();
            // The header check is case-sensitive: the line #EXTM3U x-tvg-url = "guide.xml" yields
            // guide.xml, while an empty stream or a first line starting with #extm3u yields null.
            if (firstLine != null && StringsKt.startsWith(firstLine, "#EXTM3U", false)) {
                MatchResult match = tvgUrlPattern.find(firstLine, 0);
                if (match != null) {
                    MatchGroup group = match.getGroups().get(1);
                    if (group != null) {
                        return group.getValue();
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
