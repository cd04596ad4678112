/*
 * Rules for TMDB lookups: which channels and which playlist hosts skip them, and how titles are
 * normalized into comparable words.
 */
package app.util

import com.evvatra.brariren.data.database.model.Channel
import java.net.URI
import java.text.Normalizer
import tmdb.ApiHosts

/** Only movies and series are looked up on TMDB; live channels and separators are not. */
fun isTmdbExcluded(channel: Channel): Boolean =
    channel.isSeparator || (channel.contentType != "MOVIE" && channel.contentType != "SERIES")

/** Playlists of the providers in [ApiHosts.allowedHosts] get no TMDB lookups. */
fun isTmdbBlockedProvider(playlistUrl: String?): Boolean {
    // A null, unparsable or host-less URL gives false, so such a playlist is not blocked.
    val host = playlistUrl?.let { runCatching { URI(it.trim()).host }.getOrNull() } ?: return false
    // Lower-casing the host makes the check case-insensitive; the port plays no part.
    return host.lowercase() in ApiHosts.allowedHosts
}

/** A title for comparing: lower case, accents dropped, punctuation as spaces, spaces collapsed. */
fun normalizeTitle(title: String?): String {
    if (title == null) return ""
    // NFD splits "é" into "e" plus a combining accent, which \p{M} removes, so "Éclair" becomes
    // "eclair".
    val withoutAccents = Normalizer.normalize(title.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")
    // Each run of characters that are neither letters nor digits becomes one space: "spider-man:
    // no way" becomes "spider man no way".
    return withoutAccents.replace(Regex("[^\\p{L}\\p{N}]+"), " ").trim()
}

/** The words of a normalized title. */
fun titleTokens(title: String?): Set<String> =
    normalizeTitle(title).split(' ').filter { it.isNotEmpty() }.toSet()
