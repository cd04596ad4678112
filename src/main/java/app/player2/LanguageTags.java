/*
 * Holds lookup tables for language and text-encoding handling and reduces language tags to a short
 * lowercase code. normalizeLanguageTag cuts a tag at its first '-' and then at its first '_',
 * lowercases it, drops blank or "und" values, and maps three-letter codes through the lazily built
 * ISO_639_3_TO_2 table when that table has an entry. The maps pair language codes with legacy
 * charset names, upper-case charset spellings with canonical names, and six characters with
 * replacements. The sets list CJK languages, accented Latin characters, integer character codes
 * and two special languages.
 */
package app.player2;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public abstract class LanguageTags {
    public static final Object LANGUAGE_CHARSETS;
    public static final Object CHARSET_ALIASES;
    public static final Set CJK_LANGUAGES;
    public static final Lazy ISO_639_3_TO_2;
    public static final Object CHAR_SUBSTITUTIONS;
    public static final Set LATIN_ACCENTED_CHARS;
    public static final Set NON_ASCII_CODES;
    public static final Set SPECIAL_LANGUAGES;

    static {
        // Keys are lowercase two-letter codes, the form normalizeLanguageTag gives for two-letter
        // input; several languages share one code page, e.g. "de" and "fr" both map to
        // windows-1252.
        LANGUAGE_CHARSETS = MapsKt.mapOf(new Pair[]{
                new Pair("tr", "windows-1254"),
                new Pair("az", "windows-1254"),
                new Pair("en", "windows-1252"),
                new Pair("de", "windows-1252"),
                new Pair("es", "windows-1252"),
                new Pair("fr", "windows-1252"),
                new Pair("it", "windows-1252"),
                new Pair("pt", "windows-1252"),
                new Pair("sv", "windows-1252"),
                new Pair("id", "windows-1252"),
                new Pair("nl", "windows-1252"),
                new Pair("da", "windows-1252"),
                new Pair("no", "windows-1252"),
                new Pair("nb", "windows-1252"),
                new Pair("fi", "windows-1252"),
                new Pair("ms", "windows-1252"),
                new Pair("ca", "windows-1252"),
                new Pair("ro", "windows-1250"),
                new Pair("pl", "windows-1250"),
                new Pair("cs", "windows-1250"),
                new Pair("hu", "windows-1250"),
                new Pair("hr", "windows-1250"),
                new Pair("sk", "windows-1250"),
                new Pair("sl", "windows-1250"),
                new Pair("bs", "windows-1250"),
                new Pair("sq", "windows-1250"),
                new Pair("ru", "windows-1251"),
                new Pair("uk", "windows-1251"),
                new Pair("bg", "windows-1251"),
                new Pair("sr", "windows-1251"),
                new Pair("mk", "windows-1251"),
                new Pair("be", "windows-1251"),
                new Pair("el", "windows-1253"),
                new Pair("ar", "windows-1256"),
                new Pair("fa", "windows-1256"),
                new Pair("ur", "windows-1256"),
                new Pair("he", "windows-1255"),
                new Pair("yi", "windows-1255"),
                new Pair("lt", "windows-1257"),
                new Pair("lv", "windows-1257"),
                new Pair("et", "windows-1257"),
                new Pair("vi", "windows-1258"),
                new Pair("th", "windows-874"),
                new Pair("zh", "GB18030"),
                new Pair("ja", "Shift_JIS"),
                new Pair("ko", "EUC-KR")
        });
        // Keys are written in upper case, and several aliases fold into one value, e.g.
        // MACCYRILLIC and WINDOWS-1251 both give windows-1251.
        CHARSET_ALIASES = MapsKt.mapOf(new Pair[]{
                new Pair("WINDOWS-1251", "windows-1251"),
                new Pair("MACCYRILLIC", "windows-1251"),
                new Pair("WINDOWS-1253", "windows-1253"),
                new Pair("ISO-8859-7", "windows-1253"),
                new Pair("WINDOWS-1255", "windows-1255"),
                new Pair("ISO-8859-8", "windows-1255"),
                new Pair("GB18030", "GB18030"),
                new Pair("BIG5", "Big5"),
                new Pair("EUC-KR", "EUC-KR"),
                new Pair("SHIFT_JIS", "Shift_JIS"),
                new Pair("EUC-JP", "EUC-JP")
        });
        CJK_LANGUAGES = SetsKt.setOf(new String[]{"zh", "ja", "ko"});
        // Built by ProviderFactory(0) on the first getValue() call and reused afterwards;
        // normalizeLanguageTag reads it only for three-letter codes.
        ISO_639_3_TO_2 = LazyKt.lazy(new ProviderFactory(0));
        // Each of six characters maps to ı, İ, ş, Ş, ğ or Ğ, with case kept, e.g. 'ý' to 'ı' and
        // 'Þ' to 'Ş'.
        CHAR_SUBSTITUTIONS = MapsKt.mapOf(new Pair[]{
                new Pair('ý', 'ı'),
                new Pair('Ý', 'İ'),
                new Pair('þ', 'ş'),
                new Pair('Þ', 'Ş'),
                new Pair('ð', 'ğ'),
                new Pair('Ð', 'Ğ')
        });
        LATIN_ACCENTED_CHARS = SetsKt.setOf(new Character[]{'á', 'æ', 'í', 'ó', 'ú', 'Á', 'Æ', 'Í', 'Ó', 'Ú'});
        // Elements are boxed Integers, so a membership test with a Character never matches.
        NON_ASCII_CODES = SetsKt.setOf(new Integer[]{208, 221, 222, 240, 253, 254});
        SPECIAL_LANGUAGES = SetsKt.setOf(new String[]{"is", "fo"});
    }

    /**
     * Returns null for a null, blank or "und" tag; otherwise returns the primary subtag in lower
     * case, e.g. "en-US" gives "en", and a three-letter code comes back mapped if ISO_639_3_TO_2
     * has it, or unchanged if not.
     */
    public static String normalizeLanguageTag(String tag) {
        if (tag != null) {
            char oldChar = '-';
            // Passing the tag as the missing-delimiter value keeps the whole tag when it has no
            // '-'; "zh-Hant-TW" becomes "zh".
            String normalized = StringsKt.substringBefore(tag, oldChar, tag);
            oldChar = '_';
            // Cuts what remains at its first '_', so "pt_BR" gives "pt".
            String result3 = StringsKt.substringBefore(normalized, oldChar, normalized);
            // Locale.ROOT keeps the result independent of the device locale; under a Turkish
            // default, "ID" would lower-case to a dotless ı instead of "id".
            String lowercase = result3.toLowerCase(Locale.ROOT);
            // A tag starting with a separator, e.g. "-en", leaves an empty string and is treated
            // as absent, like "und".
            if (StringsKt.isBlank(lowercase) || (lowercase.equals("und"))) {
                lowercase = null;
            }
            if (lowercase != null) {
                // Only three-letter codes are looked up; codes of any other length pass through
                // unchanged.
                if (lowercase.length() == 3) {
                    String mappedCode = (String) ((Map) ISO_639_3_TO_2.getValue()).get(lowercase);
                    // A code with no entry falls through and is returned as it is.
                    if (mappedCode != null) {
                        return mappedCode;
                    }
                }
                return lowercase;
            }
        }
        return null;
    }
}
