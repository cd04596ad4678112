/*
 * Text helpers for log output: one replaces credential query parameters in a URL, and the other
 * lowercases a string and rebuilds it from its space-separated parts.
 */
package app.tools;

import java.util.List;
import java.util.Locale;

public abstract class LogSanitizer {

    /**
     * Matches, ignoring case, parameters such as password=... or token=... up to the next & or
     * whitespace. The \b stops names like superuser= from matching.
     */
    public static final text.CategoryFilter credentialPattern =
            new text.CategoryFilter("(?i)\\b(username|user|password|pass|pwd|token)=[^&\\s]*");

    public static final String redactCredentials(String rawUrl) {
        rawUrl.getClass();
        // "&amp;" is rewritten to "&" before matching, so the result always carries plain
        // ampersands.
        String unescapedUrl = text.StringReplaceKt.replace(rawUrl, "&amp;", "&");

        return credentialPattern.replace(unescapedUrl, new app.analytics.queue.ListSizeHolder(16));
    }

    public static final String collapseWhitespace(String raw) {
        raw.getClass();
        Locale defaultLocale = Locale.getDefault();
        defaultLocale.getClass();
        // Uses the device's default locale, so the result can differ between locales.
        String lowercase = raw.toLowerCase(defaultLocale);
        lowercase.getClass();

        List parts = text.StringUtils.split(lowercase, new String[]{" "}, 0, 6);

        return nf.n_2.z0(parts, " ", null, null, new app.analytics.queue.ListSizeHolder(15), 30);
    }
}
