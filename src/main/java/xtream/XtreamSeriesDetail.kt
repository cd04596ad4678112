/*
 * Holds the details of one series for kotlinx.serialization, with every property nullable and
 * defaulting to null so that absent keys decode without error; the properties marked with
 * @SerialName read snake_case keys such as rating_5based and backdrop_path.
 */
package xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamSeriesDetail(
    val name: String? = null,
    val cover: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val lastModified: String? = null,
    val rating: String? = null,
    @SerialName("rating_5based")
    val rating5based: Float? = null,
    @SerialName("backdrop_path")
    val backdropPath: String? = null,
    @SerialName("youtube_trailer")
    val youtubeTrailer: String? = null,
    @SerialName("episode_run_time")
    val episodeRunTime: String? = null,
    @SerialName("category_id")
    val categoryId: String? = null,
)
