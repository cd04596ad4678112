package app.channel

import com.evvatra.brariren.data.database.model.Channel

/** True for a series entry of a playlist. */
fun isSeries(channel: Channel): Boolean = channel.contentType == "SERIES"
