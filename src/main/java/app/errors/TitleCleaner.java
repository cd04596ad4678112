/*
 * Turns a raw stream title into a display name by applying these patterns in a fixed order. It
 * strips leading tags and a country prefix, a trailing release year, bracketed and short
 * parenthesized tags, quality, codec and source labels, superscript marks and a CAM suffix. It
 * then tidies trailing separators and doubled spaces. Blank input, or a result under two
 * characters, gives null.
 */
package app.errors;

import java.util.Calendar;

import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class TitleCleaner {
    /**
     * Matches an upper-case or digit tag of up to ten characters, followed by '-', ':' or '|' and
     * whitespace, e.g. "UK: " or "4K - ". The lookahead rejects a purely numeric lead, so "24:
     * Live" is kept.
     */
    public static final Regex leadingTagPattern = new Regex("^(?=[A-Z0-9])(?!\\d+\\s*:)[A-Z0-9-]{1,10}\\s*[-:|]\\s+");
    public static final Regex countryPrefixPattern = new Regex("^(USA|CAN|MEX)\\s+");
    public static final Regex bracketTagPattern = new Regex("\\[[^\\]]{1,30}\\]");
    public static final Regex parenTagPattern = new Regex("\\([A-Za-z]{2,15}\\)");
    public static final Regex yearSuffixPattern = new Regex("\\s*-\\s*(\\d{4})(\\s*\\[.*])*\\s*$");
    public static final Regex qualityTagPattern = new Regex("\\b(4K|UHD|FHD|HD|LHD|SDR|HDR10|HDR|HLG|DV|Dolby)\\b\\*?");
    public static final Regex superscriptPattern = new Regex("[\\u00B2\\u00B3\\u00B9\\u1D00-\\u1DFF\\u2070-\\u209F\\u02B0-\\u02FF]+");
    public static final Regex codecTagPattern = new Regex("\\b(HEVC|H\\.?265|H\\.?264|AVC1|AVC|AAC|AC3|DDP5\\.1|DDP5|ATMOS)\\b");
    public static final Regex sourceTagPattern = new Regex("\\b(BluRay|Blu-Ray|WEB-DL|WEBRip|HDRip|DVDRip|REMUX)\\b");
    public static final Regex camTagPattern = new Regex("(?<=\\S)\\s+CAM\\b");
    public static final Regex trailingSeparatorPattern = new Regex("[\\s\\-|]+$");
    public static final Regex repeatedSpacePattern = new Regex("\\s{2,}");
    public static final Regex resolutionTagPattern = new Regex("\\b(4K|UHD|FHD|HD|SDR|HDR10|HDR|HLG)\\b");

    public static String cleanTitle(String raw) {
        raw.getClass();
        String trimmed = StringsKt.trim((CharSequence) raw).toString();
        if (StringsKt.isBlank(trimmed)) {
            return null;
        }
        String withoutTag = leadingTagPattern.replace(trimmed, "");
        String trimmedTag = StringsKt.trim((CharSequence) withoutTag).toString();
        String withoutCountry = countryPrefixPattern.replace(trimmedTag, "");
        String trimmedCountry = StringsKt.trim((CharSequence) withoutCountry).toString();
        // The tag pattern runs a second time so a tag behind a country prefix also goes. For
        // example, "USA UK: Show" becomes "UK: Show" and then "Show".
        String withoutSecondTag = leadingTagPattern.replace(trimmedCountry, "");
        String title = StringsKt.trim((CharSequence) withoutSecondTag).toString();
        // Drop a trailing "- YYYY" only when it is a plausible release year.
        MatchResult yearMatch = yearSuffixPattern.find(title, 0);
        if (yearMatch != null) {
            Integer year = StringsKt.toIntOrNull(yearMatch.getGroupValues().get(1));
            // Field 1 is Calendar.YEAR. The accepted years run from 1900 to next year inclusive,
            // so "Film - 2019 [EN]" becomes "Film" while "Film - 2999" is kept.
            int currentYear = Calendar.getInstance().get(1);
            if (year != null && new IntRange(1900, currentYear + 1).contains((int) year)) {
                title = StringsKt.trim((CharSequence) title.substring(0, yearMatch.getRange().getFirst())).toString();
            }
        }
        // Bracketed tags of up to 30 characters are removed anywhere. Parenthesized tags of 2 to
        // 15 letters are also removed anywhere, so "(2019)" survives because it has digits.
        String withoutBrackets = bracketTagPattern.replace(title, "");
        String withoutParens = parenTagPattern.replace(withoutBrackets, "");
        String withoutQuality = qualityTagPattern.replace(withoutParens, "");
        String withoutSuperscript = superscriptPattern.replace(withoutQuality, "");
        String withoutCodec = codecTagPattern.replace(withoutSuperscript, "");
        String withoutSource = sourceTagPattern.replace(withoutCodec, "");
        // CAM is removed only when a non-space character and whitespace come before it, so a title
        // that is just "CAM" stays.
        String withoutCam = camTagPattern.replace(withoutSource, "");
        // Earlier removals can leave separators behind. For example, "Title - HD" becomes "Title -
        // " and then "Title".
        String withoutTrailing = trailingSeparatorPattern.replace(withoutCam, "");
        String cleaned = StringsKt.trim((CharSequence) repeatedSpacePattern.replace(withoutTrailing, " ")).toString();
        // A one-character result such as "A" returns null, the same as blank input.
        if (cleaned.length() >= 2) {
            cleaned.getClass();
            if (!StringsKt.isBlank(cleaned)) {
                return cleaned;
            }
        }
        return null;
    }
}
