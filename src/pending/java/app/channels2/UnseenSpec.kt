/*
 * Channel spec that carries only its channel, with no other fields.
 */
package app.channels2

import com.evvatra.brariren.data.database.model.Channel

data class UnseenSpec(
    override val channel: Channel,
) : ChannelSpec
