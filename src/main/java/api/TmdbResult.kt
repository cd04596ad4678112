/*
 * Serializable search hit where only id is required; title or name, and releaseDate or
 * firstAirDate, may each be null, so a reader should check both fields of each pair.
 */
package api

import kotlinx.serialization.Serializable

@Serializable
data class TmdbResult(
    val id: Int,
    val title: String? = null,
    val name: String? = null,
    val posterPath: String? = null,
    val backdropPath: String? = null,
    val releaseDate: String? = null,
    val firstAirDate: String? = null,
    val voteAverage: Float? = null,
    val overview: String? = null,
)
