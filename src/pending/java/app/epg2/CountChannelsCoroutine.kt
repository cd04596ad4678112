/*
 * Counts live, movie and series channels across the given playlists through the channel DAO and
 * returns them as a triple in that order.
 */
package app.epg2

import app.channel.ChannelRepositoryImpl

class CountChannelsCoroutine(private val repository: ChannelHubViewModel, private val playlists: List<String>) {
    suspend fun run(): Triple<Int, Int, Int> {
        // The cast throws ClassCastException unless the repository is a ChannelRepositoryImpl,
        // because only that type exposes channelDao here.
        val channelRepository = repository.channelRepository as ChannelRepositoryImpl
        val liveCount = channelRepository.channelDao.countLiveChannelsByPlaylists(playlists)
        val movieCount = channelRepository.channelDao.countMovieChannelsByPlaylists(playlists)
        val seriesCount = channelRepository.channelDao.countSeriesChannelsByPlaylists(playlists)
        channelRepository.channelDao.countTotalChannelsByPlaylists(playlists)
        // Playlist entries cut to 40 characters for logging.
        playlists.map { mg.p_2.u1(40, it) }.toString()
        wh.b_2.i(*arrayOfNulls<Any>(0))
        // Order matters to callers: first is live, second is movie, third is series.
        return Triple(liveCount, movieCount, seriesCount)
    }
}
