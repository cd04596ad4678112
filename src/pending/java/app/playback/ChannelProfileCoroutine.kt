/*
 * Turns an episode key or a profile id into flows, for a channel's playlist or for the stored
 * 24-hour-time flag. The channel and the profile are each read once, when the suspend function
 * runs, not again on each collection of the returned flow.
 */
package app.playback

import app.repository.channel.ChannelRepository2
import app.channels4.HomeViewModel
import app.playlist.PlaylistRepository
import app.profile2.ProfileRepo
import com.evvatra.brariren.data.service.Common
import com.evvatra.brariren.data.service.EpisodeKey
import com.evvatra.brariren.data.service.XtreamEpisode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

// Looks up the channel behind the key and follows the playlist it belongs to.
suspend fun loadChannelFlow(repository: ChannelRepository2, playlistRepository: PlaylistRepository, key: EpisodeKey?): Flow<Any?> {
    return when (key) {
        is Common -> {
            // Both key kinds read the same channelId. Common emits the playlist alone, while
            // XtreamEpisode pairs each emitted playlist with the channel, so collectors see
            // different element types.
            val channel = repository.getChannel(key.channelId)
            if (channel != null) playlistRepository.observePlaylist(channel.playlistUrl) else flow { emit(null) }
        }
        is XtreamEpisode -> {
            val channel = repository.getChannel(key.channelId)
            if (channel != null) playlistRepository.observePlaylist(channel.playlistUrl).map { playlist -> playlist to channel } else flowOf(null)
        }
        // A null key behaves like a missing channel: a flow of a single null.
        null -> flowOf(null)
    }
}

suspend fun loadProfileFlow(viewModel: HomeViewModel, intValue: Int): Flow<Boolean> {
    // A non-positive id skips the database and yields true.
    if (intValue <= 0) {
        return flowOf(true)
    }
    // A profile row that is missing, or has a null flag, also yields true.
    return flowOf((viewModel.profileRepository as ProfileRepo).profileDao.get(intValue)?.use24hTime ?: true)
}
