/*
 * Describes one series entry for kotlinx.serialization, with every property nullable and
 * defaulting to null so that missing keys are tolerated. Unlike XtreamSeriesDetail, category_id,
 * num and series_id decode as Int here. The class implements XtreamItem, so it can be passed
 * wherever that type is expected.
 */
package xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamSerial(
    val cast: String? = null,
    @SerialName("category_id")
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
    @SerialName("releaseDate")
    val releaseDate: String? = null,
    @SerialName("series_id")
    val seriesId: Int? = null,
    @SerialName("youtube_trailer")
    val youtubeTrailer: String? = null,
    @SerialName("backdrop_path")
    val backdropPath: String? = null,
) : XtreamItem
