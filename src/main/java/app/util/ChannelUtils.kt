package app.util

import com.evvatra.brariren.data.database.model.Channel

/** Rules about a channel that the screens and repositories share. */
object ChannelUtils {
    /** Only live channels have stand-ins in other playlists. */
    @JvmStatic
    fun isEligibleForAlternatives(channel: Channel): Boolean =
        channel.contentType != "MOVIE" && channel.contentType != "SERIES"

    @JvmStatic
    fun isSeries(channel: Channel): Boolean = channel.contentType == "SERIES"

    @JvmStatic
    fun isMovie(channel: Channel): Boolean = channel.contentType == "MOVIE"

    @JvmStatic
    fun isLive(channel: Channel): Boolean = channel.contentType == "LIVE"
}
