package app.xtream

import kotlinx.serialization.Serializable

/**
 * Xtream API response model for a series episode.
 */
@Serializable
data class XtreamEpisodeInfo(
        val name: String? = null,
        val overview: String? = null,
        val airDate: String? = null,
        val rating: String? = null,
        val movieImage: String? = null,
        val durationSecs: Int? = null,
        val duration: String? = null,
)
