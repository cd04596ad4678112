/*
 * TV show details read from serialized data; only id and name are required, and every other field
 * falls back to null, zero or an empty list when absent.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class TmdbTvDetails(
    val id: Int,
    val name: String,
    val overview: String? = null,
    val posterPath: String? = null,
    val backdropPath: String? = null,
    val firstAirDate: String? = null,
    val voteAverage: Float = 0F,
    val voteCount: Int = 0,
    val numberOfSeasons: Int? = null,
    val numberOfEpisodes: Int? = null,
    val genres: List<TmdbGenre> = emptyList(),
    val tagline: String? = null,
    val contentRatings: TmdbContentRatings? = null,
)
