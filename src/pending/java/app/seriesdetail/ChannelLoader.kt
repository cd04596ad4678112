/*
 * Gives the series detail view model lookups, metadata streaming and series info fetching for one
 * channel, reaching each through the view model's repositories cast to concrete implementation
 * types.
 */
package app.seriesdetail

import app.async.TmdbRepositoryImpl
import app.playlist.PlaylistRepository
import app.repository.channel.ChannelRepository2
import com.evvatra.brariren.data.database.model.Channel

class ChannelLoader(private val repo: SeriesDetailViewModel, private val channel: Channel) {

    suspend fun loadByPlaylistUrl(): Channel? {
        val repository = repo.channelRepository as ChannelRepository2
        return repository.channelDao.getByPlaylistUrl(channel.playlistUrl)
    }

    /**
     * Throws if the channel's relation id is null.
     */
    suspend fun loadByRelationId(): Channel? = repo.channelDao.getByRelationId(channel.relationId!!)

    /**
     * Suspends for as long as the metadata flow runs, handing each emission to the view model.
     */
    suspend fun collectMetadata() {
        (repo.tmdbRepository as TmdbRepositoryImpl)
            .observeMetadata(channel, 2)
            .collect {
                repo.collectMetadata(it)
            }
    }

    suspend fun fetchSeriesInfo() = (repo.playlistFetcher as PlaylistRepository).fetchSeriesInfo(channel)
}
