package app.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Xtream API response model for a series episode.
 */
@Serializable
data class XtreamEpisodeInfo(
        val name: String? = null,
        val overview: String? = null,
        @SerialName("air_date")
        val airDate: String? = null,
        val rating: String? = null,
        @SerialName("movie_image")
        val movieImage: String? = null,
        @SerialName("duration_secs")
        val durationSecs: Int? = null,
        val duration: String? = null,
)
