/*
 * Builds home-screen results from EPG refresh data: a success message stamped with the newest
 * source update time, and the channel to auto-play on start.
 */
package app.home

import com.evvatra.brariren.data.database.model.Channel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EpgResultMapper {
    fun successMessage(
        sources: Map<String, EpgSourceRefreshStatus>,
        stats: EpgCoverageStats,
        is24Hour: Boolean
    ): String? {
        // Picks the newest timestamp across all sources; if no source has one, the function
        // returns null and no message is shown.
        val latestSuccess = sources.values
            .mapNotNull { it.lastUpdateTimestamp }
            .maxOrNull() ?: return null
        return "EPG is successfully updated for ${stats.channelCount} channels on ${
            SimpleDateFormat(
                if (is24Hour) "EEE, MMM d, HH:mm" else "EEE, MMM d, h:mm a",
                Locale.getDefault()
            ).format(Date(latestSuccess))
        }"
    }

    fun matchedChannel(
        autoPlayFirstChannel: Boolean,
        lastWatchedChannelUrl: Channel?,
        channels: List<Channel>
    ): Channel? {
        // Returns null when auto-play is off; otherwise gives the first channel whose url equals
        // the last watched channel's url.
        if (!autoPlayFirstChannel) return null
        return channels.firstOrNull { channel -> channel.url == lastWatchedChannelUrl?.url }
    }
}
