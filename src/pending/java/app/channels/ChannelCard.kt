/*
 * Holds one channel so it can appear as an item in a list of ListItem values.
 */
package app.channels

import com.evvatra.brariren.data.database.model.Channel

data class ChannelCard(val channel: Channel) : ListItem()
