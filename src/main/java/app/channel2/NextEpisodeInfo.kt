/*
 * Bundles an episode with its season number, series name and optional cover URL.
 */
package app.channel2

import xtream.Episode2

data class NextEpisodeInfo(
    val episode: Episode2,
    val seasonNumber: String,
    val seriesName: String,
    val coverUrl: String?
)
