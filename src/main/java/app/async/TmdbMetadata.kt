/*
 * Holds metadata as an immutable value, with a secondary constructor for callers that have only
 * artwork, rating and year.
 */
package app.async

data class TmdbMetadata(
    val tmdbId: Int,
    val title: String?,
    val posterUrl: String?,
    val backdropUrl: String?,
    val rating: Float,
    val year: Int?,
    val genres: List<String>,
    val overview: String?,
    val runtimeMinutes: Int?
) {
    
    /**
     * The other fields get placeholders: tmdbId 0, null title, overview and runtime, and an empty
     * genre list.
     */
    constructor(
        posterUrl: String?,
        backdropUrl: String?,
        rating: Float,
        year: Int?
    ) : this(
        tmdbId = 0,
        title = null,
        posterUrl = posterUrl,
        backdropUrl = backdropUrl,
        rating = rating,
        year = year,
        genres = emptyList(),
        overview = null,
        runtimeMinutes = null
    )
}
