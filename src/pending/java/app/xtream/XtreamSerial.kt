package app.xtream

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a response that omits any key still decodes
 * instead of failing.
 */
@Serializable
data class XtreamSerial(
    val cast: String? = null,
    val categoryId: Int? = null,
    val cover: String? = null,
    val director: String? = null,
    val episodeRunTime: String? = null,
    val genre: String? = null,
    val lastModified: String? = null,
    val name: String? = null,
    val num: Int? = null,
    val plot: String? = null,
    val rating: String? = null,
    val rating5based: Float? = null,
    val releaseDate: String? = null,
    val seriesId: Int? = null,
    val youtubeTrailer: String? = null,

    val backdropPath: String? = null,
    val tmdb: String? = null,
    val tmdbId: String? = null
) : XtreamItem {
    companion object
}
