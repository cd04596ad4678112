package app.player2;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Lookup tables for language codes, legacy charsets and misdecoded characters, plus tag
 * normalization.
 */
public abstract class LanguageTags {
    public static final Object LANGUAGE_CHARSETS;
    public static final Object CHARSET_ALIASES;
    public static final Set CJK_LANGUAGES;
    public static final mf.r_2 ISO_639_3_TO_2;
    public static final Object CHAR_SUBSTITUTIONS;
    public static final Set LATIN_ACCENTED_CHARS;
    public static final Set NON_ASCII_CODES;
    public static final Set SPECIAL_LANGUAGES;

    static {
        // Maps a two-letter language code to the single-byte or national charset its legacy text
        // most likely uses.
        LANGUAGE_CHARSETS = nf.z_2.Y(new mf.n_2[]{
                new mf.n_2("tr", "windows-1254"),
                new mf.n_2("az", "windows-1254"),
                new mf.n_2("en", "windows-1252"),
                new mf.n_2("de", "windows-1252"),
                new mf.n_2("es", "windows-1252"),
                new mf.n_2("fr", "windows-1252"),
                new mf.n_2("it", "windows-1252"),
                new mf.n_2("pt", "windows-1252"),
                new mf.n_2("sv", "windows-1252"),
                new mf.n_2("id", "windows-1252"),
                new mf.n_2("nl", "windows-1252"),
                new mf.n_2("da", "windows-1252"),
                new mf.n_2("no", "windows-1252"),
                new mf.n_2("nb", "windows-1252"),
                new mf.n_2("fi", "windows-1252"),
                new mf.n_2("ms", "windows-1252"),
                new mf.n_2("ca", "windows-1252"),
                new mf.n_2("ro", "windows-1250"),
                new mf.n_2("pl", "windows-1250"),
                new mf.n_2("cs", "windows-1250"),
                new mf.n_2("hu", "windows-1250"),
                new mf.n_2("hr", "windows-1250"),
                new mf.n_2("sk", "windows-1250"),
                new mf.n_2("sl", "windows-1250"),
                new mf.n_2("bs", "windows-1250"),
                new mf.n_2("sq", "windows-1250"),
                new mf.n_2("ru", "windows-1251"),
                new mf.n_2("uk", "windows-1251"),
                new mf.n_2("bg", "windows-1251"),
                new mf.n_2("sr", "windows-1251"),
                new mf.n_2("mk", "windows-1251"),
                new mf.n_2("be", "windows-1251"),
                new mf.n_2("el", "windows-1253"),
                new mf.n_2("ar", "windows-1256"),
                new mf.n_2("fa", "windows-1256"),
                new mf.n_2("ur", "windows-1256"),
                new mf.n_2("he", "windows-1255"),
                new mf.n_2("yi", "windows-1255"),
                new mf.n_2("lt", "windows-1257"),
                new mf.n_2("lv", "windows-1257"),
                new mf.n_2("et", "windows-1257"),
                new mf.n_2("vi", "windows-1258"),
                new mf.n_2("th", "windows-874"),
                new mf.n_2("zh", "GB18030"),
                new mf.n_2("ja", "Shift_JIS"),
                new mf.n_2("ko", "EUC-KR")
        });
        // Keys are upper-case charset names. Values are the spellings used in LANGUAGE_CHARSETS,
        // so MACCYRILLIC maps to windows-1251 and ISO-8859-7 to windows-1253.
        CHARSET_ALIASES = nf.z_2.Y(new mf.n_2[]{
                new mf.n_2("WINDOWS-1251", "windows-1251"),
                new mf.n_2("MACCYRILLIC", "windows-1251"),
                new mf.n_2("WINDOWS-1253", "windows-1253"),
                new mf.n_2("ISO-8859-7", "windows-1253"),
                new mf.n_2("WINDOWS-1255", "windows-1255"),
                new mf.n_2("ISO-8859-8", "windows-1255"),
                new mf.n_2("GB18030", "GB18030"),
                new mf.n_2("BIG5", "Big5"),
                new mf.n_2("EUC-KR", "EUC-KR"),
                new mf.n_2("SHIFT_JIS", "Shift_JIS"),
                new mf.n_2("EUC-JP", "EUC-JP")
        });
        CJK_LANGUAGES = nf.l_2.E0(new String[]{"zh", "ja", "ko"});
        ISO_639_3_TO_2 = new mf.r_2(new ProviderFactory(0));
        // Each key is the windows-1252 character at the byte where windows-1254 has the Turkish
        // letter in the value. Example: byte 253 is ý in 1252 and ı in 1254.
        CHAR_SUBSTITUTIONS = nf.z_2.Y(new mf.n_2[]{
                new mf.n_2('ý', 'ı'),
                new mf.n_2('Ý', 'İ'),
                new mf.n_2('þ', 'ş'),
                new mf.n_2('Þ', 'Ş'),
                new mf.n_2('ð', 'ğ'),
                new mf.n_2('Ð', 'Ğ')
        });
        LATIN_ACCENTED_CHARS = nf.l_2.E0(new Character[]{'á', 'æ', 'í', 'ó', 'ú', 'Á', 'Æ', 'Í', 'Ó', 'Ú'});
        // These are the code points of the keys in CHAR_SUBSTITUTIONS: Ð 208, Ý 221, Þ 222, ð 240,
        // ý 253, þ 254.
        NON_ASCII_CODES = nf.l_2.E0(new Integer[]{208, 221, 222, 240, 253, 254});
        // ð, þ and ý are ordinary letters in these two languages.
        SPECIAL_LANGUAGES = nf.l_2.E0(new String[]{"is", "fo"});
    }

    /**
     * Returns null for null input, for "und", and for any value the check below rejects. Otherwise
     * returns the value lower-cased.
     */
    public static String normalizeLanguageTag(String tag) {
        if (tag != null) {
            char oldChar = '-';
            String normalized = mg.p_2.q1(oldChar, tag, tag);
            oldChar = '_';
            String result3 = mg.p_2.q1(oldChar, normalized, normalized);
            // Locale.ROOT keeps the result independent of the device locale, e.g. under a Turkish
            // locale "I" would lower-case to dotless ı.
            String lowercase = result3.toLowerCase(Locale.ROOT);
            if ((mg.p_2.N0(lowercase)) || (lowercase.equals("und"))) {
                lowercase = null;
            }
            if (lowercase != null) {
                // Only three-character codes are looked up, and one with no entry is returned
                // unchanged.
                if (lowercase.length() == 3) {
                    String mappedCode = (String) ((Map) ISO_639_3_TO_2.getValue()).get(lowercase);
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
