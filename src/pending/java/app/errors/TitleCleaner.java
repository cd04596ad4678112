package app.errors;

import gg.g_2;

import java.util.Calendar;

import mg.k;
import mg.l_2;
import mg.n_2;
import mg.p_2;
import mg.w_2;

public abstract class TitleCleaner {
    public static final n_2 leadingTagPattern = new n_2("^(?=[A-Z0-9])(?!\\d+\\s*:)[A-Z0-9-]{1,10}\\s*[-:|]\\s+");
    public static final n_2 countryPrefixPattern = new n_2("^(USA|CAN|MEX)\\s+");
    public static final n_2 bracketTagPattern = new n_2("\\[[^\\]]{1,30}\\]");
    public static final n_2 parenTagPattern = new n_2("\\([A-Za-z]{2,15}\\)");
    public static final n_2 yearSuffixPattern = new n_2("\\s*-\\s*(\\d{4})(\\s*\\[.*])*\\s*$");
    public static final n_2 qualityTagPattern = new n_2("\\b(4K|UHD|FHD|HD|LHD|SDR|HDR10|HDR|HLG|DV|Dolby)\\b\\*?", 0);
    public static final n_2 superscriptPattern = new n_2("[\\u00B2\\u00B3\\u00B9\\u1D00-\\u1DFF\\u2070-\\u209F\\u02B0-\\u02FF]+");
    public static final n_2 codecTagPattern = new n_2("\\b(HEVC|H\\.?265|H\\.?264|AVC1|AVC|AAC|AC3|DDP5\\.1|DDP5|ATMOS)\\b", 0);
    public static final n_2 sourceTagPattern = new n_2("\\b(BluRay|Blu-Ray|WEB-DL|WEBRip|HDRip|DVDRip|REMUX)\\b", 0);
    /**
     * CAM is removed only after non-space text, so a title that is just "CAM" stays.
     */
    public static final n_2 camTagPattern = new n_2("(?<=\\S)\\s+CAM\\b");
    public static final n_2 trailingSeparatorPattern = new n_2("[\\s\\-|]+$");
    public static final n_2 repeatedSpacePattern = new n_2("\\s{2,}");
    public static final n_2 resolutionTagPattern = new n_2("\\b(4K|UHD|FHD|HD|SDR|HDR10|HDR|HLG)\\b", 0);

    /**
     * Returns null for blank input or when fewer than two characters remain after cleaning.
     */
    public static String cleanTitle(String raw) {
        raw.getClass();
        String trimmed = p_2.v1(raw).toString();
        if (p_2.N0(trimmed)) {
            return null;
        }
        // Tags are stripped before and after the country prefix: "4K | USA FOX: Show" becomes
        // "Show". The lookahead keeps numeric titles like "24: Live".
        String withoutTag = leadingTagPattern.h(trimmed, "");
        String trimmedTag = p_2.v1(withoutTag).toString();
        String withoutCountry = countryPrefixPattern.h(trimmedTag, "");
        String trimmedCountry = p_2.v1(withoutCountry).toString();
        String withoutSecondTag = leadingTagPattern.h(trimmedCountry, "");
        String title = p_2.v1(withoutSecondTag).toString();
        // Drop a trailing "- YYYY" only when it is a plausible release year.
        l_2 yearMatch = n_2.b(yearSuffixPattern, title);
        if (yearMatch != null) {
            Integer year = w_2.x0((String) ((k) yearMatch.a()).get(1));
            int currentYear = Calendar.getInstance().get(1);
            if (year != null && new g_2(1900, currentYear + 1, 1).c(year)) {
                title = p_2.v1(title.substring(0, yearMatch.b().c)).toString();
            }
        }
        // This runs after the year step because yearSuffixPattern also consumes trailing brackets,
        // as in "Title - 2020 [EN]".
        String withoutBrackets = bracketTagPattern.h(title, "");
        String withoutParens = parenTagPattern.h(withoutBrackets, "");
        String withoutQuality = qualityTagPattern.h(withoutParens, "");
        String withoutSuperscript = superscriptPattern.h(withoutQuality, "");
        String withoutCodec = codecTagPattern.h(withoutSuperscript, "");
        String withoutSource = sourceTagPattern.h(withoutCodec, "");
        String withoutCam = camTagPattern.h(withoutSource, "");
        // Needed after tag removal, since dropping "HD" from "Title - HD" leaves "Title - ".
        String withoutTrailing = trailingSeparatorPattern.h(withoutCam, "");
        String cleaned = p_2.v1(repeatedSpacePattern.h(withoutTrailing, " ")).toString();
        if (cleaned.length() >= 2) {
            cleaned.getClass();
            if (!p_2.N0(cleaned)) {
                return cleaned;
            }
        }
        return null;
    }
}
