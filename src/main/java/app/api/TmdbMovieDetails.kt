/*
 * Serializable movie details where only id and title are required; a missing voteAverage,
 * voteCount or genres decodes as 0, 0 or an empty list, and the other optional fields as null.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class TmdbMovieDetails(
    val id: Int,
    val title: String,
    val overview: String? = null,
    val posterPath: String? = null,
    val backdropPath: String? = null,
    val releaseDate: String? = null,
    val voteAverage: Float = 0f,
    val voteCount: Int = 0,
    val runtime: Int? = null,
    val genres: List<TmdbGenre> = emptyList(),
    val tagline: String? = null,
    val releaseDates: TmdbReleaseDates? = null,
)
