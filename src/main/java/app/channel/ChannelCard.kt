package app.channel

import com.evvatra.brariren.data.database.model.Channel

/**
 * Wraps one Channel under the ChannelListItem base.
 */
data class ChannelCard(
    val channel: Channel,
) : ChannelListItem()
