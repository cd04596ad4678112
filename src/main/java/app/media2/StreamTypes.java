package app.media2;

import java.util.Locale;

import app.xtream.XtreamInput;
import app.xtream.XtreamUrls;

/**
 * Utility functions for Xtream/media streaming.
 *
 * Core streaming types:
 * - LIVE: Live TV channels
 * - VOD: Video-on-demand (movies)
 * - SERIES: TV series/episodes
 *
 */
public final class StreamTypes {

    public static final StreamTypes INSTANCE = new StreamTypes();

    /**
     * Convert raw type string to its core streaming type name.
     * Handles common Xtream API variations.
     */
    public static String toCoreType(String rawType) {
        // Locale.ROOT keeps the match independent of the device locale. Under a Turkish locale,
        // "movie" would otherwise uppercase with a dotted İ and miss "MOVIE".
        String upperType = rawType != null ? rawType.toUpperCase(Locale.ROOT) : null;
        // A null type maps to LIVE, as does any unrecognised value such as "radio".
        if (upperType == null) {
            return "LIVE";
        }
        switch (upperType) {
            // "MOVIE" is an alias for VOD. Because the match is case-insensitive, "movie" and
            // "Vod" both give VOD.
            case "VOD":
            case "MOVIE":
                return "VOD";
            case "SERIES":
                return "SERIES";
            case "LIVE":
            default:
                return "LIVE";
        }
    }

    /**
     * Normalize Xtream API URL to basicUrl|username format.
     * If the URL is not a player_api.php URL, returns it as-is.
     *
     * @param streamUrl Original stream URL (either full player_api.php URL or basicUrl|username)
     * @return Normalized URL in basicUrl|username format
     */
    public static String normalizeApiUrl(String streamUrl) {
        // If it's already in basicUrl|username format, return as-is
        if (!streamUrl.contains("player_api.php")) {
            // streamUrl must be non-null, since the contains check above would throw a
            // NullPointerException on null.
            return streamUrl;
        }

        // Parse the full Xtream API URL and extract basicUrl|username
        XtreamInput input = XtreamUrls.parse(streamUrl);
        // If parsing fails, the URL comes back unchanged, so the caller may still receive a full
        // player_api.php URL.
        if (input != null) {
            return input.getBasicUrl() + "|" + input.getUsername();
        }

        // If parsing failed, return original
        return streamUrl;
    }

}
