/*
 * Models of Xtream series data: episodes as decoded from get_series_info, a wrapper that decodes
 * each season's raw JSON list, and read-only aliases over the detail fields. Episode numbers and
 * seasons go through FlexibleIntSerializer, and every episode field is optional, so a partly
 * filled entry still decodes.
 */
package app.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** One episode of an Xtream series, as get_series_info lists it under its season. */
@Serializable
data class XtreamEpisode(
    val id: String? = null,
    @SerialName("episode_num")
    @Serializable(with = FlexibleIntSerializer::class)
    val episodeNum: Int? = null,
    val title: String? = null,
    @SerialName("container_extension")
    val containerExtension: String? = null,
    val info: XtreamEpisodeInfo? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val season: Int? = null,
)

/** A series' details and its episodes by season number (as text), read from get_series_info. */
class XtreamSeriesEpisodes(val info: XtreamSeriesDetail, val episodes: Map<String, List<XtreamEpisode>>?) {
    companion object {
        /**
         * Each season is decoded on its own, so a season whose list fails to decode becomes empty
         * while the others keep their episodes; a null episodes map stays null.
         */
        fun of(response: XtreamSeriesInfo) = XtreamSeriesEpisodes(
            response.info,
            response.episodes?.mapValues { (_, list) ->
                runCatching { xtreamJson.decodeFromJsonElement(ListSerializer(XtreamEpisode.serializer()), list) }.getOrDefault(emptyList())
            },
        )
    }
}

// The series load's names for the details' fields.
val XtreamSeriesDetail.seriesImage: String? get() = backdropPath
/**
 * These getters only forward to the detail objects' own fields; no value is converted.
 */
val XtreamSeriesDetail.rating5Double: Float? get() = rating5based
val XtreamSeriesDetail.runtime: String? get() = episodeRunTime
val XtreamEpisodeInfo.title: String? get() = name
// The series page's names for an episode's details.
val XtreamEpisodeInfo.plot: String? get() = overview
val XtreamEpisodeInfo.image: String? get() = movieImage
/**
 * Forwards durationSecs unchanged, with no unit conversion.
 */
val XtreamEpisodeInfo.durationSeconds: Int? get() = durationSecs

/** The episode the series page plays: its season, container extension, number, id and title. */
data class SeasonEpisode(val season: Int, val containerExtension: String?, val episodeNum: String?, val id: String?, val title: String?)
