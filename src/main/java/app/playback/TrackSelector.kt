/*
 * Chooses one track for a requested language. It keeps only the tracks whose normalized language
 * matches, prefers those not marked forced or signs, and then takes the one with the highest
 * bitrate.
 */
package app.playback

import androidx.media3.common.C
import androidx.media3.common.Format
import app.util.ChannelUtils

object TrackSelector {
    val codecPriorities = mapOf("ec-3" to 3, "ac-3" to 2, "mp4a" to 1, "opus" to 1)

    // Picks the highest-bitrate track in the language, preferring tracks that are not forced or signs-only.
    fun pickTrack(language: String?, tracks: ArrayList<Format>): Format? {
        // Null, blank or the literal "none" language means no track is wanted, so the result is
        // null before any filtering.
        if (language == null || language.isBlank() || language == "none") return null
        val normalizedLanguage = ChannelUtils.normalizeLanguage(language)
        // Both sides go through normalizeLanguage, so different spellings of the same language
        // compare equal.
        val candidates = tracks.filter { ChannelUtils.normalizeLanguage(it.language) == normalizedLanguage }
        val preferredCandidates = candidates.filter {
            val labelUpper = it.label?.uppercase() ?: ""
            !labelUpper.contains("FORCED") && !labelUpper.contains("SIGNS") &&
                !labelUpper.contains("SIGNS ONLY") && (it.selectionFlags and C.SELECTION_FLAG_FORCED) == 0
        }
        // If every match is forced or signs, the full candidate list is used so that a matching
        // language still yields a track.
        val pool = preferredCandidates.ifEmpty { candidates }
        // An unknown bitrate counts as 0. On equal bitrates maxByOrNull keeps the first track, and
        // an empty pool gives null.
        return pool.maxByOrNull { if (it.bitrate != Format.NO_VALUE) it.bitrate else 0 }
    }
}
