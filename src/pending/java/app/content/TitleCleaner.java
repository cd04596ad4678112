/*
 * Strips decoration from stream titles to get a bare display name. All regexes are compiled once
 * in the static block and applied by cleanTitle in a fixed order: prefixes, then a year suffix,
 * then bracket, resolution, codec and source tags, then separators and spacing. It returns null
 * when the title is blank or less than two characters are left.
 */
package app.content;

import java.util.Calendar;

import ne.f_2;

import te.l_2;
import te.n_2;
import te.p_2;
import te.s_2;
import te.y_2;

public abstract class TitleCleaner {
    public static final p_2 bracketTagPattern;
    public static final p_2 codecPattern;
    public static final p_2 countryPrefixPattern;
    public static final p_2 multiSpacePattern;
    public static final p_2 parenCodePattern;
    public static final p_2 prefixPattern;
    public static final p_2 qualityPattern;
    public static final p_2 resolutionPattern;
    public static final p_2 sourcePattern;
    public static final p_2 superscriptPattern;
    public static final p_2 trailingSeparatorPattern;
    public static final p_2 yearSuffixPattern;

    static {
        // This matches a short uppercase or digit token of up to 10 characters followed by '-',
        // ':' or '|' and whitespace, as in "UK - ". The lookahead rejects a leading "digits:" such
        // as "24: Live Another Day".
        prefixPattern = new p_2("^(?=[A-Z0-9])(?!\\d+\\s*:)[A-Z0-9-]{1,10}\\s*[-:|]\\s+");
        countryPrefixPattern = new p_2("^(USA|CAN|MEX)\\s+");
        bracketTagPattern = new p_2("\\[[^\\]]{1,30}\\]");
        parenCodePattern = new p_2("\\([A-Za-z]{2,15}\\)");
        // This matches a trailing " - 1982" that may be followed by bracket tags, as in "Blade
        // Runner - 1982 [EN]".
        yearSuffixPattern = new p_2("\\s*-\\s*(\\d{4})(\\s*\\[.*])*\\s*$");
        resolutionPattern = new p_2("\\b(4K|UHD|FHD|HD|LHD|SDR|HDR10|HDR|HLG|DV|Dolby)\\b\\*?", 0);
        superscriptPattern = new p_2("[\\u00B2\\u00B3\\u00B9\\u1D00-\\u1DFF\\u2070-\\u209F\\u02B0-\\u02FF]+");
        codecPattern = new p_2("\\b(HEVC|H\\.?265|H\\.?264|AVC1|AVC|AAC|AC3|DDP5\\.1|DDP5|ATMOS)\\b", 0);
        sourcePattern = new p_2("\\b(BluRay|Blu-Ray|WEB-DL|WEBRip|HDRip|DVDRip|CAM|REMUX)\\b", 0);
        trailingSeparatorPattern = new p_2("[\\s\\-|]+$");
        multiSpacePattern = new p_2("\\s{2,}");
        qualityPattern = new p_2("\\b(4K|UHD|FHD|HD|SDR|HDR10|HDR|HLG)\\b", 0);
    }

    public static String cleanTitle(String fullTitle) {
        fullTitle.getClass();
        String trimmed = s_2.A1(fullTitle).toString();
        
        if (s_2.S0(trimmed)) {
            return null;
        }

        String afterPrefix = s_2.A1(prefixPattern.h(trimmed, "")).toString();
        // prefixPattern runs again after the country code is removed, so a title like "USA UK:
        // Title" also loses the second prefix.
        String afterCountry = s_2.A1(prefixPattern.h(s_2.A1(countryPrefixPattern.h(afterPrefix, "")).toString(), "")).toString();
        
        // Handle year suffix
        n_2 yearMatch = p_2.b(yearSuffixPattern, afterCountry);
        if (yearMatch != null) {
            l_2 groups = (l_2) yearMatch.b();
            String yearStr = (String) groups.get(1);
            Integer year = y_2.C0(yearStr);
            // Calendar field 1 is YEAR, so the upper bound is next calendar year, which admits
            // announced releases.
            int currentYear = Calendar.getInstance().get(1) + 1;
            f_2 validYearRange = new f_2(1900, currentYear, 1);
            
            // The suffix is cut only when the captured year lies in range; a suffix such as "-
            // 1492" stays part of the title.
            if (year != null && validYearRange.a(year)) {
                String beforeYear = afterCountry.substring(0, yearMatch.d().c);
                afterCountry = s_2.A1(beforeYear).toString();
            }
        }

        // Remove tags
        String cleaned = bracketTagPattern.h(afterCountry, "");
        cleaned = parenCodePattern.h(cleaned, "");
        cleaned = resolutionPattern.h(cleaned, "");
        cleaned = superscriptPattern.h(cleaned, "");
        cleaned = codecPattern.h(cleaned, "");
        cleaned = sourcePattern.h(cleaned, "");
        
        // Cleanup formatting
        String lastCleaned = trailingSeparatorPattern.h(cleaned, "");
        String multiSpaceCleaned = multiSpacePattern.h(lastCleaned, " ");
        String finalResult = s_2.A1(multiSpaceCleaned).toString();

        // A one-character result counts as no title, so the method returns null for it.
        if (finalResult.length() < 2 || s_2.S0(finalResult)) {
            return null;
        }
        
        return finalResult;
    }
}
