/*
 * Channel spec that also carries a Long position with its channel.
 */
package app.channels2

import com.evvatra.brariren.data.database.model.Channel

data class CwSpec(
    override val channel: Channel,
    val position: Long,
) : ChannelSpec
