package app.channel

import com.evvatra.brariren.data.database.model.Channel

/**
 * Wraps one Channel under the EventSerializer base.
 */
data class ChannelCard(
    val channel: Channel,
) : EventSerializer()
