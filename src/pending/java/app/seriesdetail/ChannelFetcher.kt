package app.seriesdetail

import app.playlist3.PlaylistRepositoryImpl
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope
import tmdb.TmdbRepositoryImpl

/**
 * Channel work for the series screen.
 * Mode 0 collects the channel details, mode 1 looks the channel up by relation id,
 * any other mode asks the playlist repository.
 */
class ChannelFetcher(
    private val viewModel: SeriesDetailViewModel,
    private val channel: Channel,
    private val mode: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> {
                (viewModel.tmdbRepository as TmdbRepositoryImpl)
                    .detailsFlow(channel, 2)
                    .collect(SeriesDetailCollector(viewModel, 0))
                // Reached only after the details flow completes, so this mode's result is Unit
                // rather than any collected value.
                Unit
            }

            // Throws NullPointerException when the channel has no relation id.
            1 -> viewModel.channelDao.getByRelationId(channel.relationId!!)

            else -> (viewModel.playlistRepository as PlaylistRepositoryImpl).fetchDetails(channel)
        }
    }
}
