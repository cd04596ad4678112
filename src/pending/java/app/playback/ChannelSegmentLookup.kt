/*
 * Suspend block that reads every channel sharing the given channel's playlist URL from the channel
 * DAO. It returns the first one whose URL matches, or null if none does. Both kind branches run
 * identical code.
 */
package app.playback

import channels.ChannelRepositoryImpl
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope

/**
 * Finds the channel of the same playlist whose URL contains "/[segment].".
 */
class ChannelSegmentLookup(
    val owner: NextEpisodeViewModel,
    val channel: Channel,
    val segment: String,
    val kind: Int
) : suspend (CoroutineScope) -> Channel? {

    override suspend fun invoke(scope: CoroutineScope): Channel? {
        when (kind) {
            0 -> {
                val channels = (owner.channelRepository as ChannelRepositoryImpl).channelDao
                    .getByPlaylistUrl(channel.playlistUrl)
                // Example: segment "123" matches a URL ending in "/123.ts" but not one ending in
                // "/1234.ts" or "/x123.ts".
                return channels.firstOrNull { it.url.contains("/$segment.") }
            }
            else -> {
                val channels = (owner.channelRepository as ChannelRepositoryImpl).channelDao
                    .getByPlaylistUrl(channel.playlistUrl)
                return channels.firstOrNull { it.url.contains("/$segment.") }
            }
        }
    }
}
