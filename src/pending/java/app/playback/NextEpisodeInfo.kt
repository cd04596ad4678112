/*
 * Data for an upcoming episode: season number, series name and optional cover.
 */
package app.playback

import app.xtream.SeasonEpisode

data class NextEpisodeInfo(
    val episode: SeasonEpisode,
    val seasonNumber: String,
    val seriesName: String,
    val coverUrl: String?
)
