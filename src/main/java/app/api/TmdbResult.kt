package app.api

import kotlinx.serialization.Serializable

/** One TMDb result. */
@Serializable
data class TmdbResult(
    val id: Int,
    val title: String? = null,
    val name: String? = null,
    val originalTitle: String? = null,
    val originalName: String? = null,
    val posterPath: String? = null,
    val backdropPath: String? = null,
    val releaseDate: String? = null,
    val firstAirDate: String? = null,
    val voteAverage: Float? = null,
    val overview: String? = null
) {
    /** Year from the first four characters of releaseDate, or of firstAirDate when that is missing. */
    fun releaseYear(): Int? = (releaseDate ?: firstAirDate)?.take(4)?.toIntOrNull()
}
