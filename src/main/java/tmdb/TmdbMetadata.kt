package tmdb

/**
 * Metadata from TMDB: poster/backdrop URLs, rating, and display metadata.
 */
data class TmdbMetadata(
    val tmdbId: Int,
    val title: String?,
    val posterUrl: String?,
    val backdropUrl: String?,
    val rating: Float,
    val year: Int?,
    val genres: List<String>,
    val overview: String?,
    val runtimeMinutes: Int?,
) {
    /**
     * Builds metadata from poster, backdrop, rating, and year only, leaving [tmdbId], [title],
     * [genres], [overview], and [runtimeMinutes] at their defaults.
     */
    constructor(
        posterUrl: String?,
        backdropUrl: String?,
        rating: Float,
        year: Int?,
    ) : this(
        tmdbId = 0,
        title = null,
        posterUrl = posterUrl,
        backdropUrl = backdropUrl,
        rating = rating,
        year = year,
        genres = emptyList(),
        overview = null,
        runtimeMinutes = null,
    )
}
