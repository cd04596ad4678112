package app.channel

import com.evvatra.brariren.data.database.model.Channel

/** Builds the flat row list the channel column consumes, grouping by release year when asked. */
fun groupChannels(channels: List<Channel>, mode: SyncMode): List<Any> {
    if (mode != SyncMode.RELEASE_DATE) return channels.map { ChannelCard(it) }
    if (channels.isEmpty()) return emptyList()
    val rows = mutableListOf<Any>()
    // -1 matches neither a real year nor null, so the first channel always opens a group.
    var currentYear: Int? = -1
    for (channel in channels) {
        // Missing or non-positive years become null, and those channels get no header.
        val year = channel.xtreamYear?.takeIf { it > 0 }
        // A header is added only when the year changes, so input sorted by year gives one header
        // per year.
        if (year != currentYear) {
            currentYear = year
            if (year != null) rows += YearHeader(year.toString())
        }
        rows += ChannelCard(channel)
    }
    return rows
}
