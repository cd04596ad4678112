/*
 * Holds one season's metadata; every field defaults to null, so any of them may be missing from
 * the input.
 */
package app.xtream

import kotlinx.serialization.Serializable

@Serializable
data class XtreamSeason(
        val airDate: String? = null,
        val episodeCount: Int? = null,
        val id: Int? = null,
        val name: String? = null,
        val overview: String? = null,
        val seasonNumber: Int? = null,
        val cover: String? = null,
        val coverBig: String? = null,
)
