/*
 * Returns the first channel sharing the given channel's playlist URL whose URL contains urlSegment
 * between a slash and a dot.
 */
package app.channel2

import com.evvatra.brariren.data.database.model.Channel
import repository.ChannelRepositoryImpl

/**
 * Finds channels corresponding to specific episodes.
 */
class EpisodeChannelFinder(
    private val viewModel: NextEpisodeViewModel,
    private val channel: Channel,
    private val urlSegment: String
) {

    suspend fun findEpisodeChannel(): Channel? {
        val channels = (viewModel.channelRepository as ChannelRepositoryImpl).channelDao
            .getByPlaylistUrl(channel.playlistUrl)
        // The match is case-sensitive. For example, segment 42 matches .../42.mkv but not
        // .../142.mkv. The result is null if nothing matches.
        return channels.find { it.url.contains("/" + urlSegment + ".", false) }
    }
}
