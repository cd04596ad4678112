/*
 * Finds the channel in a list with the same URL as the clicked channel.
 */
package app.playlist

import com.evvatra.brariren.data.database.model.Channel

class ChannelFlowSuspend {
    suspend operator fun invoke(
        matchesSearch: Boolean,
        channelClicked: Channel?,
        channels: List<Channel>
    ): Channel? {
        // When the flag is off, no search is made.
        if(!matchesSearch) return null
        channels.forEach {
            // The first match wins.
            if(it.url == channelClicked?.url) return it
        }
        return null
    }
}
