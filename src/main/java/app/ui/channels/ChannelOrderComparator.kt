/*
 * Ranks each pair by its first value alone and compares the two ranks, so a sort with it moves the
 * listed keys to the front in a fixed order. The second value never takes part. Pairs of equal
 * rank compare as 0, so their order relative to each other is left to the sorting routine.
 */
package app.ui.channels

import java.util.Locale

/**
 * Orders pairs by their first value.
 * Mode 0: "original", then [youtubeKey], then keys whose lowercase form equals [lowercaseKey],
 * then [noneKey], then the rest.
 * Other modes: null, then "none", then the same order as above.
 */
class ChannelOrderComparator(
    val mode: Int,
    val youtubeKey: String,
    val lowercaseKey: String,
    val noneKey: String
) : Comparator<Pair<String?, String>> {
    override fun compare(
        first: Pair<String?, String>,
        second: Pair<String?, String>
    ): Int {
        // The checks run top to bottom and the first match sets the rank, so a key equal to both
        // "original" and youtubeKey ranks 0.
        return when (mode) {
            0 -> {
                val firstKey = first.first
                val secondKey = second.first
                val firstValue = when {
                    firstKey == "original" -> 0
                    firstKey == youtubeKey -> 1
                    // Lowercasing uses Locale.ROOT so the match does not change with the device
                    // language; lowercaseKey itself is compared exactly as given.
                    firstKey!!.lowercase(Locale.ROOT) == lowercaseKey -> 2
                    firstKey == noneKey -> 3
                    else -> 4
                }
                val secondValue = when {
                    secondKey == "original" -> 0
                    secondKey == youtubeKey -> 1
                    secondKey!!.lowercase(Locale.ROOT) == lowercaseKey -> 2
                    secondKey == noneKey -> 3
                    else -> 4
                }
                // Example: a first key of "original" ranks 0 and a second key equal to noneKey
                // ranks 3, so the result is negative and the first pair sorts earlier.
                compareValues(firstValue, secondValue)
            }
            else -> {
                val firstKey = first.first
                val secondKey = second.first
                val firstValue = when {
                    firstKey == null -> 0
                    firstKey == "none" -> 1
                    firstKey == youtubeKey -> 2
                    // firstKey cannot be null here because the null case matched above.
                    firstKey.lowercase(Locale.ROOT) == lowercaseKey -> 3
                    firstKey == noneKey -> 4
                    else -> 5
                }
                val secondValue = when {
                    secondKey == null -> 0
                    secondKey == "none" -> 1
                    secondKey == youtubeKey -> 2
                    secondKey.lowercase(Locale.ROOT) == lowercaseKey -> 3
                    secondKey == noneKey -> 4
                    else -> 5
                }
                compareValues(firstValue, secondValue)
            }
        }
    }
}
