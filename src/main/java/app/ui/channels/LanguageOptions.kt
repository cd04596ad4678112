/*
 * Builds the language pickers for a profile's audio and subtitle tracks from one fixed list of
 * codes paired with display names. The audio builder keeps the "original" entry and gives it a
 * caller-supplied label. The subtitle builder drops "original" and appends Auto (null code) and
 * Off ("none"). Both then run a stable sort that puts the profile's own code first and the device
 * locale's language second, leaving every other entry in list order.
 */
package app.ui.channels

import java.util.Locale

internal object LanguageOptions {

    /**
     * Numbers run 1 to 41 in the same order as languageNames after its "original" entry, which has
     * no number here; nothing in this object reads the map.
     */
    val languageMap: Map<String, Int> = mapOf(
        "en" to 1,
        "es" to 2,
        "es-419" to 3,
        "pt" to 4,
        "fr" to 5,
        "de" to 6,
        "ar" to 7,
        "tr" to 8,
        "ru" to 9,
        "hi" to 10,
        "it" to 11,
        "nl" to 12,
        "pl" to 13,
        "zh" to 14,
        "ja" to 15,
        "ko" to 16,
        "fa" to 17,
        "uk" to 18,
        "ro" to 19,
        "el" to 20,
        "hu" to 21,
        "cs" to 22,
        "sv" to 23,
        "da" to 24,
        "no" to 25,
        "fi" to 26,
        "he" to 27,
        "id" to 28,
        "th" to 29,
        "vi" to 30,
        "bn" to 31,
        "ur" to 32,
        "ta" to 33,
        "te" to 34,
        "ml" to 35,
        "pa" to 36,
        "ms" to 37,
        "yue" to 38,
        "fr-CA" to 39,
        "sw" to 40,
        "ha" to 41
    )

    /**
     * The "original" entry comes first and is only a placeholder: getLanguageOptions keeps its
     * code and swaps its name, and languageChoices filters it out.
     */
    val languageNames: List<Pair<String, String>> = listOf(
        "original" to "Original", // This will be replaced with the original language name
        "en" to "English",
        "es" to "Español",
        "es-419" to "Español (Latinoamérica)",
        "pt" to "Português",
        "fr" to "Français",
        "de" to "Deutsch",
        "ar" to "العربية",
        "tr" to "Türkçe",
        "ru" to "Русский",
        "hi" to "हिन्दी",
        "it" to "Italiano",
        "nl" to "Nederlands",
        "pl" to "Polski",
        "zh" to "普通话",
        "ja" to "日本語",
        "ko" to "한국어",
        "fa" to "فارسی",
        "uk" to "Українська",
        "ro" to "Română",
        "el" to "Ελληνικά",
        "hu" to "Magyar",
        "cs" to "Čeština",
        "sv" to "Svenska",
        "da" to "Dansk",
        "no" to "Norsk",
        "fi" to "Suomi",
        "he" to "עברית",
        "id" to "Bahasa Indonesia",
        "th" to "ภาษาไทย",
        "vi" to "Tiếng Việt",
        "bn" to "বাংলা",
        "ur" to "اردو",
        "ta" to "தமிழ்",
        "te" to "తెలుగు",
        "ml" to "\u0d2e\u0d32\u0c2f\u0d3e\u0d33\u0d02",
        "pa" to "ਪੰਜਾਬੀ",
        "ms" to "Bahasa Melayu",
        "yue" to "粵語",
        "fr-CA" to "Français (Canada)",
        "sw" to "Kiswahili",
        "ha" to "Hausa",
    )

    /**
     * Codes are nullable because null stands for Auto; both entries are appended after the
     * languages, so they stay last unless the sort moves one forward.
     */
    private val defaultChoices: List<Pair<String?, String?>> = listOf(
        null to "Auto",
        "none" to "Off",
    )

    /**
     * Computed once when the object is first used; the map copies each pair so it can be joined
     * with the nullable default choices.
     */
    val languageChoices: List<Pair<String?, String?>> = languageNames
        .filter { it.first != "original" }
        .map { it.first to it.second }
        .plus(defaultChoices)

    /**
     * Returns every languageNames entry, with "original" relabelled, ranked 0 for
     * originalLanguageCode, 1 for the device language and 2 for the rest; ties keep list order.
     */
    fun getLanguageOptions(
        originalLanguageCode: String?,
        originalLanguage: String
    ): List<Pair<String, String>> {
        // Default locale's language code and its full language tag
        val defaultLangRegion = Locale.getDefault().language // e.g., "en"
        // Lets a locale whose whole tag is listed match, e.g. Spanish for region 419 gives
        // "es-419".
        val defaultLangLang = Locale.getDefault().toLanguageTag().lowercase() // e.g., "en-us"

        return languageNames
            .map {
                // Only the label changes; the code stays "original", so a caller can still tell
                // this entry apart.
                if (it.first == "original") {
                    it.first to originalLanguage
                } else {
                    it
                }
            }
            .sortedWith(
                compareBy {
                    // The first matching branch wins, so a profile code equal to the device
                    // language still ranks 0. Example: current "de" on an en-US device gives de,
                    // en, original, es, and so on.
                    when (it.first) {
                        originalLanguageCode -> 0
                        defaultLangRegion -> 1
                        defaultLangLang -> 1
                        else -> 2
                    }
                }
            )
    }

    /**
     * Same ranking as getLanguageOptions, applied to the subtitle choices with the Auto and Off
     * labels replaced.
     */
    fun getAutoOffOptions(
        originalLanguageCode: String?,
        autoLabel: String,
        offLabel: String
    ): List<Pair<String?, String?>> {
        // Default locale's language code and its full language tag
        val defaultLangRegion = Locale.getDefault().language // e.g., "en"
        val defaultLangLang = Locale.getDefault().toLanguageTag().lowercase() // e.g., "en-us"

        return languageChoices
            .map {
                if (it.first == null) {
                    it.first to autoLabel
                } else if (it.first == "none") {
                    it.first to offLabel
                } else {
                    it
                }
            }
            .sortedWith(
                compareBy {
                    // The when compares with equality, so a null originalLanguageCode matches the
                    // Auto entry and moves it to the front.
                    when (it.first) {
                        originalLanguageCode -> 0
                        defaultLangRegion -> 1
                        defaultLangLang -> 1
                        else -> 2
                    }
                }
            )
    }

    /** A profile's audio choices, its own language first; "original" keeps the stream's. */
    fun audioOptions(current: String?): List<Pair<String, String>> = getLanguageOptions(current, "Original")

    /** A profile's subtitle choices, its own first; a null code is Auto, "none" is Off. */
    fun subtitleOptions(current: String?): List<Pair<String?, String>> =
        getAutoOffOptions(current, "Auto", "Off").map { it.first to it.second.orEmpty() }
}
