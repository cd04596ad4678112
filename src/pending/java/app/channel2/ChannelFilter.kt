/*
 * Holds two function objects built around one channel: a predicate applied to other channels, and
 * a callback that points an f0_2 at that channel's detail route.
 */
package app.channel2

import com.evvatra.brariren.data.database.model.Channel
import i5.f0_2
import navigation.Screen

class ChannelFilter(private val channel: Channel) : (Channel) -> Boolean {
    /**
     * True only when id, url and playlistUrl all differ from the held channel; a match on any one
     * of them excludes the other channel.
     */
    override fun invoke(other: Channel) = other.id != channel.id && other.url != channel.url && other.playlistUrl != channel.playlistUrl
}

class ChannelDetailOptions(private val channel: Channel) : (f0_2) -> Unit {
    override fun invoke(category: f0_2) {
        category.b(Screen.ChannelDetail.createRoute(channel.id))
        category.a(-1)
        category.e = true
        category.f = false
    }
}
