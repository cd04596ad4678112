/*
 * Extracts a release year from free text. Blank text and a bare four-digit value give null, a
 * bracketed year in range wins, and otherwise the last standalone in-range number is used.
 */
package app.support

import java.util.Calendar
import java.util.regex.Pattern

/** The release year in a title or date text (moved here from AppUtils.kt, a file of unrelated helpers). */
fun parseYear(text: String?): Int? {
    if (text.isNullOrBlank()) return null

    // Years are accepted from 1900 through next calendar year.
    val maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1
    // The trimmed text is used only for the bare-digits check, and the searches below run on the
    // original text. Example: " 1999 " trims to "1999" and gives null.
    val trimmed = text.trim()

    // A value made only of four digits is not taken as a year.
    val pureYearPattern = Pattern.compile("\\d{4}")
    if (pureYearPattern.matcher(trimmed).matches()) {
        return null
    }

    // The first "(yyyy)" or "[yyyy]" in the untrimmed text wins if it is in range. Otherwise the
    // bare-number search below runs.
    val wrappedYearPattern = Pattern.compile("\\((\\d{4})\\)|\\[(\\d{4})]")
    // Example: "Film (2001) 1999" gives 2001 here, before the bare search is reached.
    val match = wrappedYearPattern.toRegex().find(text)

    if (match != null) {
        val group1 = match.groupValues[1]
        // Group 1 is empty when the square-bracket alternative matched.
        val year = if (group1.length == 0) match.groupValues[2] else group1
        val parsed = year.toIntOrNull()
        // A bracketed year out of range, such as "(1850)", is not returned, and the bare search
        // runs instead.
        if (parsed != null && parsed in 1900..maxYear) {
            return parsed
        }
    }

    // Falls back to the last standalone in-range four-digit number. Example: "Title 1984 2020"
    // gives 2020, while "1080p" never matches because no word boundary follows the digits.
    return Regex("\\b(\\d{4})\\b").findAll(text)
        .map { it.groupValues[1].toIntOrNull() }
        .filter { it != null && it in 1900..maxYear }
        .toList()
        .lastOrNull()
}
