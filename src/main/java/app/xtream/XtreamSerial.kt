/*
 * Describes one series entry, decoded with kotlinx.serialization and exposed as an XtreamItem.
 * Every property is nullable with a null default, so a missing key decodes without error. Category
 * id, backdrop path and both tmdb fields use the Flexible serializers named on them instead of the
 * default ones.
 */
package app.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamSerial(
    val cast: String? = null,
    @SerialName("category_id")
    @Serializable(with = FlexibleIntSerializer::class)
    val categoryId: Int? = null,
    val cover: String? = null,
    val director: String? = null,
    @SerialName("episode_run_time")
    val episodeRunTime: String? = null,
    val genre: String? = null,
    @SerialName("last_modified")
    val lastModified: String? = null,
    val name: String? = null,
    val num: Int? = null,
    val plot: String? = null,
    val rating: String? = null,
    @SerialName("rating_5based")
    val rating5based: Float? = null,
    val releaseDate: String? = null,
    @SerialName("series_id")
    val seriesId: Int? = null,
    @SerialName("youtube_trailer")
    val youtubeTrailer: String? = null,

    @SerialName("backdrop_path")
    @Serializable(with = FlexibleBackdropSerializer::class)
    val backdropPath: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val tmdb: String? = null,
    @SerialName("tmdb_id")
    @Serializable(with = FlexibleStringSerializer::class)
    val tmdbId: String? = null
) : XtreamItem {
    companion object
}
