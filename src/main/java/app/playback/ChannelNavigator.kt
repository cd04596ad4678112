package app.playback

import app.media2.AdjacentChannels
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

/**
 * The player view model's channelNavigator (written from the player screen's calls): the channels
 * beside the one that plays, for channel up and down.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChannelNavigator(private val channelDao: ChannelDao, currentChannel: StateFlow<Channel?>, scope: CoroutineScope) {
    /** The neighbours of the playing channel (the DAO's adjacent-channels query), null with none playing. */
    val adjacentChannels: StateFlow<AdjacentChannels?> = currentChannel
        .flatMapLatest { channel -> if (channel == null) flowOf(null) else channelDao.observeAdjacentChannelsAllCategories(channel.id) }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /** The channel of [id], for the preview. */
    suspend fun channel(id: Int): Channel? = channelDao.get(id)

    /** The live channels of [channel]'s category in its playlist, the list that channel up and down step through. */
    suspend fun categoryChannels(channel: Channel): List<Channel> =
        channelDao.getChannelsByCategory(channel.playlistUrl, channel.category, Int.MAX_VALUE, true)
}
